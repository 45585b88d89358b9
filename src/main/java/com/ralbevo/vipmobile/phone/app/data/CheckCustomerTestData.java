/*
 * Wraps a single DataBean holding three completion flags for customer tests; DataBean is static,
 * so it can be created without an outer instance.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class CheckCustomerTestData extends BaseEntry {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive booleans default to false, so a value that is absent reads as not complete.
         * The getters take the isIsX form because the field names already begin with "is".
         */
        private boolean isFirstTestComplete;
        private boolean isDcgsTestComplete;
        private boolean isLevelTestComplete;

        public boolean isIsFirstTestComplete() {
            return isFirstTestComplete;
        }

        public void setIsFirstTestComplete(boolean isFirstTestComplete) {
            this.isFirstTestComplete = isFirstTestComplete;
        }

        public boolean isIsDcgsTestComplete() {
            return isDcgsTestComplete;
        }

        public void setIsDcgsTestComplete(boolean isDcgsTestComplete) {
            this.isDcgsTestComplete = isDcgsTestComplete;
        }

        public boolean isIsLevelTestComplete() {
            return isLevelTestComplete;
        }

        public void setIsLevelTestComplete(boolean isLevelTestComplete) {
            this.isLevelTestComplete = isLevelTestComplete;
        }
    }
}
