/*
 * Callbacks from a list adapter when a row enters edit mode or its selection changes.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

public interface OnItemClickListener {
    void onSetEditMode();

    void onSelectedChange();
}
