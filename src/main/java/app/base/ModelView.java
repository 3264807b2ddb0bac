/*
 * Holds a model and view pair. attach builds a fresh model, stores the view, then calls onAttached
 * so subclasses see both set, while detach clears them again.
 */
package app.base;

public abstract class ModelView<M, V> {

    public M model;
    public V view;

    public void detach() {
        view = null;
        model = null;
    }

    public abstract M createModel();

    public abstract void onAttached();

    public void attach(V v) {
        model = createModel();
        view = v;
        onAttached();
    }
}
