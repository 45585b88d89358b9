package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of vocabulary/2/getBank and vocabulary/1/preview: words of the word book or of a
 * material. The word book is also kept locally (VocabularyUtils), stamped with updateTime.
 */
public class WordData extends BaseEntry {

    private List<DataBean> data;
    private long updateTime;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * One word. sn is its number in the word book, 0 when it is not in it. selected and editMode
     * are screen state only, so they are neither sent nor stored.
     */
    public static class DataBean {
        private String name;
        private String desc;
        private String mp3;
        private int sn;
        private transient boolean selected;
        private transient boolean editMode;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getMp3() {
            return mp3;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        /**
         * The initial the word list is grouped under, upper case; "" for a word without a name.
         */
        public String getFirstChar() {
            return name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        /**
         * A word is the same word by its name, so words fetched again match the stored ones.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && name != null && name.equals(((DataBean) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
