/*
 * Bean for the material answer. data holds the page image addresses together with a page count.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of material/1/getMaterials: the page images of a material.
 */
public class MaterialData extends BaseEntry {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> materialUrl;
        /**
         * The server sends this count separately from materialUrl, and nothing here keeps it equal
         * to the list's size.
         */
        private int materialNum;

        public List<String> getMaterialUrl() {
            return materialUrl;
        }

        public int getMaterialNum() {
            return materialNum;
        }
    }
}
