/*
 * Keeps a material's word list as a flux store and marks which words are in the word book by
 * changing each entry's sn value. onAction handles three action types. A load action replaces the
 * whole list, while add and delete results look up each reported word by name and set its sn to
 * Integer.MAX_VALUE or 0. Each branch sets the shared event field before emitEventChange, so
 * listeners can tell which change happened and then read the updated list through getWordData. Add
 * and delete results only change entries already in the loaded list, so they depend on a load
 * action having arrived first.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.word;

import com.ralbevo.vipmobile.phone.app.data.AddWordData;
import com.ralbevo.vipmobile.phone.app.data.WordBookDelete;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.List;
import java.util.ListIterator;

public class MaterialWordStore extends Store {
    private static final String TAG = MaterialWordStore.class.getSimpleName();
    /**
     * Null until the first load action, and replaced as a whole by each later load.
     */
    private WordData wordData;

    public static class MaterialWordStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_DATA_INIT_TO_UI = "event_load_data_init_to_ui";
        public static final String EVENT_ADDED = "event_added";
        public static final String EVENT_DELETED = "event_delete";

        public MaterialWordStoreChangeEvent(String eventStatus) {
            super(eventStatus);
        }
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_workbook_info_material":
                LogUtils.i(TAG, " ACTION_WORKBOOK_INFO_MATERIAL ");
                wordData = (WordData) action.getData();
                event = new MaterialWordStoreChangeEvent(MaterialWordStoreChangeEvent.EVENT_DATA_INIT_TO_UI);
                emitEventChange();
                break;
            case "action_workbook_remove_by_Material":
                LogUtils.i(TAG, " ACTION_WORKBOOK_REMOVE_BY_MATERIAL ");
                WordBookDelete wordBookDelete = (WordBookDelete) action.getData();
                // The event is set and remove runs before the emit, so listeners read the list
                // after the entries have been updated.
                event = new MaterialWordStoreChangeEvent(MaterialWordStoreChangeEvent.EVENT_DELETED);
                remove(wordBookDelete);
                emitEventChange();
                break;

            case "action_workbook_add":
                LogUtils.i(TAG, " ACTION_WORKBOOK_ADD ");
                AddWordData wordDataAdd = (AddWordData) action.getData();
                event = new MaterialWordStoreChangeEvent(MaterialWordStoreChangeEvent.EVENT_ADDED);
                add(wordDataAdd);
                emitEventChange();
                break;
        }
    }


    /**
     * Returns null, not an empty list, before any load has arrived, so callers must check for
     * null.
     */
    public List<WordData.DataBean> getWordData() {
        return wordData != null ? wordData.getData() : null;
    }

    private void remove(WordBookDelete wordBookDelete) {
        // Changes happen only for a result with isResult true and a non-null word list; otherwise
        // the event is still emitted and the list is left unchanged.
        if (wordBookDelete != null && wordBookDelete.getData() != null && wordBookDelete.getData().isResult() && wordBookDelete.getData().getWords() != null) {
            List<String> words = wordBookDelete.getData().getWords();
            for (String word : words) {
                WordData.DataBean wordDean = findWord(word);
                if (wordDean != null) {
                    // Zero marks the word as removed from the word book; a word not found in the
                    // list is skipped without any error.
                    wordDean.setSn(0);
                }
            }
        }
    }


    private void add(AddWordData wordDataAdd) {
        if (wordDataAdd != null && wordDataAdd.getData() != null && wordDataAdd.getData().isResult() && wordDataAdd.getData().getWords() != null) {
            List<String> words = wordDataAdd.getData().getWords();
            for (String word : words) {
                WordData.DataBean wordDean = findWord(word);
                if (wordDean != null) {
                    // Integer.MAX_VALUE marks an added word, the counterpart of the 0 set on
                    // delete.
                    wordDean.setSn(Integer.MAX_VALUE);
                }
            }
        }
    }


    /**
     * Scans the list in order with an exact, case-sensitive name match and returns the first hit,
     * so if two entries share a name only the first one is updated.
     */
    private WordData.DataBean findWord(String word) {
        ListIterator<WordData.DataBean> listIterator = wordData.getData().listIterator();
        while (listIterator.hasNext()) {
            WordData.DataBean bean = listIterator.next();
            if (word.equals(bean.getName())) {
                return bean;
            }
        }
        return null;
    }
}
