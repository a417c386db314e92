package com.caldanor.icity.ib.util;

import com.caldanor.icity.base.app.BaseApplication;

/**
 * Where the app keeps its files.
 */
public class FileUtil {

    /**
     * Downloaded volume files, below it by their folder path; no "/" at the end.
     */
    public static String getVolumeFileDownloadDir() {
        return BaseApplication.getInstance().getFilesDir() + "/volume";
    }

    /**
     * Photos the camera takes, ending with "/".
     */
    public static String getCacheCameraFilePath() {
        return BaseApplication.getInstance().getCacheDir() + "/camera/";
    }
}
