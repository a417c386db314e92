package com.caldanor.playwork.lib_media_picker.imagepicker.bean;

import java.io.Serializable;

/**
 * A chosen picture: its path on the device.
 */
public class ImageItem implements Serializable {
    public String path;
}
