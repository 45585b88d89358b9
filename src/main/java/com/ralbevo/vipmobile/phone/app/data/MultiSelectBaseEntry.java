/*
 * Base entry that adds a multi-select flag through the Multiable interface.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.Multiable;

public class MultiSelectBaseEntry extends BaseEntry implements Multiable {

    /**
     * transient keeps this flag out of Java serialization, and Gson skips transient fields by
     * default. It starts false, but a caller may set null.
     */
    private transient Boolean isMultiSelect = false;

    @Override
    public void setIsMultiSelect(Boolean isSelect) {
        this.isMultiSelect = isSelect;
    }

    @Override
    public Boolean getIsMultiSelect() {
        return isMultiSelect;
    }

}
