/*
 * Holds the shared SasManager instance as presenter and gives it the application context from
 * ResourceUtil when each subclass is constructed.
 */
package app.base;

import command.SasManager;
import util.ResourceUtil;

public abstract class BasePresenter {
    protected SasManager presenter = SasManager.getInstance();

    public BasePresenter() {
        presenter.setContext(ResourceUtil.getContext());
    }
}
