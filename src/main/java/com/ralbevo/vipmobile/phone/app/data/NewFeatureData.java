/*
 * Carries a list of feature switches, each with an enable flag, an int key and an attribute bean.
 * The bean stores every value as a string and turns lobbySn, startTime and sessionType into
 * numbers only when they are read. Input that cannot be parsed falls back to 0.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class NewFeatureData extends BaseEntry {

    /**
     * data : [{"enable":false,
     * "featureKey":0,
     * "specialAttribute":{"lobbySn":"","buttonLocal":"" "imgUrl":"", "startTime":"0","sessionType":"0"
     * }],
     */


    private List<ConfigItem> data;

    public List<ConfigItem> getData() {
        return data;
    }

    public void setData(List<ConfigItem> data) {
        this.data = data;
    }

    /**
     * One feature switch. featureKey is a plain int whose meaning is not fixed in this class.
     */
    public static class ConfigItem {
        private boolean enable;
        private int featureKey;
        private SpecialAttributBean specialAttribute;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getFeatureKey() {
            return featureKey;
        }

        public void setFeatureKey(int featureKey) {
            this.featureKey = featureKey;
        }

        /**
         * Returns the specialAttribute field, which is null if it was never set.
         */
        public SpecialAttributBean getSpecialAttribut() {
            return specialAttribute;
        }

        public void setSpecialAttribute(SpecialAttributBean specialAttribute) {
            this.specialAttribute = specialAttribute;
        }

        /**
         * All five fields are strings. Three getters parse them on every call instead of storing
         * numbers.
         */
        public static class SpecialAttributBean {

            /**
             * lobbySn : 10005
             */

            private String lobbySn;
            private String buttonLocal;
            private String imgUrl;
            private String startTime;
            private String sessionType;

            /**
             * Parses on each call, so "10005" gives 10005. Null, empty or non-numeric text throws
             * NumberFormatException, which is printed and gives 0, so a result of 0 can also mean
             * the text could not be parsed.
             */
            public int getLobbySn() {
                int sn = 0;
                try {
                    sn = Integer.parseInt(lobbySn);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return sn;
            }

            public void setLobbySn(String lobbySn) {
                this.lobbySn = lobbySn;
            }

            public String getButtonLocal() {
                return buttonLocal;
            }

            public void setButtonLocal(String buttonLocal) {
                this.buttonLocal = buttonLocal;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Same fallback as getLobbySn but parsed as a long, so values beyond the int range
             * such as 9999999999 still fit. Null or bad text gives 0.
             */
            public long getStartTime() {
                long time = 0l;
                try {
                    time = Long.parseLong(startTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return time;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * Parsed the same way as getLobbySn: "0" and text that cannot be parsed both give 0.
             */
            public int getSessionType() {
                int type = 0;
                try {
                    type = Integer.parseInt(sessionType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return type;
            }

            public void setSessionType(String sessionType) {
                this.sessionType = sessionType;
            }
        }
    }

}
