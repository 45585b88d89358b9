// Stand-in for the live-class SDK's whiteboard (old room module): draws nothing.
package com.selmelia.whiteboardmodule;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Where the class material and drawings would be shown. The stand-in has no renderer, so it stays
 * an empty view with its background.
 */
public class WhiteboardContainer extends FrameLayout {

    public WhiteboardContainer(Context context) {
        super(context);
    }

    /** Drawing scale (screen density); there is nothing drawn to scale. */
    public void setScale(float scale) {
    }
}
