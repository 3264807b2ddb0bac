/*
 * Shows each FaultAlarmMessage as one list_item_warn row with its faultMessage in tv_warn_detail.
 * It keeps its own reference to the given list and counts rows from it, while getItem comes from
 * ArrayAdapter.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import app.device.command.fault.FaultAlarmMessage;

import java.util.List;

public class WarnListAdapter extends ArrayAdapter<FaultAlarmMessage> {

    private LayoutInflater inflater;
    List<FaultAlarmMessage> items;

    public WarnListAdapter(Context context, int textViewResourceId, List<FaultAlarmMessage> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        items = objects;
    }

    @Override
    public int getCount() {
        // Counts the held list directly, so changes made to that list show up at the next redraw.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call without reusing convertView. With a null parent, the
        // root layout's params are not applied.
        View view = inflater.inflate(R.layout.list_item_warn, null);

        TextView warn = (TextView) view.findViewById(R.id.tv_warn_detail);
        warn.setText(getItem(position).faultMessage);

        return view;
    }
}
