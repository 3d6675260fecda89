package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/**
 * Stand-in for Google Mobile Vision's BarcodeDetector (it needs Google Play services, which cannot
 * run here): a Detector of Barcodes; see Detector and CameraSource for how detections arrive.
 */
public final class BarcodeDetector extends Detector<Barcode> {
    private BarcodeDetector() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Every format is read here: the host hands in barcodes already read. */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
