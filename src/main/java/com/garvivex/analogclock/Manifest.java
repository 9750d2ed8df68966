/*
 * Holds the C2D_MESSAGE permission name under the app's package name.
 */
package com.garvivex.analogclock;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garvivex.analogclock.permission.C2D_MESSAGE";
    }
}
