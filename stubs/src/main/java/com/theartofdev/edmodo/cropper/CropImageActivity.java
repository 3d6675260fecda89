package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for Android-Image-Cropper's CropImageActivity (which no registry serves): it takes the
 * image given as the starting intent's data, or else lets the user pick one (ACTION_GET_CONTENT,
 * image/*), copies it whole into a file in the cache folder and returns that file's Uri as the crop
 * result (RESULT_OK, read back with CropImage.getActivityResult). An image that can't be read gives
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error; no pick gives RESULT_CANCELED.
 *
 * Host: start it with an image Uri as data, or answer its pick request, e.g. for a test
 * {@code shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), RESULT_OK, new Intent().setData(uri))}.
 */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getData() != null) {
            finishWithImage(getIntent().getData());
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWithImage(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWithImage(Uri image) {
        Intent result = new Intent();
        try (InputStream in = getContentResolver().openInputStream(image)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot open " + image);
            }
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            setResult(RESULT_OK, result.setData(Uri.fromFile(file)));
        } catch (IOException | SecurityException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
