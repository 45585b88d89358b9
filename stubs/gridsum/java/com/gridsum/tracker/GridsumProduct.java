// Stand-in for the Gridsum analytics SDK: one product line of an order.
package com.gridsum.tracker;

import java.util.Map;

public class GridsumProduct {

    public GridsumProduct(String name, String category, String sku, double price, int quantity, Map<String, String> extra) {
    }
}
