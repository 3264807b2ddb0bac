/*
 * Holds one lazily created, process-wide UpdateManager.
 */
package app.update;

/**
 * App update download. Nothing in the app starts one, so stop() (the login screen's cancel) has
 * nothing to cancel.
 */
public class UpdateManager {
    private static volatile UpdateManager instance;

    public static UpdateManager getInstance() {
        // Double-checked locking: the volatile field makes a finished instance visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void stop() {
    }
}
