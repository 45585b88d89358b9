/*
 * Supplies a map from string keys to integer values for a fast-scroll index.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.fastScrollRecyclerView;

import java.util.HashMap;

/**
 * ! 字母列表滚动的controller.
 */
public interface FastScrollRecyclerViewInterface {
    HashMap<String, Integer> getMapIndex();
}
