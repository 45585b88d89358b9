/*
 * Holds a Boolean selection flag, which may be null, with getter and setter.
 */
package com.ralbevo.vipmobile.phone.app.able;

public interface Selectionable {
    Boolean getSelection();

    void setSelection(Boolean pSelection);
}
