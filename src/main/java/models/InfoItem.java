/*
 * Pairs a row title with a BatteryInfo and picks the getter for the row's text by that title. The
 * title is therefore both the label and the lookup key.
 */
package models;

import app.battery.BatteryInfo;

/** A row of the battery details: a title and the BatteryInfo value that it names. */
public final class InfoItem {
    public final String title;

    public final BatteryInfo info;

    public InfoItem(String title, BatteryInfo info) {
        this.title = title;
        this.info = info;
    }

    public String getValue() {
        // Titles must match these strings exactly, case included. An unmatched title gives an
        // empty value, and a null title makes the switch throw NullPointerException. Numeric
        // getters are turned into text as they are.
        switch (title) {
            case "Manufacture Date":
                return info.getManufactureDate();
            case "First Used Date":
                return info.getFirstUseDate();
            case "Serial Number":
                return info.getSerialNo();
            case "Part Number":
                return info.getPartNo();
            case "Health":
                return String.valueOf(info.getBatteryHealth());
            case "Cycle Count":
                return String.valueOf(info.getCycleCount());
            case "Rated Capacity":
                return String.valueOf(info.getRatedCapacity());
            case "Current Capacity":
                return String.valueOf(info.getCurrentCapacity());
            case "Current Charge":
                return String.valueOf(info.getCurrentCharge());
            default:
                return "";
        }
    }
}
