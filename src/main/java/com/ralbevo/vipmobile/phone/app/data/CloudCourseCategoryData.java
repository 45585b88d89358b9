package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of Session/CloudCourse/getCategoryList (GreenDay): the course types and levels the cloud
 * course list can be filtered by.
 */
public class CloudCourseCategoryData extends BaseEntry {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<CategoryParent> TypeList;
        private List<CategoryParent> LevelList;

        public List<CategoryParent> getTypeList() {
            return TypeList;
        }

        public List<CategoryParent> getLevelList() {
            return LevelList;
        }
    }

    /**
     * One filter choice. The screen also builds its own, e.g. id 0 for "all".
     */
    public static class CategoryParent {
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
