/*
 * Comparator that puts class slots in ascending start-time order for sorting lists.
 */
package com.ralbevo.vipmobile.phone.app.data.comparator;

import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;

import java.util.Comparator;

/**
 * Sorts class slots by start time, earliest first.
 */
public class ComparatorSubscribeClassInfoForStartTime implements Comparator<SubscribeClassInfoData.SubscribeClassInfo> {
    @Override
    public int compare(SubscribeClassInfoData.SubscribeClassInfo data01, SubscribeClassInfoData.SubscribeClassInfo data02) {
        // Long.compare keeps the order correct where subtracting two start times and casting the
        // result to int could overflow.
        return Long.compare(data01.getStartTime(), data02.getStartTime());
    }
}
