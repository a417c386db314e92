/*
 * Each request of VolumeAPIService has one success and one failure method here, called on the UI
 * thread, so a subclass overrides only the pairs it needs. Failure methods get the message and
 * status code described in VolumeAPIService.
 */
package com.caldanor.playwork.cloudDriver.api;

import com.caldanor.playwork.cloudDriver.bean.GetVolumeFileListResult;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;

import java.util.List;

/**
 * The answers of VolumeAPIService; each does nothing unless a screen overrides it.
 */
public class VolumeAPIInterfaceInstance {

    /**
     * pageSize and offset echo the request's values, so the receiver can tell which page arrived.
     */
    public void returnVolumeFileListSuccess(GetVolumeFileListResult result, int pageSize, int offset) {
    }

    public void returnVolumeFileListFail(String errorMessage, int errorCode) {
    }

    public void returnCreateForderSuccess() {
    }

    public void returnCreateForderFail(String errorMessage, int errorCode) {
    }

    /**
     * Receives the same list that was passed to volumeFileDelete.
     */
    public void returnVolumeFileDeleteSuccess(List<VolumeFileInfo> deleteVolumeFileList) {
    }

    public void returnVolumeFileDeleteFail(String errorMessage, int errorCode) {
    }

    /**
     * Receives the entry as it was before the rename, together with the new name.
     */
    public void returnVolumeFileRenameSuccess(VolumeFileInfo renameVolumeFile, String newName) {
    }

    public void returnVolumeFileRenameFail(String errorMessage, int errorCode) {
    }
}
