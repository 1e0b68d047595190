package com.alvanix.hrms.image_picker;

/**
 * Centralizing access to the configuration.
 */
public interface EasyImageConfig {

    /**
     * These request codes must stay distinct from each other and from other codes used by the same
     * activity.
     */
    int REQ_PICK_PICTURE_FROM_GALLERY = 7458;

    int REQ_TAKE_PICTURE = 7459;

    int REQ_CAMERA = 7460;

}
