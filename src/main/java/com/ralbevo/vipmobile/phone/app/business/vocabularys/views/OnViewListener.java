/*
 * Callbacks from a vocabulary list view to its host about selection state, the selected count,
 * edit mode and which words to delete.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

import com.ralbevo.vipmobile.phone.app.data.WordData;

import java.util.List;

public interface OnViewListener {
    void onNotSelectedAll();

    void onNotifySelectCount(int count);

    void onSetEditMode();

    void onDelete(List<WordData.DataBean> deleteDataBeans);
}
