/*
 * Loads the account's devices on the shared pool and turns each JSON record into a DeviceRecord by
 * reflection in fill. The list or an error code then goes to the listener on the main thread
 * through MainThreadDispatcher. connectDirect instead listens on the BindManager direct channel
 * for a single gateway reply. A nonzero cloud code is passed on unchanged, and any exception
 * becomes 1000.
 */
package app.devicelist;

import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import api.Cloud;
import app.bind.BindManager;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;
import data.DeviceRecord;
import manager.device.control.ControlManager;
import service.ResponseListener;

/**
 * The account's device list from the cloud (GET /devices, api.Cloud), and a gateway's full status
 * over the direct link.
 */
public class DeviceListManager extends MainThreadDispatcher<List<DeviceRecord>> {
    private static volatile DeviceListManager instance;
    private DeviceListListener listener;

    public static DeviceListManager getInstance() {
        if (instance == null) {
            synchronized (DeviceListManager.class) {
                if (instance == null) {
                    instance = new DeviceListManager();
                }
            }
        }
        return instance;
    }

    public void setListener(DeviceListListener listener) {
        this.listener = listener;
    }

    public void loadDevices(final String token) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = Cloud.get("/devices?token=" + Cloud.encode(token));
                    int code = answer.getInt("code");
                    // A nonzero code, such as 10002 for an invalid token, is posted without a
                    // list, and the devices array is never read.
                    if (code != 0) {
                        postMessage(code, null);
                        return;
                    }
                    List<DeviceRecord> devices = new ArrayList<>();
                    JSONArray array = answer.getJSONArray("devices");
                    for (int i = 0; i < array.length(); i++) {
                        // One record that fails to parse fails the whole load with 1000; no
                        // partial list is posted.
                        devices.add(fill(DeviceRecord.class, array.getJSONObject(i)));
                    }
                    postMessage(0, devices);
                } catch (Exception e) {
                    postMessage(1000, null);
                }
            }
        });
    }

    /**
     * Asks the gateway on the direct link for its full status ("7F"); the first S7F answer of that
     * gateway goes to the listener.
     */
    public void connectDirect(final String deviceId, final DirectDataListener listener) {
        // The listener is added before the command is sent, so the reply cannot arrive before
        // anything is listening.
        BindManager.getInstance().addDirectListener(new ResponseListener() {
            @Override
            public void onResponse(String message) {
                // The trailing slash makes the id match a whole segment, so gateway "12" does not
                // take "/123/S7F/..."; a matching message is passed on as the whole text.
                if (message.startsWith("/" + deviceId + "/S7F/")) {
                    // Inside this method, this is the ResponseListener. It removes itself, so only
                    // the first S7F reply is delivered.
                    BindManager.getInstance().removeDirectListener(this);
                    listener.onDirectData(message);
                }
            }
        });
        ControlManager.getInstance().sendCommand(null, deviceId, "7F", "-1", ControlManager.NetworkMode.DIRECT_MODE);
    }

    /**
     * A list record's JSON keys are the public field names of its class.
     */
    private static <T> T fill(Class<T> type, JSONObject json) throws Exception {
        // newInstance needs an accessible no-argument constructor. getFields lists only public
        // fields, inherited ones included, so private fields are never filled.
        T item = type.newInstance();
        for (Field field : type.getFields()) {
            String name = field.getName();
            if (!json.has(name)) {
                // A key missing from the JSON leaves the field at its default value.
                continue;
            }
            if (field.getType() == int.class) {
                field.setInt(item, json.getInt(name));
            } else if (field.getType() == boolean.class) {
                field.setBoolean(item, json.getBoolean(name));
            } else if (field.getType() == String.class) {
                field.set(item, json.getString(name));
            } else if (field.getType() == List.class) {
                Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(name);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(fill(element, array.getJSONObject(i)));
                }
                field.set(item, list);
            }
        }
        return item;
    }

    @Override
    protected void onMessage(Message message) {
        if (listener == null) {
            return;
        }
        if (message.what == 0) {
            // obj is the list posted by loadDevices, which always attaches a list to code 0.
            listener.onListLoaded((List<DeviceRecord>) message.obj);
        } else {
            listener.onError(message.what);
        }
    }
}
