/*
 * A plain mutable holder for one upload, with nothing computed or checked. Each field is written
 * and read only through its own accessor, and unset fields keep Java defaults: null for the
 * strings, 0 for folderId, size and fileUiType. So whatever state a caller reads is whatever
 * another caller last set. Several fields have only a setter here.
 */
package com.caldanor.playwork.model.common;

/**
 * One file queued for upload to a volume folder, and its state: "loading", then "success" or
 * "fail".
 */
public class UploadInfo {
    private String fileId;
    private String fileName;
    /**
     * Plain text: setStatus takes any string, null included, so only the callers keep the loading,
     * success and fail order.
     */
    private String status;
    private String type;
    private String localPath;
    private String currentDirAbsolutePath;
    private String diskId;
    /**
     * Primitive, so unlike diskId it is never null; an upload that was never given a folder reads
     * 0 here.
     */
    private long folderId;
    private long size;
    private int fileUiType;
    private String url;
    private String loadType;
    private String userId;
    private String orgId;

    public void setFileId(String fileId) { this.fileId = fileId; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public void setType(String type) { this.type = type; }

    public String getLocalPath() { return localPath; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public String getCurrentDirAbsolutePath() { return currentDirAbsolutePath; }

    public void setCurrentDirAbsolutePath(String path) { this.currentDirAbsolutePath = path; }

    public String getDiskId() { return diskId; }

    public void setDiskId(String diskId) { this.diskId = diskId; }

    public long getFolderId() { return folderId; }

    public void setFolderId(long folderId) { this.folderId = folderId; }

    public void setSize(long size) { this.size = size; }

    public void setFileUiType(int fileUiType) { this.fileUiType = fileUiType; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public void setLoadType(String loadType) { this.loadType = loadType; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getOrgId() { return orgId; }

    public void setOrgId(String orgId) { this.orgId = orgId; }
}
