/*
 * Callback that carries the mp3 item of a tapped row up to the code that plays it.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.materialMp3;

import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;

/**
 * mp3播放事件
 */
public interface OnPlayItemListener {

    public void onPlay(MaterialMp3Data.MaterialMp3Item entity);

}
