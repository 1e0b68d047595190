/*
 * No-op implementation of EasyImage.Callbacks; extending it lets a caller override only the
 * callbacks it needs.
 */
package com.alvanix.hrms.image_picker;

import java.io.File;

public class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source) {
    }

}
