// Small stand-in for the Fragmentation library's ISupportFragment, written from this app's calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    /** Back key; return true when the fragment handled it. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    void onSupportVisible();

    /** Result given to the fragment that was started with startForResult, delivered when it is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
