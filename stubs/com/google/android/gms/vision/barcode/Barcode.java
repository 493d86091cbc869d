// A stand-in for Play services' vision API, which no registry here serves (device part: the camera; the detector decodes with ZXing).
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;
}
