/*
 * Holds one voice chat message: identifiers, text content, the remote audio URL, local and AMR
 * file paths, and flags for ownership, read state and playback. The isPlayAudio flag serves as a
 * pending-play request. AudioPlayView sets it before playing, a failed download clears it, and the
 * download callback plays only while it is still set.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

public class Message extends BaseEntry {


    private static final long serialVersionUID = -160508791953492509L;
    /**
     * 是否播放音频
     */
    private boolean isPlayAudio = false;
    /**
     * 是否自动播放音频
     */
    private boolean isAutoReadAudio;

    public boolean isPlayAudio() {
        return isPlayAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        this.isPlayAudio = playAudio;
    }

    public boolean isAutoReadAudio() {
        return isAutoReadAudio;
    }

    public void setAutoReadAudio(boolean autoReadAudio) {
        this.isAutoReadAudio = autoReadAudio;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long id;
    /**
     * 是否已读
     */
    private boolean isReadAudio;

    private String url;
    //标识id
    private String appMsgId;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 转换amr的本地路径
     */
    private String amrPath;

    /**
     * 本地路径
     */
    private String localPath;

    /**
     * 消息是否由本人发送
     */
    private boolean isOwn;

    /**
     * It takes a Message rather than an Object, so it overloads Object.equals instead of
     * overriding it, and it returns false for every argument.
     */
    public boolean equals(Message msg) {

        return false;

    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getIsOwn() {
        return isOwn;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException; setIsReadAudio behaves
     * the same way.
     */
    public void setIsOwn(Boolean isOwn) {
        this.isOwn = isOwn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResouceUrl() {
        return url;
    }

    /**
     * AudioUtils.playAutoVoice reads its data source from this path, not from localPath.
     */
    public void setAmrPath(String amr){
        this.amrPath = amr;
    }

    public String getAmrPath(){
        return amrPath;
    }

    /**
     * 声音资源下载地址
     *
     * @param url
     */
    public void setResouceUrl(String url) {
        this.url = url;
    }

    public String getAppMsgId() {
        return appMsgId;
    }

    public void setAppMsgId(String appMsgId) {
        this.appMsgId = appMsgId;
    }

    public Boolean getIsReadAudio() {
        return isReadAudio;
    }

    public void setIsReadAudio(Boolean isReadAudio) {
        this.isReadAudio = isReadAudio;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Message() {

    }

    public Message(Long id) {
        this.id = id;
    }

}
