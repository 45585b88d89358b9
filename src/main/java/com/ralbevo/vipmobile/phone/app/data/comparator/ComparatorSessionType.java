/*
 * Comparator that sorts SessionTypeData lists in ascending session-type order.
 */
package com.ralbevo.vipmobile.phone.app.data.comparator;

import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;

import java.util.Comparator;

/**
 * Sorts session types by their number, smallest first.
 */
public class ComparatorSessionType implements Comparator<SessionTypeData> {
    @Override
    public int compare(SessionTypeData data01, SessionTypeData data02) {
        // Integer.compare avoids the overflow that subtracting two widely apart values could
        // cause.
        return Integer.compare(data01.getSessionType(), data02.getSessionType());
    }
}
