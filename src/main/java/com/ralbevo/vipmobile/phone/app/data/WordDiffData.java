package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of vocabulary/1/getdiff: the words added to and removed from the word book in a period.
 */
public class WordDiffData extends BaseEntry {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OptionBean> addList;
        private List<OptionBean> removeList;

        public List<OptionBean> getAddList() {
            return addList;
        }

        public List<OptionBean> getRemoveList() {
            return removeList;
        }
    }

    public static class OptionBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
