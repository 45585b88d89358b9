/*
 * Keeps the latest material image data and audio data from the creator's actions and notifies
 * subscribers with a status-tagged change event. A null payload leaves the stored value in place
 * but still emits, so readers must check the getters for null. Other action types, such as the
 * loading action, are ignored.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview;

import com.ralbevo.vipmobile.phone.app.data.MaterialData;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class MaterialPreviewStore extends Store {
    private static final String TAG=MaterialPreviewStore.class.getSimpleName();
    private MaterialData.DataBean materialData;
    private MaterialMp3Data materialMp3Data;

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_material_preview_data":
                LogUtils.i(TAG," onAction get data");
                // The inherited event field must be set before emitEventChange so the emitted
                // event carries this status.
                event = new MaterialPreviewStoreChangeEvent(MaterialPreviewStoreChangeEvent.EVENT_DATA_INIT_TO_UI);
                // Null keeps the earlier data, so a failed reload after a success still reports
                // the previous pages.
                if (action.getData() != null) {
                    materialData = (MaterialData.DataBean) action.getData();
                }
                emitEventChange();
                break;

            case "action_material_preview_mp3_data":
                LogUtils.i(TAG," onAction get data");
                event = new MaterialPreviewStoreChangeEvent(MaterialPreviewStoreChangeEvent.EVENT_DATA_MP3_INIT_TO_UI);
                if (action.getData() != null) {
                    // The cast matches the creator, which dispatches the whole MaterialMp3Data
                    // body.
                    materialMp3Data = (MaterialMp3Data) action.getData();
                }
                emitEventChange();
                break;
            default:
                break;
        }
    }

    public MaterialData.DataBean getMaterialData() {
        return materialData;
    }
    public MaterialMp3Data getMaterialMp3Data() {
        return materialMp3Data;
    }

    /**
     * The status string tells subscribers which data changed; the fragment compares it against
     * these two constants.
     */
    public static class MaterialPreviewStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_DATA_INIT_TO_UI = "event_load_data_init_to_ui";
        public static final String EVENT_DATA_MP3_INIT_TO_UI = "event_load_data_mp3_init_to_ui";
        public MaterialPreviewStoreChangeEvent(String status) {
            super(status);
        }
    }
}
