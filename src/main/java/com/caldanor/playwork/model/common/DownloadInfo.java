/*
 * One download's fields, filled by the download screen before DownloadManager runs it. They are
 * read back by the transfer list and by the end-of-download check.
 */
package com.caldanor.playwork.model.common;

/**
 * One volume file downloaded to a local path, and its state: "loading", then "success" or "fail".
 */
public class DownloadInfo {
    private String fileId;
    private String fileName;
    private String localPath;
    private String url;
    /**
     * Compared with "loading" and "success" using equals; any other value, null included, is shown
     * as failed.
     */
    private String status;

    public String getFileId() { return fileId; }

    public void setFileId(String fileId) { this.fileId = fileId; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getLocalPath() { return localPath; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }
}
