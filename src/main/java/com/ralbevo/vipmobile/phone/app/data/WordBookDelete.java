package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of vocabulary/2/delete. The creator puts the words it sent into data, so the store knows
 * which words result refers to.
 */
public class WordBookDelete extends BaseEntry {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean result;
        private List<String> words;

        public boolean isResult() {
            return result;
        }

        public List<String> getWords() {
            return words;
        }

        public void setWords(List<String> words) {
            this.words = words;
        }
    }
}
