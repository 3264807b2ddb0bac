/*
 * Host activity that shows the login screen as its root fragment and records the outcome of
 * permission request 0. On a grant it stores a flag in private shared preferences; otherwise it
 * shows a toast message.
 */
package com.talvefen.saswell.all.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.activity.base.BaseActivity;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

public class MainActivity extends BaseActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The login fragment is loaded only on first creation; on recreation with saved state the
        // fragment manager restores the existing fragment, so it is not loaded a second time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, LoginFragment.newInstance());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 处理请求码为 0 的权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // 请求被取消时结果数组为空
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Writes welcome_checkPermission = true into the private preferences file
                    // named myActivityName; apply saves it asynchronously without blocking the UI
                    // thread.
                    SharedPreferences preferences = appContext.getSharedPreferences("myActivityName", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putBoolean("welcome_checkPermission", true);
                    editor.apply();
                } else {
                    // A denial of the first permission, or a cancelled request, ends here with a
                    // long toast and nothing stored.
                    Toast.makeText(getApplicationContext(), "没有对应的权限", Toast.LENGTH_LONG).show();


                }
                break;
            default:
                // Other request codes are passed to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);

        }
    }


}
