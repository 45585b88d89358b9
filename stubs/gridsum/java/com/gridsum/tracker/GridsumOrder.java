// Stand-in for the Gridsum analytics SDK: an order for sales tracking; nothing is sent, so nothing is kept.
package com.gridsum.tracker;

import android.util.Pair;

import java.util.List;

public class GridsumOrder {

    public GridsumOrder(String orderId, double total, List<Pair<String, String>> customFields) {
    }

    public void addProduct(GridsumProduct product) {
    }
}
