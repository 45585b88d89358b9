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
 * RecyclerView adapter whose rows can be selected several at a time. It keeps the selected
 * entries, in the order they were selected, and tells the listener of each change.
 */
public abstract class MultiSelectAdapter<E extends BaseEntry, VH extends MultiSelectAdapter.MultiSelectViewHolder<E>>
        extends RecyclerView.Adapter<VH> implements MultiSelectable<E> {

    private final ListBaseEntry<E> selections = new ListBaseEntry<>();
    private SelectionListener<E> selectionListener;
    private boolean selectable = true;

    @Override
    public void setSelected(E item, boolean isSelected) {
        if (!selectable) {
            return;
        }
        selections.remove(item);
        if (isSelected) {
            selections.add(item);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(item, isSelected);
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
        return selections;
    }

    /**
     * Selects every row, or clears the selection.
     */
    @Override
    public void setXSelected(boolean isSelected) {
        if (isSelected) {
            for (int i = 0; i < getItemCount(); i++) {
                setSelected(getMultiSelectItem(i), true);
            }
        } else {
            removeAllSelect();
        }
    }

    public void removeAllSelect() {
        selections.clear();
    }

    @Override
    public void setSelectionListener(SelectionListener<E> listener) {
        this.selectionListener = listener;
    }

    @Override
    public void setSelectable(boolean isSelectable) {
        this.selectable = isSelectable;
    }

    /**
     * A row that shows its entry's selection and reports taps to a selection listener.
     */
    public abstract static class MultiSelectViewHolder<E extends BaseEntry> extends RecyclerView.ViewHolder implements Selectable<E> {
        public MultiSelectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
