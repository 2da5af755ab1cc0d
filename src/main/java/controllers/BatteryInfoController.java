/*
 * Holds the battery details view and has no other behaviour.
 */
package controllers;

import views.BatteryInfoView;

public final class BatteryInfoController {
    public final BatteryInfoView view;

    public BatteryInfoController(BatteryInfoView view) {
        this.view = view;
    }
}
