package app.logs;

import receivers.ConnectionReceiver;

import views.IMainView;

public final class MainController {

    public final IMainView view;
    public ConnectionReceiver controller;

    public MainController(IMainView iMainView) {
        this.view = iMainView;
    }
}
