package com.ralbevo.vipmobile.phone.app.data;

/**
 * Body of Content/Basic/GetContentList: one page of the articles of a group (Type = group id).
 * Language, Brand and Version are the common GreenDay values.
 */
public class HandpickEnglishListBody extends GreenDayBody {

    private int ClientStatus;
    private int PageIndex;
    private int PageSize;
    private int Type;

    public void setClientStatus(int clientStatus) {
        ClientStatus = clientStatus;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setType(int type) {
        Type = type;
    }
}
