/*
 * Holds a settable group title and Boolean show-title and show-underline flags, which may be null,
 * plus a read-only primitive success flag.
 */
package com.ralbevo.vipmobile.phone.app.able;

public interface ISubscribeResultGroup {
    Boolean isShowGroupTitle();

    void setIsShowGroupTitle(Boolean pIsShowGroupTitle);

    String getGroupTitle();

    void setGroupTitle(String pGroupTitle);

    Boolean getIsShowGroupUnderline();

    void setIsShowGroupUnderline(Boolean pIsShowGroupUnderline);

    boolean getIsSuccess();
}
