// Small stand-in for the Fragmentation library's SupportActivity, written from this app's calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Puts the first page into the container; it is the bottom entry of the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.push(getSupportFragmentManager(), containerId, null, (Fragment) toFragment);
    }

    /** The top page gets the back key first; if it does not take it, onBackPressedSupport() runs. */
    @Override
    public void onBackPressed() {
        // Only the top page of the activity's manager is asked. The library starts from the
        // innermost shown child page and passes the key up through its parents.
        Fragment top = SupportFragment.top(getSupportFragmentManager());
        if (top instanceof ISupportFragment && ((ISupportFragment) top).onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public void pop() {
        SupportFragment.popTop(getSupportFragmentManager());
    }
}
