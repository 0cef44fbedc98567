/*
 * Fixed paths under the external storage root: the root and log directories as strings ending in a
 * slash, and file URIs for temporary camera and crop images under images/temp. All are computed
 * once, when the class loads, and building them creates no directories.
 */
package com.qualevio.common.lib.storage;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + "/evidencecloudapp/log/";
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/evidencecloudapp/";

    public static final Uri CAMERA_TEMP_URI = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/evidencecloudapp/images/temp/", "tmp_camera.jpg"));
    public static final Uri CROP_TEMP_URI = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/evidencecloudapp/images/temp/", "tmp_crop.jpg"));

}
