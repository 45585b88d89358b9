// Stand-in for the push wrapper library: the answer to a class-reminder channel update.
package com.selmelia.getuilibrary.ipush;

import java.util.HashMap;

public interface IUpdateRemindClassListener {
    /** channelMap: each channel and whether it was updated. */
    void onUpdateSuccess(HashMap<String, Boolean> channelMap);

    void onUpdateFailed();
}
