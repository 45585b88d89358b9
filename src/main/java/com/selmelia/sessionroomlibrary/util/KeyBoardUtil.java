package com.selmelia.sessionroomlibrary.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard of the room chat panels.
 */
public class KeyBoardUtil {

    /**
     * The keyboard's done/send action, or the enter key, acts as a click on the given listener
     * with the field as the view.
     */
    public static void setEnterKeyListener(final EditText editText, final View.OnClickListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || enter) {
                    // The enter key reports down and up; only the down sends.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        listener.onClick(editText);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens the keyboard for the focused view inside view (or view itself).
     */
    public static void show(View view) {
        View focus = view.findFocus();
        View target = focus != null ? focus : view;
        inputMethodManager(view).showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(View view) {
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
