/*
 * Holds the main view given at construction and an assignable connection receiver, with no logic.
 */
package app.logs;

import receivers.ConnectionReceiver;

import contract.MainView;

public final class MainController {

    public final MainView view;
    public ConnectionReceiver receiver;

    public MainController(MainView iMainView) {
        this.view = iMainView;
    }
}
