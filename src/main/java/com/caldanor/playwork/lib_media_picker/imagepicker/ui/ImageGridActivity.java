package com.caldanor.playwork.lib_media_picker.imagepicker.ui;

import android.content.Intent;

import com.caldanor.playwork.common.filemanager.FileManagerActivity;
import com.caldanor.playwork.lib_media_picker.imagepicker.ImagePicker;
import com.caldanor.playwork.lib_media_picker.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The image picker: the file manager's screen showing folders and pictures only, for choosing up
 * to ImagePicker's limit; "done" returns them with result code 1004 under "extra_result_items".
 */
public class ImageGridActivity extends FileManagerActivity {

    @Override
    protected int maximum() {
        return ImagePicker.getInstance().getSelectLimit();
    }

    @Override
    protected boolean shows(File file) {
        return file.isDirectory() || file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|bmp|webp)");
    }

    @Override
    protected void done(ArrayList<String> paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        setResult(1004, new Intent().putExtra("extra_result_items", items));
    }
}
