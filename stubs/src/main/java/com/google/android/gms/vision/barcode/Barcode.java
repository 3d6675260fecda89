package com.google.android.gms.vision.barcode;

/** Stand-in for Google Mobile Vision's Barcode: a barcode found in a frame, with its value. */
public class Barcode {
    public static final int ALL_FORMATS = 0;

    public String rawValue;
    public String displayValue;

    /** Host: a barcode that reads the given value, for CameraSource.deliverDetection. */
    public Barcode(String value) {
        rawValue = value;
        displayValue = value;
    }
}
