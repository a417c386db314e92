package com.caldanor.playwork.common.mycamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the app's camera screen (the camera is a device): hands on to the system camera
 * app, which takes the photo into "IMAGE_SAVE_PATH" + "IMAGE_NAME"; returns that path as
 * "OUT_FILE_PATH" once the photo is there.
 */
public class MyCameraActivity extends Activity {
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getIntent().getStringExtra("IMAGE_SAVE_PATH"));
        dir.mkdirs();
        photo = new File(dir, getIntent().getStringExtra("IMAGE_NAME"));
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && photo.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("OUT_FILE_PATH", photo.getPath()));
        }
        finish();
    }
}
