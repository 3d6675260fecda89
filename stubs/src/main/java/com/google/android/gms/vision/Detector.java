package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for Google Mobile Vision's Detector (it needs Google Play services, which cannot run
 * here): finds items in camera frames and hands them to the Processor set on it. There are no frames
 * here; the host hands detections in through CameraSource.deliverDetection.
 */
public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Hands the items found in one frame to the processor, if one is set. */
    void receiveDetections(SparseArray<T> items) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
