/*
 * Adds a device to a room through the smart-config model, while a pooled background task advances
 * a progress bar that also serves as a timeout. onStart starts that task and calls connectRouter;
 * the failure callback stops it and shows failure, the success callback stops it and calls onStop,
 * which returns RESULT_OK and goes back. If the task runs out without being stopped, it posts
 * message 0 to the handler to show failure on the handler's thread and asks the model to cancel
 * the connect. The stopped and inProgress flags are shared between the UI callbacks and the pool
 * thread.
 */
package app.device.setup;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.talvefen.saswell.all.R;

import app.device.wifi.impl.SmartConfigHandler;
import app.mvp.control.ControlPresenter;
import app.mvp.control.ControlView;
import app.pool.ThreadPools;
import util.ResourceUtil;

public class RoomAddPresenter extends ControlPresenter {

    private boolean stopped;
    private boolean inProgress;
    private ProgressTask progressTask;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter; what 0
     * is the timeout failure posted by ProgressTask.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && view != null) {
                view.showToast(ResourceUtil.getString(R.string.room_add_failed_msg));
                view.showAddFailed();
                stopProgress();
            }
        }
    };

    public static RoomAddPresenter create() {
        return new RoomAddPresenter();
    }

    private void startProgress() {
        progressTask = new ProgressTask();
        if (progressTask != null) {
            // stopped is cleared before submitting so a flag left from an earlier stop does not
            // end the new task at once.
            inProgress = true;
            stopped = false;
            ThreadPools.getPool().submit(progressTask);
        }
    }

    private void stopProgress() {
        if (progressTask != null) {
            inProgress = false;
            stopped = true;
            // The run loop checks stopped on each step, so it exits within about one 30 ms sleep
            // even if cancel does not interrupt it.
            ThreadPools.getPool().cancel(progressTask);
            progressTask = null;
        }
    }

    protected void postMessage(int msgWhat, Object obj) {
        Message msg = Message.obtain();
        msg.what = msgWhat;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    public void setConnected(boolean isConnect) {
        if (view == null) {
            return;
        }
        // While progress is running, connection changes do not open the add dialog.
        if (!inProgress) {
            view.showAddDialog(isConnect);
        }
    }

    @Override
    public ControlView createModel() {
        return SmartConfigHandler.create();
    }

    @Override
    public void onAttached() {
        if (view.isReceiver()) {
            view.showAddReceiver();
        } else {
            view.showAddThermostat();
        }
    }

    @Override
    public void onStart() {
        startProgress();
        view.showAddingState();
        model.connectRouter(view.getToken(), view.getDeviceId(), view.getNetworkMode(), new SmartConfigHandler.SmartConfigCallback() {
            @Override
            public void onMessage(String msg) {
                if (view != null) {
                    stopProgress();
                    view.showToast(msg);
                    view.showAddFailed();
                }
            }

            @Override
            public void onSuccess() {
                if (view != null) {
                    stopProgress();
                    view.showToast(ResourceUtil.getString(R.string.room_add_success_msg));
                    view.showAddSuccess();
                    // On success onStop then reports RESULT_OK and goes back; onMessage leaves the
                    // screen open.
                    onStop();
                }
            }
        });
    }

    @Override
    public void onStop() {
        // onStop reports RESULT_OK whether it follows a success or is called by the lifecycle.
        stopProgress();
        view.onFragmentResult(Activity.RESULT_OK,null);
        view.onBackPressed();
    }

    private class ProgressTask implements Runnable {
        @Override
        public void run() {
            int progress = 0;
            // Steps 0 through 1000, each followed by a 30 ms sleep, give a timeout of about 30
            // seconds.
            while (progress <= 1000) {
                if (view == null) {
                    return;
                }
                // Leaving because the view is not cancelable still reaches the block below, so the
                // connect is cancelled without posting the failure message.
                if (stopped || !view.isCancelable()) {
                    break;
                }
                view.setProgress(progress++);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                }
            }
            // stopped still false means neither callback nor onStop ended the task, so the run
            // reached its limit or was broken off above.
            if (!stopped) {
                // 配网失败
                if (view.isCancelable()) {
                    postMessage(0, null);
                }
                model.cancelConnect(view.getToken(), view.getDeviceId(), view.getNetworkMode());
            }
        }
    }
}
