/*
 * Maps a file name to one of four drawables by its lower-cased extension: image, document, media,
 * or other for anything else.
 */
package com.caldanor.playwork.cloudDriver.util;

import com.caldanor.playwork.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The icon for a kind of file, told by the file name's extension.
 */
public class FileTypeUtil {
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> DOCUMENT = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx");
    private static final List<String> MEDIA = Arrays.asList("mp3", "wav", "aac", "mp4", "avi", "mov", "mkv");

    public static int getFileRType(String fileName) {
        // With no dot, lastIndexOf gives -1 and the whole name is used, so "README" gets the other
        // icon. "Photo.JPG" gives "jpg", an image; "a.tar.gz" gives "gz", other.
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGE.contains(ext)) {
            return R.drawable.volume_ic_image;
        }
        if (DOCUMENT.contains(ext)) {
            return R.drawable.volume_ic_doc;
        }
        return MEDIA.contains(ext) ? R.drawable.volume_ic_media : R.drawable.volume_ic_other;
    }
}
