package com.caldanor.playwork.cloudDriver.util;

import com.caldanor.playwork.cloudDriver.bean.VolumeInfo;

/**
 * What the user may do in a volume.
 */
public class VolumeFilePrivilegeUtils {

    public static boolean getVolumeFileWritable(VolumeInfo volume) {
        return volume.isWritable();
    }
}
