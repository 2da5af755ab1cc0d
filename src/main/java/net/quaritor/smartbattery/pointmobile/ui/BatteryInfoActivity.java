/*
 * Shows a fixed set of battery fields in a pull-to-refresh ListView. onCreate binds the views,
 * registers the activity as the refresh listener, creates the controller and then calls onRefresh
 * directly for the first load. onRefresh builds the rows and hands them to the controller's view.
 * showList wraps them in an adapter and stops the refresh spinner. The order matters: onRefresh
 * throws if the controller has not been created yet.
 */
package net.quaritor.smartbattery.pointmobile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.battery.BatteryInfo;

import controllers.BatteryInfoController;

import adapters.BatteryInfoAdapter;

import kotlin.jvm.internal.Intrinsics;

import views.BatteryInfoView;

import models.InfoItem;

import java.util.ArrayList;
import java.util.List;

import net.quaritor.smartbattery.pointmobile.R;

public final class BatteryInfoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BatteryInfoView {
   /**
    * These fields are assigned in onCreate or showList. Each read below throws
    * UninitializedPropertyAccessException if the field is still null.
    */
   public BatteryInfoController batteryInfoController;
   public SwipeRefreshLayout swipeLayout;
   public ListView dataListView;
   public List<InfoItem> dataList;

   @Override
   public final void showList(ArrayList infoList) {
      // The list is stored first and then read back, so a null argument fails at the check below
      // instead of reaching the adapter.
      this.dataList = infoList;
      List<InfoItem> items = this.dataList;
      if (items == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataList");
      }

      // Each call builds a new adapter, which replaces whatever the ListView showed before.
      BatteryInfoAdapter adapter = new BatteryInfoAdapter(this, items);
      ListView listView = this.dataListView;
      if (listView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataListView");
      }

      listView.setAdapter(adapter);
   }

   @Override
   public final void onRefresh() {
      BatteryInfoController controller = this.batteryInfoController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("batteryInfoController");
      }

      ArrayList<InfoItem> items = new ArrayList<>();
      // A single BatteryInfo instance is shared by all nine rows. The order of the adds is the
      // order the rows appear on screen.
      BatteryInfo info = new BatteryInfo();
      items.clear();
      items.add(new InfoItem("Manufacture Date", info));
      items.add(new InfoItem("First Used Date", info));
      items.add(new InfoItem("Serial Number", info));
      items.add(new InfoItem("Part Number", info));
      items.add(new InfoItem("Health", info));
      items.add(new InfoItem("Cycle Count", info));
      items.add(new InfoItem("Rated Capacity", info));
      items.add(new InfoItem("Current Capacity", info));
      items.add(new InfoItem("Current Charge", info));
      // The rows go through the controller's view field rather than this activity's showList
      // directly.
      controller.view.showList(items);
      SwipeRefreshLayout layout = this.swipeLayout;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
      }

      // Ends the spinner started by a swipe. On the first load from onCreate it simply leaves the
      // spinner off.
      layout.setRefreshing(false);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_battery_info);
      View view = this.findViewById(R.id.swipe_refresh_layout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.swipe_refresh_layout)");
      // These casts rely on the layout ids referring to a SwipeRefreshLayout and a ListView.
      this.swipeLayout = (SwipeRefreshLayout)view;
      view = this.findViewById(R.id.battery_info_list);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.battery_info_list)");
      this.dataListView = (ListView)view;
      SwipeRefreshLayout layout = this.swipeLayout;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
      }

      // The listener and the controller must both be set before the onRefresh call below, because
      // onRefresh reads batteryInfoController.
      layout.setOnRefreshListener(this);
      this.batteryInfoController = new BatteryInfoController(this);
      this.onRefresh();
   }
}
