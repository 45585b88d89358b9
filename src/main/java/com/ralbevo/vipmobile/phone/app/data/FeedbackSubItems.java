/*
 * One option with a value, a desc and an optional nested subDesc. Equality and hashing use value
 * and desc only.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

/**
 * 评价类反馈子类
 **/

public class FeedbackSubItems {
    @SerializedName("value")
    public String value;
    @SerializedName("desc")
    public String desc;
    @SerializedName("subDesc")
    public FeedbackSubDesc subDesc;

    /**
     * this.value and this.desc must be non-null; a null value or desc in obj just yields false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isE = false;
        if (obj instanceof FeedbackSubItems) {
            FeedbackSubItems temp = (FeedbackSubItems) obj;
            if (this.value.equals(temp.value) && this.desc.equals(temp.desc)) {
                isE = true;
            }
            LogUtils.i("FeedbackSubItems", String.valueOf(isE));
        }
        return isE;
    }

    @Override
    public int hashCode() {
        int hs = 17;
        // XORs 17 with both hashes, so value a and desc b give 97^17^98 = 18.
        hs = value.hashCode() ^ hs ^ desc.hashCode();
        return hs;
    }
}
