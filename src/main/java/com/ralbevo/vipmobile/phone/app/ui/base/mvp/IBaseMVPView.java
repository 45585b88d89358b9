/*
 * Joins the shared MVP view contract to IBasicView without adding methods.
 */
package com.ralbevo.vipmobile.phone.app.ui.base.mvp;

import com.selmelia.business.module.base.IBasicView;

public interface IBaseMVPView extends IBasicView {
}
