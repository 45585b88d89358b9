package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of OxfordLesson/StudyPlan/GetMaterialMp3 (GreenDay): the recordings of a material, each
 * tied to a page.
 */
public class MaterialMp3Data extends BaseEntry {

    private List<MaterialMp3Item> Data;

    public List<MaterialMp3Item> getData() {
        return Data;
    }

    public static class MaterialMp3Item {
        private String fileName;
        private String time;
        private int page;
        private String pageUrl;

        public String getFileName() {
            return fileName;
        }

        public String getTime() {
            return time;
        }

        public int getPage() {
            return page;
        }

        /**
         * The mp3 address.
         */
        public String getPageUrl() {
            return pageUrl;
        }
    }
}
