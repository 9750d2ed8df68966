package com.garvivex.analogclock.Cdiag;

/**
 * Shared int constants; the annotation silences warnings for members that are never read.
 */
@SuppressWarnings("unused")
public class CdConst {
    public static final int LARGE_TEXT_SIZE = 50;


    public static final int LARGE = 19;

    public static final int SUCCESS = 11;

    public static final int SCALE_FROM_BOTTOM_TO_TOP = 26;
}
