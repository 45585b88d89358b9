/*
 * Keeps the vocabulary word lists for the UI as a flux store. onAction reads the action type and
 * payload, updates in-memory state, then sets the inherited event to a matching
 * VocabularyStoreChangeEvent and calls emitEventChange. The full list is loaded lazily through
 * VocabularyUtils. After each change it is sorted with CharComparator, indexed by first letter
 * into mFastAllWord and, in most cases, written back to storage. A sync is a diff action that
 * removes words, followed by an add-by-diff action that appends new ones. isGetAll and isGetDiff
 * record that these steps have run.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys;

import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.data.WordBookDelete;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.data.WordDiffData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class VocabularyStore extends Store {

    private static final String TAG = VocabularyStore.class.getSimpleName();

    /**
     * Recent words are kept only in memory; no branch here passes them to VocabularyUtils.save.
     */
    private WordData wordDataRecent;
    /**
     * Full word list, filled on first use from storage and saved again after most changes so
     * storage follows the in-memory order.
     */
    private WordData wordDataAll;
    /**
     * Latest diff payload; deleteByDiff reads its remove list and getWordAddData returns its add
     * list.
     */
    private WordDiffData wordDiffData;

    /**
     * Both flags only ever become true in this class; nothing here sets them back to false.
     */
    private boolean isGetAll;
    private boolean isGetDiff;

    /**
     * Maps an uppercase first letter to the position of the first word with that letter in the
     * sorted full list. It is rebuilt in place, so a caller holding the map from getWordAllFastMap
     * sees each rebuild.
     */
    private HashMap<String, Integer> mFastAllWord = new HashMap<>();

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {

            case "action_vocabulary_recent":
                LogUtils.i(TAG, " onAction KEY_VOCABULARY_RECENT ");

                // Any other payload, including null, clears the recent list instead of keeping the
                // old one.
                if (action.getData() instanceof WordData) {
                    wordDataRecent = (WordData) action.getData();
                } else {
                    wordDataRecent = null;
                }
                // The event must be assigned before emitEventChange so listeners receive the right
                // event type.
                event = new VocabularyStoreChangeEvent(VocabularyStoreChangeEvent.EVENT_DATA_VOCABULARY_RECENT);
                emitEventChange();

                break;

            case "action_vocabulary_all":
                LogUtils.i(TAG, " onAction ACTION_VOCABULARY_ALL ");

                event = new VocabularyStoreChangeEvent(VocabularyStoreChangeEvent.EVENT_DATA_VOCABULARY_ALL);

                // A payload of the wrong type keeps the stored full list, which is indexed but not
                // saved again.
                boolean hasAllWords = action.getData() instanceof WordData;
                if (hasAllWords) {
                    wordDataAll = (WordData) action.getData();
                } else {
                    // getWordDataAll loads the stored list only if none is cached, and never
                    // leaves wordDataAll null.
                    getWordDataAll();
                }
                // Sorting comes before the save and the emit, so storage and listeners both see
                // the sorted list and the fresh letter index.
                sortByName();
                if (hasAllWords) {
                    saveAllWords();
                }
                isGetAll = true;
                emitEventChange();
                break;

            case "action_vocabulary_diff":
                LogUtils.i(TAG, " onAction ACTION_VOCABULARY_DIFF ");

                // With a null or wrong-type payload, deleteByDiff does nothing and isGetDiff is
                // left as it was.
                if (action.getData() instanceof WordDiffData) {
                    wordDiffData = (WordDiffData) action.getData();
                } else {
                    wordDiffData = null;
                }

                event = new VocabularyStoreChangeEvent(VocabularyStoreChangeEvent.EVENT_DATA_VOCABULARY_DIFF);
                // deleteByDiff saves only when there are removals; the save below stores the list
                // after sorting.
                deleteByDiff();
                sortByName();
                saveAllWords();
                emitEventChange();
                break;

            case "action_vocabulary_add_by_diff":
                LogUtils.i(TAG, " onAction ACTION_VOCABULARY_ADD_BY_DIFF ");
                event = new VocabularyStoreChangeEvent(VocabularyStoreChangeEvent.EVENT_DATA_VOCABULARY_ADD_DIFF);
                // addByDiff reads wordDataAll without loading it, so the full list must already be
                // in memory before this action arrives.
                if (action.getData() instanceof WordData) {
                    WordData wordDataDiffAdd = (WordData) action.getData();
                    addByDiff(wordDataDiffAdd);
                    sortByName();
                    saveAllWords();
                }
                // The diff counts as done even when the payload was not a WordData.
                isGetDiff = true;
                emitEventChange();
                break;
            case "action_vocabulary_delete":
                LogUtils.i(TAG, " onAction ACTION_VOCABULARY_DELETE ");

                // The payload must be a WordBookDelete or null; any other type throws
                // ClassCastException.
                WordBookDelete wordBookDelete = (WordBookDelete) action.getData();
                event = new VocabularyStoreChangeEvent(VocabularyStoreChangeEvent.EVENT_DATA_VOCABULARY_DELETE);
                // remove acts only when the payload reports a true result and carries a word list.
                remove(wordBookDelete);
                sortByName();
                saveAllWords();
                emitEventChange();
                break;

            default:
                break;
        }
    }

    public WordData getWordDataRecent() {
        return wordDataRecent;
    }

    /**
     * Returns the cached list, or loads it from storage on first call. If storage is empty or
     * unreadable it creates an empty list, so the result is never null.
     */
    public WordData getWordDataAll() {

        if (wordDataAll == null) {
            LogUtils.i(TAG, " getWordDataAll ");
            wordDataAll = VocabularyUtils.getData();
            if (wordDataAll == null) {
                wordDataAll = new WordData();
                wordDataAll.setData(new ArrayList<WordData.DataBean>());
            }
        }
        return wordDataAll;
    }

    /**
     * True only when the full list has entries and a nonzero update time; VocabularyUtils.save
     * stamps that time on each save.
     */
    public boolean isHasLocalData() {
        LogUtils.i(TAG, " isHasLocalData ");
        if (getWordDataAll() == null || getWordDataAll().getData() == null || getWordDataAll().getData().size() == 0
                || getWordDataAll().getUpdateTime() == 0) {

            return false;
        }

        return true;
    }

    /**
     * Returns null rather than an empty list when there is no diff, no diff body or no add list.
     */
    public List<WordDiffData.OptionBean> getWordAddData() {
        LogUtils.i(TAG, " getWordAddData ");
        if (wordDiffData == null || wordDiffData.getData() == null || wordDiffData.getData().getAddList() == null) {
            return null;
        }

        return wordDiffData.getData().getAddList();
    }

    public boolean isGetAll() {
        LogUtils.i(TAG, " isGetAll =  ", String.valueOf(isGetAll));
        return isGetAll;
    }

    public boolean isGetDiff() {
        LogUtils.i(TAG, " isGetDiff =  ", String.valueOf(isGetDiff));
        return isGetDiff;
    }

    public HashMap<String, Integer> getWordAllFastMap() {
        LogUtils.i(TAG, " getWordAllFastMap  ");
        return mFastAllWord;
    }

    /**
     * Removes every name in the diff's remove list from the full list. When the add list is
     * missing or empty it marks the diff as done here, because then no add-by-diff step follows to
     * set the flag.
     */
    private void deleteByDiff() {
        LogUtils.i(TAG, " deleteByDiff  ");
        if (wordDiffData != null && wordDiffData.getData() != null && wordDiffData.getData().getRemoveList() != null) {

            List<WordDiffData.OptionBean> optionDelBeens = wordDiffData.getData().getRemoveList();
            for (WordDiffData.OptionBean optionBeanDel : optionDelBeens) {
                deleteFromAll(optionBeanDel.getName());
            }
            saveAllWords();
        }
        if (wordDiffData != null && wordDiffData.getData() != null && (wordDiffData.getData().getAddList() == null
                || wordDiffData.getData().getAddList().size() == 0)) {
            isGetDiff = true;
        }
    }

    /**
     * Appends each incoming entry unless contains, which relies on DataBean equality, already
     * finds it. Each check is a linear scan, so n new words against m stored cost about n*m
     * comparisons.
     */
    private void addByDiff(WordData wordData) {
        LogUtils.i(TAG, " addByDiff  ");
        if (wordData != null && wordData.getData() != null) {
            List<WordData.DataBean> dataBeens = wordData.getData();
            for (WordData.DataBean dataBean : dataBeens) {
                if (!wordDataAll.getData().contains(dataBean)) {
                    LogUtils.i(TAG, " addByDiff dataBean word =  ", dataBean.getName());
                    wordDataAll.getData().add(dataBean);
                } else {
                    LogUtils.i(TAG, " addByDiff not add dataBean word =  ", dataBean.getName());
                }
            }
        }
    }

    /**
     * Sorts the full list in place and then rebuilds the letter index. With no list the index is
     * cleared, so it never keeps stale positions.
     */
    private void sortByName() {
        LogUtils.i(TAG, " sortByName  ");
        if (wordDataAll != null && wordDataAll.getData() != null) {
            Collections.sort(wordDataAll.getData(),
                    new CharComparator());

            calculateIndexesForWords(wordDataAll.getData());
        } else {
            mFastAllWord.clear();
        }
    }

    private void saveAllWords() {
        LogUtils.i(TAG, " saveAllWords  ");
        VocabularyUtils.save(wordDataAll);
    }

    /**
     * Each word is removed from both the recent and the full list, but only the full list is
     * saved.
     */
    private void remove(WordBookDelete wordBookDelete) {
        LogUtils.i(TAG, " remove  ");
        if (wordBookDelete != null && wordBookDelete.getData() != null && wordBookDelete.getData().isResult()
                && wordBookDelete.getData().getWords() != null) {

            List<String> words = wordBookDelete.getData().getWords();
            for (String word : words) {
                deleteFromRecent(word);
                deleteFromAll(word);
            }
            saveAllWords();
        }
    }

    /**
     * Removes every entry whose name matches, duplicates included. It uses the iterator's remove
     * so the list can change during the loop, and the word must be non-null.
     */
    private void deleteFromRecent(String deleteWrod) {

        LogUtils.i(TAG, " deleteFromRecent");
        if (wordDataRecent == null || wordDataRecent.getData() == null) {
            return;
        }
        ListIterator<WordData.DataBean> dataBeanListIterator = wordDataRecent.getData().listIterator();
        while (dataBeanListIterator.hasNext()) {
            WordData.DataBean entry = dataBeanListIterator.next();
            if (deleteWrod.equals(entry.getName())) {
                dataBeanListIterator.remove();
            }
        }
    }

    private void deleteFromAll(String deleteWrod) {

        LogUtils.i(TAG, " deleteFromAll");

        // Unlike getWordDataAll, this load does not create an empty fallback; when storage has no
        // list, wordDataAll stays null and the method returns.
        if (wordDataAll == null) {
            wordDataAll = VocabularyUtils.getData();
        }

        if (wordDataAll == null || wordDataAll.getData().size() == 0) {
            return;
        }

        ListIterator<WordData.DataBean> dataBeanListIterator = wordDataAll.getData().listIterator();
        while (dataBeanListIterator.hasNext()) {
            WordData.DataBean entry = dataBeanListIterator.next();
            if (deleteWrod.equals(entry.getName())) {
                dataBeanListIterator.remove();
            }
        }
    }

    /**
     * Records the first index of each letter. Sorted ["a","ant","apple","Bee","by"] gives
     * {"A":1,"B":3}, because the one-letter "a" is skipped and uppercasing puts "Bee" and "by"
     * under the same key.
     */
    private void calculateIndexesForWords(List<WordData.DataBean> items) {
        LogUtils.i(TAG, " calculateIndexesForWords ");
        mFastAllWord.clear();

        for (int i = 0; i < items.size(); i++) {
            String name = items.get(i).getName();
            if (TextUtils.isEmpty(name) || name.length() <= 1) {
                continue;
            }

            String index = name.substring(0, 1);
            index = index.toUpperCase();

            if (!mFastAllWord.containsKey(index)) {
                // first row position of each initial letter
                mFastAllWord.put(index, i);
            }
        }
    }

    /**
     * The string constants are the status values that listeners compare to tell which action
     * changed the store.
     */
    public static class VocabularyStoreChangeEvent extends BaseStoreChangeEvent {

        public static final String EVENT_DATA_VOCABULARY_RECENT = "event_data_vocabylary_recent";
        public static final String EVENT_DATA_VOCABULARY_ALL = "event_data_vocabylary_all";
        public static final String EVENT_DATA_VOCABULARY_DIFF = "event_data_vocabylary_diff";
        public static final String EVENT_DATA_VOCABULARY_DELETE = "event_data_vocabylary_delete";
        public static final String EVENT_DATA_VOCABULARY_ADD_DIFF = "event_data_vocabylary_add_diff";

        public VocabularyStoreChangeEvent(String status) {
            super(status);
        }
    }
}
