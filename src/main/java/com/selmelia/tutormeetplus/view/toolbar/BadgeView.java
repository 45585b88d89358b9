package com.selmelia.tutormeetplus.view.toolbar;

import android.content.Context;
import android.view.View;

/**
 * The unread badge of the new room's tool bar; the same badge as the session room library's.
 */
public class BadgeView extends com.selmelia.sessionroomlibrary.view.BadgeView {

    public BadgeView(Context context, View target) {
        super(context, target);
    }
}
