/*
 * Callback that receives an entry together with its new selected state.
 */
package com.ralbevo.vipmobile.phone.app.able;

import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

public interface SelectionListener<E extends BaseEntry> {
    void onSelectionChanged(E Object, boolean isSelected);
}
