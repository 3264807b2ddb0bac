/*
 * Creates the row view lazily, at most once per holder, through createView.
 */
package com.talvefen.saswell.all.adapter.listview.holder;

import android.view.View;

/**
 * ListView row holder: makes its row view once, keeps itself as the view's tag and fills the
 * view in bind.
 */
public abstract class ItemHolder<T> {

    private View rootView;

    protected abstract View createView();

    public abstract void bind(T item);

    public View getRootView() {
        if (rootView == null) {
            rootView = createView();
            // The tag lets code that has only the row view get this holder back through getTag.
            rootView.setTag(this);
        }
        return rootView;
    }
}
