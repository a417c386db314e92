/*
 * Builds the entry list once in the constructor, one VolumeFileInfo per array element in server
 * order. Without "fileList" the given empty array is used, so the list is empty.
 */
package com.caldanor.playwork.cloudDriver.bean;

import com.caldanor.icity.base.util.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a folder listing: its entries under "fileList".
 */
public class GetVolumeFileListResult {
    private final List<VolumeFileInfo> volumeFileList = new ArrayList<>();

    public GetVolumeFileListResult(JSONObject json) {
        JSONArray array = JSONUtils.getJSONArray(json, "fileList", new JSONArray());
        for (int i = 0; i < array.length(); i++) {
            // A non-object element makes optJSONObject return null, which is passed to
            // VolumeFileInfo as is.
            volumeFileList.add(new VolumeFileInfo(array.optJSONObject(i)));
        }
    }

    public List<VolumeFileInfo> getVolumeFileList() {
        return volumeFileList;
    }
}
