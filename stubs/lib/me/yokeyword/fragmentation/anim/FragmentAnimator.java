// Small stand-in for the Fragmentation library's FragmentAnimator, written from this app's calls (no animation is run).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
