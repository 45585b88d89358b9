/*
 * Adds to Entry a multi-select flag exposed through the Multiable getter and setter. It starts
 * false and is transient, so Java serialization skips it, and Gson does by default.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.Multiable;

/**
 * description：多选实体基类
 *
 */

public class MultiSelectEntry extends Entry implements Multiable {

    //实体是否处于多选状态
    private transient Boolean isMultiSelect = false;

    /**
     * Accepts null, which getIsMultiSelect then returns.
     */
    @Override
    public void setIsMultiSelect(Boolean isSelect) {
        this.isMultiSelect = isSelect;
    }

    @Override
    public Boolean getIsMultiSelect() {
        return this.isMultiSelect;
    }
}
