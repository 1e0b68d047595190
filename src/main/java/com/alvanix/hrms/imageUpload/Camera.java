/*
 * Click listener that asks a camera app for a photo on behalf of the given Activity.
 */
package com.alvanix.hrms.imageUpload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class Camera implements View.OnClickListener {

    /**
     * The photo result returns to that Activity's onActivityResult under this request code.
     */
    private static final int CAMERA_REQUEST = 1888;
    private Activity mContext;

    public Camera(Activity mContext){
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        mContext.startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }
}
