package com.caldanor.playwork.lib_media_picker.imagepicker;

import com.caldanor.playwork.lib_media_picker.imagepicker.bean.MediaType;

/**
 * The image picker's settings, shared by whoever opens the picker and the picker itself.
 */
public class ImagePicker {
    private static final ImagePicker instance = new ImagePicker();
    private boolean showCamera;
    private boolean crop;
    private MediaType showMediaType = MediaType.IMAGE;
    private int selectLimit = 9;
    private boolean multiMode = true;
    private boolean supportOrigin;

    public static ImagePicker getInstance() {
        return instance;
    }

    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }

    public void setCrop(boolean crop) { this.crop = crop; }

    public void setShowMediaType(MediaType showMediaType) { this.showMediaType = showMediaType; }

    /**
     * How many pictures may be chosen; one when not in multi mode.
     */
    public int getSelectLimit() { return multiMode ? selectLimit : 1; }

    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }

    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }

    public void setSupportOrigin(boolean supportOrigin) { this.supportOrigin = supportOrigin; }
}
