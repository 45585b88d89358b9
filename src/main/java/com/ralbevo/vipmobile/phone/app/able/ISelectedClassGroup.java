/*
 * Exposes a read-only start time with a settable group date name and a Boolean group-underline
 * flag that may be null.
 */
package com.ralbevo.vipmobile.phone.app.able;

public interface ISelectedClassGroup {
    long getStartTime();

    String getGroupDateName();

    void setGroupDateName(String pGroupDateName);

    Boolean getIsShowGroupUnderline();

    void setIsShowGroupUnderline(Boolean pIsShowGroupUnderline);
}
