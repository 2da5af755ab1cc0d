/*
 * Binds InfoItem rows to the framework's two-line list row. The base adapter builds or reuses the
 * row, then getView overwrites both text lines with the item's title and its value.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import models.InfoItem;

/** Shows each row's title and value in a two-line framework row. */
public final class BatteryInfoAdapter extends ArrayAdapter<InfoItem> {
    public BatteryInfoAdapter(Context context, List<InfoItem> items) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class has already put the item's toString into text1. That text is replaced
        // just below.
        View row = super.getView(position, convertView, parent);
        InfoItem item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getValue());
        return row;
    }
}
