/*
 * Lets a component be made selectable, have its selected state set through setXSelected, and
 * report changes to one SelectionListener.
 */
package com.ralbevo.vipmobile.phone.app.able;

import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

public interface Selectable<E extends BaseEntry> {
    void setXSelected(boolean isSelected);

    void setSelectionListener(SelectionListener<E> listener);

    void setSelectable(boolean isSelectable);

}
