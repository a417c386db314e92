/*
 * getUrl reads AppConfig's server address on every call and appends a path, e.g. FILE_LIST becomes
 * that address followed by volume/fileList. The four request paths stay package-private for
 * VolumeAPIService; the upload and download URLs are public.
 */
package com.caldanor.playwork.cloudDriver.api;

import com.caldanor.icity.ib.config.AppConfig;

/**
 * The cloud drive's paths on the server.
 */
public class VolumeAPIUri {
    static final String FILE_LIST = "volume/fileList";
    static final String CREATE_FOLDER = "volume/createFolder";
    static final String DELETE = "volume/delete";
    static final String RENAME = "volume/rename";

    static String getUrl(String path) {
        return AppConfig.getInstance().HTTP_SERVER_IP + path;
    }

    public static String getFileUploadUrl() {
        return getUrl("volume/upload");
    }

    public static String getFileDownloadUrl() {
        return getUrl("volume/download");
    }
}
