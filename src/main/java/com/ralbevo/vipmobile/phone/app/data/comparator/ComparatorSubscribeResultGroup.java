/*
 * Puts successful groups before failed ones. Two groups with the same success flag compare equal,
 * so a stable sort keeps their relative order.
 */
package com.ralbevo.vipmobile.phone.app.data.comparator;

import com.ralbevo.vipmobile.phone.app.able.ISubscribeResultGroup;

import java.util.Comparator;

public class ComparatorSubscribeResultGroup implements Comparator<ISubscribeResultGroup> {
    @Override
    public int compare(ISubscribeResultGroup data01, ISubscribeResultGroup data02) {
        int order01 = data01.getIsSuccess() ? 1 : 0;
        int order02 = data02.getIsSuccess() ? 1 : 0;

        int result = 0;
        if (order01 < order02) {
            result = 1;
        }
        // Example: a success compared with a failure gives 1 > 0 here, so the result is -1.
        if (order01 > order02) {
            result = -1;
        }
        return result;
    }
}
