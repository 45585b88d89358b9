/*
 * Describes a content item that can be clicked and shared: two titles, a group name, a URL, a
 * picture URI, share title, content and picture, a transfer type and a target. The TYPE_ constants
 * name the three display modes and the TARGET_ constants the native pages, numbered 1 to 6 and
 * then 8. Extending Serializable lets implementations go through Java serialization, provided
 * their fields are serializable too.
 */
package com.ralbevo.vipmobile.phone.app.able;

import java.io.Serializable;

public interface ITransferType extends Serializable {
    /**
     * 通过什么形式展示图文    <p>
     * 1 内部网页    <p>
     * 2 外部网页    <p>
     * 3 原生    <p>
     */

    int TYPE_INTERNAL_WEB_SITE = 1;
    int TYPE_EXTERNAL_WEB = 2;
    int TYPE_NATIVE = 3;
    /**
     * 如果是原生，点击跳到哪个页面
     * 发音词汇 = 1
     * 文章详情 = 2
     * 运营文章列表 = 3
     * 综合商城 = 4
     * 免费上课-单做详情 = 5
     * 免费上课列表 = 6
     * 云课程 = 8
     */
    int TARGET_WORD = 1;
    int TARGET_ARTICLE_DETAIL = 2;
    int TARGET_ARTICLE_LIST = 3;
    int TARGET_INTEGRATE_SHOP = 4;
    int TARGET_FREE_ROOM_SINGLE = 5;
    int TARGET_FREE_ROOM_LIST = 6;
    int TARGET_CLOUD_COURSE = 8;

    /**
     * Each property has a getter in this block and a matching setter below, so every field an
     * implementation exposes can also be changed.
     */
    String getTitle1();

    String getTitle2();

    String getGroupName();

    String getUrl();

    int getTransferType();

    String getPicUri();

    void setTitle1(String title1);

    void setTitle2(String title2);

    void setGroupName(String groupName);

    void setUrl(String pUrl);

    void setTransferType(int transferType);

    void setPicUri(String pPicUri);

    int getTarget();

    void setTarget(int pTarget);

    String getShareContent();

    void setShareContent(String pShareContent);

    String getShareTitle();

    void setShareTitle(String pShareTitle);

    String getSharePicUri();

    void setSharePicUri(String pSharePicUri);
}
