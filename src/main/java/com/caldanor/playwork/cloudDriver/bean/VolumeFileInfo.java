package com.caldanor.playwork.cloudDriver.bean;

import com.caldanor.icity.base.util.JSONUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of a volume folder as the server lists it: a folder (extType "folder") or a file
 * (name without extension, extType the extension, hashCode the MD5 of its content). Two entries
 * are equal when their ids are.
 */
public class VolumeFileInfo implements Serializable {
    private final String id;
    private final String name;
    private final String extType;
    private final String hashCode;

    public VolumeFileInfo(JSONObject json) {
        id = JSONUtils.getString(json, "id", "");
        name = JSONUtils.getString(json, "name", "");
        extType = JSONUtils.getString(json, "extType", "");
        hashCode = JSONUtils.getString(json, "hashCode", "");
    }

    public String getId() {
        return id;
    }

    /**
     * The id in the numeric form that uploads name their folder with.
     */
    public long getFolderId() {
        return Long.parseLong(id);
    }

    /**
     * The stored document behind a file: the entry itself here.
     */
    public String getDocId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExtType() {
        return extType;
    }

    public String getHashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VolumeFileInfo && id.equals(((VolumeFileInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
