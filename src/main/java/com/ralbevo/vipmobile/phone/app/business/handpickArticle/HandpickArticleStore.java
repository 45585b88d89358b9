/*
 * Keeps the latest article-group data and the latest article-list data taken from dispatched
 * actions. Each recognised action type replaces its field, sets a HandpickArticleChangeEvent
 * carrying a status string and calls emitEventChange. Subscribers compare that status to learn
 * which getter now has new data. Only the most recent list is kept.
 */
package com.ralbevo.vipmobile.phone.app.business.handpickArticle;

import com.ralbevo.vipmobile.phone.app.data.HandpickArticleGroupData;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleListData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

import java.util.HashMap;
import java.util.Map;

public class HandpickArticleStore extends Store {

    private HandpickArticleGroupData groupData;

    private HandpickArticleListData listData;

    private Map<Integer,HandpickArticleListData> articleMap = new HashMap<>();


    public HandpickArticleGroupData getGroupData() {
        return groupData;
    }

    public HandpickArticleListData getListData() {
        return listData;
    }

    public Map<Integer, HandpickArticleListData> getArticleMap() {
        return articleMap;
    }

    @Override
    public void onAction(Action action) {
        // Action types not listed here change nothing and emit no event.
        switch (action.getType()) {
            case "action_handpick_article_group": {
                groupData = (HandpickArticleGroupData) action.getData();
                // The event is assigned before emitEventChange is called, so the change carries
                // the group status.
                event = new HandpickArticleChangeEvent(HandpickArticleChangeEvent.HANDPICK_ARTICLE_GROUP_EVENT_STATUS);
                emitEventChange();
                break;
            }
            case "action_handpick_article_list":{
                // Overwrites the previous list entirely; getListData returns only the latest
                // response.
                listData =(HandpickArticleListData) action.getData();
                event = new HandpickArticleChangeEvent(HandpickArticleChangeEvent.HANDPICK_ARTICLE_LIST_EVENT_STATUS);
                emitEventChange();
                break;
            }

        }
    }


    /**
     * Both statuses share this class, so a subscriber must check status to tell group updates from
     * list updates.
     */
    public static class HandpickArticleChangeEvent extends BaseStoreChangeEvent {
        public static final String HANDPICK_ARTICLE_GROUP_EVENT_STATUS = "handpick_article_group_event_status";
        public static final String HANDPICK_ARTICLE_LIST_EVENT_STATUS = "handpick_article_list_event_status";

        public HandpickArticleChangeEvent(String status) {
            super(status);
        }
    }
}
