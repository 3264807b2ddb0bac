/*
 * Main-thread result of a device list load: the records, or an error code.
 */
package app.devicelist;

import java.util.List;

import data.DeviceRecord;

public interface DeviceListListener {
    void onError(int code);

    void onListLoaded(List<DeviceRecord> deviceList);
}
