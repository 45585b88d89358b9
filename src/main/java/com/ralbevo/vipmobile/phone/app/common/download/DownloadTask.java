package com.ralbevo.vipmobile.phone.app.common.download;

/**
 * One file to fetch: url is downloaded to the config's save path plus name. The id comes from
 * the configured DownloadTaskIDCreator when the task is added.
 */
public class DownloadTask {

    private String id;
    private String url;
    private String name;
    private String filePath;
    private DownloadListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
