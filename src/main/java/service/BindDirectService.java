/*
 * A bound service holding one TCP link to a device on port 8899. setHost closes any old link and
 * starts a reader thread. That thread connects, sends DEVICE_REQUEST, reads the device's identity
 * line, and then forwards every further line to the response listeners through the main-thread
 * handler. send writes through the current service's writer, so commands and reading share the
 * same socket. status and the socket field let close(), the reader thread and callers agree on
 * which link is current; a reader whose socket is no longer current neither reports errors nor
 * closes the newer link.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Direct link to a device on its own hotspot: a TCP line connection (protocol in api.Cloud). After
 * the device has named itself, every line it sends goes to the response listeners on the main
 * thread.
 */
public class BindDirectService extends Service {
    public static final int PORT = 8899;

    /**
     * The running service; ControlManager sends DIRECT_MODE commands through it.
     */
    private static volatile BindDirectService current;

    private final DirectBinder binder = new DirectBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so listeners can be added or removed, even during a dispatch, without breaking
     * the iteration in the reader's posted runnable.
     */
    private final List<ResponseListener> responseListeners = new CopyOnWriteArrayList<>();
    /**
     * A single listener called before the list, replaced by each setResponseListener call.
     */
    private ResponseListener responseListener;
    private DirectCallback callback;
    private volatile Socket socket;
    private volatile PrintWriter out;
    /**
     * 0 = no link, 2 = connecting, 1 = connected and device identified.
     */
    private volatile int status;

    public interface DirectCallback {
        void onMessage(String error);

        void onPairError(String deviceId, String deviceType);
    }

    public class DirectBinder extends Binder {
        public BindDirectService getService() {
            return BindDirectService.this;
        }
    }

    /**
     * Writes one line to the device; false when there is no link.
     */
    public static boolean send(String line) {
        // Reads the static and the writer once, so a concurrent close() cannot null them between
        // the check and the write.
        BindDirectService service = current;
        PrintWriter writer = service == null ? null : service.out;
        if (writer == null) {
            return false;
        }
        // The writer auto-flushes on println, and checkError reports whether this or an earlier
        // write failed, for example after the device closed the socket.
        writer.println(line);
        return !writer.checkError();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        close();
        // Clears current only if it still points here, so a newer instance registered in the
        // meantime is kept.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /**
     * Opens the link to the device at host (closing any earlier one).
     */
    public void setHost(final String host) {
        // Closing first makes the old reader's socket differ from the current one, so that reader
        // ends quietly.
        close();
        // Status 2 is set before the thread starts, so callers see "connecting" at once.
        status = 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(host);
            }
        }, "direct-link").start();
    }

    private void read(String host) {
        Socket link = new Socket();
        // Publishes the socket before the connect call blocks, so close() from another thread can
        // abort the connect.
        socket = link;
        try {
            // Waits at most 10 seconds for the TCP connection.
            link.connect(new InetSocketAddress(host, PORT), 10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), "UTF-8"));
            out = new PrintWriter(new OutputStreamWriter(link.getOutputStream(), "UTF-8"), true);
            // The handshake: the device is expected to answer this request with one identity line.
            out.println("DEVICE_REQUEST");
            String answer = in.readLine();
            if (answer == null) {
                throw new IOException("the device did not answer");
            }
            // The line is split on "/", and fields 1 and 3 go to onPairError. For example,
            // "a/b/c/d" gives deviceId "b" and deviceType "d".
            final String[] identity = answer.split("/");
            // From here on status is 1, so a later read error is not reported through onMessage.
            status = 1;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPairError(identity[1], identity[3]);
                    }
                }
            });
            for (String line; (line = in.readLine()) != null; ) {
                // Copied into a final local so each posted runnable delivers its own line.
                final String message = line;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseListener != null) {
                            responseListener.onResponse(message);
                        }
                        for (ResponseListener listener : responseListeners) {
                            listener.onResponse(message);
                        }
                    }
                });
            }
        } catch (final Exception e) {
            // A link closed by close() is not a failure to report.
            if (socket == link && status != 1) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onMessage(String.valueOf(e));
                        }
                    }
                });
            }
        }
        // Cleans up only its own link; if setHost has started a newer one, that link is left
        // alone.
        if (socket == link) {
            close();
        }
    }

    private void close() {
        Socket link = socket;
        // Fields are cleared before the socket is closed, so send() sees no link at once. Closing
        // the socket also makes the reader's blocked readLine fail and end the thread.
        socket = null;
        out = null;
        status = 0;
        if (link != null) {
            try {
                link.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setCallback(DirectCallback callback) {
        this.callback = callback;
    }

    public void setResponseListener(ResponseListener listener) {
        this.responseListener = listener;
    }

    public void addResponseListener(ResponseListener listener) {
        responseListeners.add(listener);
    }

    public void removeResponseListener(ResponseListener listener) {
        responseListeners.remove(listener);
    }

    public int getStatus() {
        return status;
    }
}
