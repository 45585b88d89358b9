/*
 * Keeps the selection in a ListBaseEntry separate from the row data, so items are matched by
 * equality, not by position; subclasses map positions to items through getMultiSelectItem. The
 * single-item and list calls change only this set and do not redraw or notify; setXSelected does
 * both for every row.
 */
package com.ralbevo.vipmobile.phone.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbevo.vipmobile.phone.app.able.MultiSelectable;
import com.ralbevo.vipmobile.phone.app.able.Selectable;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;

import java.util.ArrayList;

/**
 * RecyclerView adapter that keeps a set of selected items. Subclasses supply the rows and
 * getMultiSelectItem; setXSelected selects or clears every row, setSelectable(false) clears the
 * selection.
 */
public abstract class MultiSelectAdapter<E extends BaseEntry, VH extends MultiSelectAdapter.MultiSelectViewHolder<E>>
        extends RecyclerView.Adapter<VH> implements MultiSelectable<E> {

    private final ListBaseEntry<E> selections = new ListBaseEntry<>();
    private SelectionListener<E> selectionListener;

    @Override
    public void setSelected(E item, boolean isSelected) {
        // contains uses equals. This guard keeps duplicates out and makes removing an absent item
        // a no-op; for example, selecting the same item twice leaves one entry.
        boolean contained = selections.getList().contains(item);
        if (isSelected && !contained) {
            selections.add(item);
        } else if (!isSelected && contained) {
            selections.remove(item);
        }
    }

    @Override
    public void setSelected(ArrayList<E> list, boolean isSelected) {
        for (E item : list) {
            setSelected(item, isSelected);
        }
    }

    @Override
    public ListBaseEntry<E> getSelections() {
        // Returns the field itself, so any change a caller makes to it changes the adapter's
        // selection.
        return selections;
    }

    public void removeAllSelect() {
        // Does not redraw; the caller must notify the adapter.
        selections.clear();
    }

    @Override
    public void setXSelected(boolean isSelected) {
        // The listener hears about every row, even rows already in the requested state;
        // getMultiSelectItem is called twice for each row.
        for (int i = 0; i < getItemCount(); i++) {
            setSelected(getMultiSelectItem(i), isSelected);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(getMultiSelectItem(i), isSelected);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setSelectionListener(SelectionListener<E> listener) {
        this.selectionListener = listener;
    }

    @Override
    public void setSelectable(boolean isSelectable) {
        // Passing true changes nothing; only false clears the selection and redraws.
        if (!isSelectable) {
            removeAllSelect();
            notifyDataSetChanged();
        }
    }

    /**
     * A row that can be selected; the adapter hands it its SelectionListener.
     */
    public abstract static class MultiSelectViewHolder<E extends BaseEntry> extends RecyclerView.ViewHolder
            implements Selectable<E> {

        public MultiSelectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
