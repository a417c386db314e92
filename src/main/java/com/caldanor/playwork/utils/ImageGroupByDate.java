package com.caldanor.playwork.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.caldanor.icity.base.util.GroupUtils;
import com.caldanor.playwork.model.message.MessageBean;

import java.util.Date;

/**
 * Groups image messages by the day they were sent, written in the device's date format.
 */
public class ImageGroupByDate implements GroupUtils.GroupBy<String, MessageBean> {
    private final java.text.DateFormat format;

    public ImageGroupByDate(Context context) {
        format = DateFormat.getDateFormat(context);
    }

    @Override
    public String groupBy(MessageBean message) {
        return format.format(new Date(message.sendTime));
    }
}
