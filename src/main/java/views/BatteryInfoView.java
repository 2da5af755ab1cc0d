/*
 * Callback that receives the battery detail rows as a raw list to show.
 */
package views;

import java.util.ArrayList;

public interface BatteryInfoView {
    void showList(ArrayList infoList);
}
