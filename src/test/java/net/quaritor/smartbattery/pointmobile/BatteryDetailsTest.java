/*
 * Checks the battery details screen and BatteryInfo values against sticky battery broadcasts. The
 * list shows nine title=value rows in a fixed order, and a refresh rebuilds them from a newer
 * broadcast. Missing extras give an empty date or -1.
 */
package net.quaritor.smartbattery.pointmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.battery.BatteryInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.quaritor.smartbattery.pointmobile.ui.BatteryInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 6, and the battery values' rules that the screens rest on. */
public class BatteryDetailsTest extends AppTestSupport {
    @Test
    public void detailsListNineRowsAndPullToRefreshRebuildsThem() {
        startWithBattery("is_smartbattery", true, "manufacture_date", "2315", "firstuse_date", "2023-05-02",
                "serial_no", "SN42", "part_no", "BP-1", "battery_health", 92, "cycle_count", 137,
                "rated_capacity", 4000, "current_capacity", 3680, "current_charge", 2944);
        BatteryInfoActivity details = Robolectric.setupActivity(BatteryInfoActivity.class);
        ListView list = details.findViewById(R.id.battery_info_list);
        // rows joins each row's two text lines as title=value, in list order. So Serial Number
        // sits at index 2 and Cycle Count at index 5.
        assertEquals(Arrays.asList("Manufacture Date=2315", "First Used Date=2023-05-02", "Serial Number=SN42",
                "Part Number=BP-1", "Health=92", "Cycle Count=137", "Rated Capacity=4000",
                "Current Capacity=3680", "Current Charge=2944"), rows(list));

        // A new sticky broadcast replaces the earlier one, so the refreshed rows must read SN43
        // and 138.
        startWithBattery("is_smartbattery", true, "serial_no", "SN43", "cycle_count", 138);
        SwipeRefreshLayout swipe = details.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // The refresh must rebuild the rows from a new BatteryInfo and turn off the spinner that
        // was switched on just before.
        details.onRefresh();
        assertEquals("Cycle Count=138", rows(list).get(5));
        assertEquals("Serial Number=SN43", rows(list).get(2));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void manufactureDateIsEmptyWhenMissing() {
        startWithBattery("serial_no", "SN42");

        // This broadcast lacks manufacture_date, so the formatted date must come back empty
        // instead of failing.
        assertEquals("", new BatteryInfo().getFormattedManufactureDate());
    }

    @Test
    public void currentChargeIsEstimatedOnlyFromAKnownCapacity() {
        // The platform capacity property is set to 40 and current_capacity to 3001. From these the
        // test expects 1200, and -1 once current_capacity is missing.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40);
        startWithBattery("current_capacity", 3001);
        assertEquals(1200, new BatteryInfo().getCurrentCharge());

        startWithBattery("serial_no", "SN42");
        assertEquals(-1, new BatteryInfo().getCurrentCharge());
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // A null convertView makes the adapter build each row afresh.
            View row = list.getAdapter().getView(position, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + "=" + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }
}
