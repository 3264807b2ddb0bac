/*
 * Adds only a static factory and the mode-control view type to the session-based sender base.
 */
package app.device.command;

import app.device.command.session.SessionCommandBase;

import app.device.presenter.ModeControlView;

public class BasicCommandSender extends SessionCommandBase implements ModeControlView {

    public static BasicCommandSender create() {
        return new BasicCommandSender();
    }
}
