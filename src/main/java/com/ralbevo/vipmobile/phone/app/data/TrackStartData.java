/*
 * Holds the app-start response: a Data payload with a report setting, debug and approval flags, an
 * upgrade mode, and a ServiceBean of host and link strings. Data.getApiHost and getTutormeetHost
 * reach into ServiceBean and return null when no service is present, so callers need not check for
 * it first.
 */
package com.ralbevo.vipmobile.phone.app.data;

/**
 * description：（程序启动返回数据实体）
 */

public class TrackStartData extends Entry {

    /**
     * These three values match the upgradeMode codes noted on that field: 0, 1 and 2.
     */
    public static final int NO_UPDATE = 0;
    public static final int SUGGEST_UPDATE = 1;
    public static final int ENFORCE_UPDATE = 2;


    /**
     * Null until setData runs; getData returns it as is.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    /**
     * Non-static inner class, so new Data() needs an enclosing TrackStartData instance.
     */
    public class Data extends Entry {

        /**
         * Kept as an int, not a boolean, and returned unchanged.
         */
        private int collectReport;
        private boolean debugMode;
        private boolean isForApproval;
        private ServiceBean service;
        //更新状态 2强制更新，1提示更新 ，0可以直接使用
        private int upgradeMode;

        public int getCollectReport() {
            return collectReport;
        }

        public void setCollectReport(int collectReport) {
            this.collectReport = collectReport;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        public boolean isIsForApproval() {
            return isForApproval;
        }

        public void setIsForApproval(boolean isForApproval) {
            this.isForApproval = isForApproval;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public int getUpgradeMode() {
            return upgradeMode;
        }

        public void setUpgradeMode(int upgradeMode) {
            this.upgradeMode = upgradeMode;
        }

        /**
         * Example: with service null this returns null, and with a service whose apiHost is unset
         * it also returns null, so a null result does not tell the two cases apart.
         */
        public String getApiHost() {
            return service == null ? null : service.getApiHost();
        }

        public String getTutormeetHost() {
            return service == null ? null : service.getTutormeetHost();
        }

        /**
         * Plain string holder; each field is null until its setter runs, and no value is checked
         * or normalized.
         */
        public class ServiceBean {
            private String apiHost;
            private String tutormeetHost;
            private String logHost;
            private String mainVideo;
            private String ipaLink;
            private String apkLink;

            public String getApiHost() {
                return apiHost;
            }

            public void setApiHost(String apiHost) {
                this.apiHost = apiHost;
            }

            public String getTutormeetHost() {
                return tutormeetHost;
            }

            public void setTutormeetHost(String tutormeetHost) {
                this.tutormeetHost = tutormeetHost;
            }

            public String getLogHost() {
                return logHost;
            }

            public void setLogHost(String logHost) {
                this.logHost = logHost;
            }

            public String getMainVideo() {
                return mainVideo;
            }

            public void setMainVideo(String mainVideo) {
                this.mainVideo = mainVideo;
            }

            public String getIpaLink() {
                return ipaLink;
            }

            public void setIpaLink(String ipaLink) {
                this.ipaLink = ipaLink;
            }

            public String getApkLink() {
                return apkLink;
            }

            public void setApkLink(String apkLink) {
                this.apkLink = apkLink;
            }
        }
    }
}
