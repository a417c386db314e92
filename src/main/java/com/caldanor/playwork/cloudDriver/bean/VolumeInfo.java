package com.caldanor.playwork.cloudDriver.bean;

import java.io.Serializable;

/**
 * A volume (cloud disk): its id, its name and whether its user may change what it holds.
 */
public class VolumeInfo implements Serializable {
    private final String diskId;
    private final String name;
    private final boolean writable;

    public VolumeInfo(String diskId, String name, boolean writable) {
        this.diskId = diskId;
        this.name = name;
        this.writable = writable;
    }

    public String getDiskId() {
        return diskId;
    }

    public String getName() {
        return name;
    }

    public boolean isWritable() {
        return writable;
    }
}
