/*
 * Declares a single factory method that returns an untyped ModelView.
 */
package app.base;

public interface ModelProvider {
    ModelView createPresenter();
}
