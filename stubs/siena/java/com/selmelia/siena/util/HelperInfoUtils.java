// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena.util;

public class HelperInfoUtils {

    /**
     * A ready-made message to the consultant or IT: its id and its text.
     */
    public static class HelpItemInfo {
        public String id;
        public String itemName;
    }
}
