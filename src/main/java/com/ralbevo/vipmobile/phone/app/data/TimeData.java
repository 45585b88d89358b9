/*
 * Carries a time response whose Data holds two long values, now and instantSessionTime. Both
 * levels have toString methods, and the outer one nests the inner values in its text.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class TimeData extends BaseEntry {

    /**
     * Concatenates data, which calls Data.toString, giving for example
     * TimeData{data=TimeData{now=5, instantSessionTime=9}}. A null data prints as
     * TimeData{data=null}. The inner class uses the same TimeData{ prefix.
     */
    @Override
    public String toString() {
        return "TimeData{" +
                "data=" + data +
                '}';
    }

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data extends BaseEntry {

        private long now;
        private long instantSessionTime;

        public void setNow(long now) {
            this.now = now;
        }

        public long getNow() {
            return now;
        }

        public void setInstantSessionTime(long instantSessionTime) {
            this.instantSessionTime = instantSessionTime;
        }

        public long getInstantSessionTime() {
            return instantSessionTime;
        }

        @Override
        public String toString() {
            return "TimeData{" +
                    "now=" + now +
                    ", instantSessionTime=" + instantSessionTime +
                    '}';
        }
    }


}
