// Stand-in for the Gridsum analytics SDK: takes the events and sales and sends nothing.
package com.gridsum.tracker;

import android.content.Context;

import java.util.Map;

public class GridsumWebDissector {
    private static final GridsumWebDissector INSTANCE = new GridsumWebDissector();

    public static GridsumWebDissector getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String category, String action, String label, long value, Map<String, String> extra) {
    }

    public void trackECommerce(GridsumOrder order) {
    }
}
