package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (which no registry serves): only the option
 * kinds CropImage.ActivityBuilder takes. No cropping view is drawn here (see CropImageActivity).
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
