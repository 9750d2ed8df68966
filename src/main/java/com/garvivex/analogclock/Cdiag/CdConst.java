package com.garvivex.analogclock.Cdiag;

/**
 * Alert type, size, animation and text size values for CDiag.
 */
@SuppressWarnings("unused")
public class CdConst {
    public static final int LARGE_TEXT_SIZE = 50;


    public static final int LARGE = 19;

    public static final int SUCCESS = 11;

    public static final int SCALE_FROM_BOTTOM_TO_TOP = 26;
}
