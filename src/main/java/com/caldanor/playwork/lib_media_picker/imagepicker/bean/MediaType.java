package com.caldanor.playwork.lib_media_picker.imagepicker.bean;

/**
 * The kind of media the picker shows.
 */
public enum MediaType {
    IMAGE
}
