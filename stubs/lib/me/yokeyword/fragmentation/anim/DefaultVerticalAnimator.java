// Small stand-in for the Fragmentation library's DefaultVerticalAnimator, written from this app's calls.
package me.yokeyword.fragmentation.anim;

/**
 * Empty here, while the library's version holds vertical slide enter and exit animations.
 */
public class DefaultVerticalAnimator extends FragmentAnimator {
}
