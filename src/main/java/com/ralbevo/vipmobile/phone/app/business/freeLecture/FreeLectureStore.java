/*
 * Caches the latest free-lecture category data and video list data that arrive through the flux
 * dispatcher, and announces each update with a change event tagged by status. onAction picks the
 * payload by action type string, casts it, stores it, then emits a FreeLectureChangeEvent whose
 * status names which of the two fields changed. Screens read the cached data through the getters
 * after receiving that event. Other action types are ignored.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture;

import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoListData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

/**
 * FreeLectureStore
 */

public class FreeLectureStore extends Store {

    /**
     * Null until an "action_free_lecture_category" action arrives; each such action replaces it.
     */
    private FreeVideoCategoryData freeVideoCategoryData;
    private FreeVideoListData freeVideoListData;

    public FreeVideoListData getFreeVideoListData() {
        return freeVideoListData;
    }

    public FreeVideoCategoryData getFreeVideoCategoryData() {
        return freeVideoCategoryData;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_free_lecture_category":
                // The cast expects a FreeVideoCategoryData payload for this action type; any other
                // payload type throws ClassCastException here.
                freeVideoCategoryData = (FreeVideoCategoryData) action.getData();
                // The inherited event field is assigned before emitEventChange() so the emitted
                // change carries the category status.
                event = new FreeLectureChangeEvent(FreeLectureChangeEvent.FREE_VIDEO_CATEGORY_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_free_lecture_list":
                freeVideoListData = (FreeVideoListData) action.getData();
                event = new FreeLectureChangeEvent(FreeLectureChangeEvent.FREE_VIDEO_LIST_EVENT_STATUS);
                emitEventChange();
                break;
            default:
                break;
        }
    }

    /**
     * Inner, non-static class, so it is built from inside the store as onAction does; subscribers
     * compare its status against the two constants below.
     */
    public class FreeLectureChangeEvent extends BaseStoreChangeEvent {

        /**
         * FREE_VIDEO_CATEGORY_EVENT_STATUS
         */
        public static final String FREE_VIDEO_CATEGORY_EVENT_STATUS = "free_video_category_event_status";
        /**
         * FREE_VIDEO_LIST_EVENT_STATUS
         */
        public static final String FREE_VIDEO_LIST_EVENT_STATUS = "free_video_list_event_status";

        /**
         * Constructor
         *
         * @param status status
         */
        public FreeLectureChangeEvent(String status) {
            super(status);
        }
    }
}
