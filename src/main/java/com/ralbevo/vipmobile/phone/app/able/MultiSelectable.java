/*
 * Adds multi-item operations to Selectable. An item can be looked up by position, and one item or
 * a whole ArrayList can be marked selected or unselected. The current selections come back as a
 * ListBaseEntry.
 */
package com.ralbevo.vipmobile.phone.app.able;

import com.ralbevo.vipmobile.phone.app.data.BaseEntry;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;

import java.util.ArrayList;

public interface MultiSelectable<E extends BaseEntry> extends Selectable<E> {
    E getMultiSelectItem(int position);

    void setSelected(E item, boolean isSelected);



    void setSelected(ArrayList<E> list, boolean isSelected);

    ListBaseEntry<E> getSelections();
}
