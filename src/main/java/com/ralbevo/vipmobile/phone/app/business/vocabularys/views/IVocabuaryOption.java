/*
 * Contract for a vocabulary list view that a host can put in edit mode, select or clear, refresh
 * and ask whether it is shown.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

public interface IVocabuaryOption {

    public void setEditMode(boolean isEdit);

    public void setSelectAll();

    public void setUnSelectAll();

    public void notifyUIupdate();

    public boolean isCurrentView();

    public void setOnViewListener(OnViewListener listener);
}
