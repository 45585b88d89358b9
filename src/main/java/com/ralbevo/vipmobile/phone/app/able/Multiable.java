/*
 * Holds a Boolean multi-select flag, which may be null, with getter and setter.
 */
package com.ralbevo.vipmobile.phone.app.able;

public interface Multiable {
    public Boolean getIsMultiSelect();

    public void setIsMultiSelect(Boolean pIsMultiSelect);
}
