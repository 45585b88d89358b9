// Stand-in for the MobTrack SDK: the device id it hands out.
package com.mobtrack.data;

public class DeviceData {
    public final String deviceId;

    public DeviceData(String deviceId) {
        this.deviceId = deviceId;
    }
}
