/*
 * Fills the implementer from one entry whose type is a BaseEntry subtype.
 */
package com.ralbevo.vipmobile.phone.app.able;

import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

public interface IPopulate<E extends BaseEntry> {
    void populate(E pEntry);
}
