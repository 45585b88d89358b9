/*
 * Shows the chosen entry of a list as the view's text and, on tap, opens a modal ListPopupWindow
 * anchored to the view. attachDataSource replaces the entries and clears the choice. A tap on a
 * popup row stores the index, updates the text and closes the popup, and only then calls the
 * listener.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A text that shows the selected entry of a list and drops the list down when tapped. Only a
 * pick made by the user is reported to the OnItemSelectedListener; setSelectedIndex is silent.
 */
public class CutomSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private final ListPopupWindow popup;
    private ArrayAdapter<Object> adapter;
    /**
     * -1 means nothing is chosen; attachDataSource returns the spinner to this state.
     */
    private int selectedIndex = -1;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public CutomSpinner(Context context) {
        this(context, null);
    }

    public CutomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the listener runs, so getSelectedIndex called inside the listener
                // already returns position.
                setSelectedIndex(position);
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no entries, a tap does nothing rather than open an empty popup.
                if (!items.isEmpty()) {
                    popup.show();
                }
            }
        });
    }

    /**
     * Null data leaves the list empty, and the old entries are dropped in either case.
     */
    public <T> void attachDataSource(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The adapter is given the items list itself, so it shows the copy made above.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);
        popup.setAdapter(adapter);
        selectedIndex = -1;
        setText("");
    }

    /**
     * An index outside the list leaves the selection as it is.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            // The text is String.valueOf of the entry, so any object shows as its toString.
            setText(String.valueOf(items.get(index)));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
