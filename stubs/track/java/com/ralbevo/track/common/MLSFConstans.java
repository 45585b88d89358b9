// Stand-in for the maker's tracking SDK: its switches; events go to its production collector, not a
// local test one.
package com.ralbevo.track.common;

public class MLSFConstans {
    public static boolean MODE_NETWORK_LOCAL_TEST = false;
}
