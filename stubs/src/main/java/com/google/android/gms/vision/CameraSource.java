package com.google.android.gms.vision;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceHolder;

/**
 * Stand-in for Google Mobile Vision's CameraSource (it needs Google Play services and a camera,
 * which cannot be had here): a camera with no frames. While started (start() until stop() or
 * release()) it is the camera the host's detections go through.
 *
 * Host: deliverDetection(item) hands one frame's detection, e.g. {@code new Barcode("text")}, to the
 * processor set on the started camera's detector; a test first lets the preview surface be created
 * (which is when the app starts the camera).
 */
public final class CameraSource {
    private static CameraSource started;

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) {
        started = this;
        return this;
    }

    public void stop() {
        if (started == this) {
            started = null;
        }
    }

    public void release() {
        stop();
    }

    /** Host: one frame in which the started camera's detector found the item; false with no camera started. */
    @SuppressWarnings("unchecked")
    public static <T> boolean deliverDetection(T item) {
        if (started == null) {
            return false;
        }
        SparseArray<T> items = new SparseArray<>();
        items.put(0, item);
        ((Detector<T>) started.detector).receiveDetections(items);
        return true;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /** The frame size of a camera that gives no frames: not kept. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        /** Focus of a camera that gives no frames: not kept. */
        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
