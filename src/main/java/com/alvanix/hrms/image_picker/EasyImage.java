package com.alvanix.hrms.image_picker;

import java.io.File;

/**
 * Holds the callback interface of the image picker and the source an image came from.
 */
public class EasyImage {

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source);

        void onImagePicked(File imageFile, ImageSource source);

        void onCanceled(ImageSource source);
    }

    public enum ImageSource {
    }
}
