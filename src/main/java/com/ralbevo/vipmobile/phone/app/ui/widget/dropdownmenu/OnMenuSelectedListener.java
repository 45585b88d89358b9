/*
 * Callback that reports a menu pick as its view plus a first and a second position.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.dropdownmenu;

import android.view.View;

/**
 * ! 菜单选项监听.
 */

public interface OnMenuSelectedListener {
    void onSelected(View p_stView, int p_iFirstPos, int p_iSecondPos);
}
