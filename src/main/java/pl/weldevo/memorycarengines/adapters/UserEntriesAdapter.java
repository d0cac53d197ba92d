/*
 * An ArrayAdapter over leaderboard entries that binds each entry to a row. Rows reuse recycled
 * views, and each view keeps its three text views in a holder stored as the view's tag. The row's
 * background is set from the entry's own-row flag every time it is bound.
 */
package pl.weldevo.memorycarengines.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pl.weldevo.memorycarengines.R;
import pl.weldevo.memorycarengines.net.UserEntry;

/**
 * One row a leaderboard entry: place, name and points. The user's own row is orange.
 */
public class UserEntriesAdapter extends ArrayAdapter<UserEntry> {
    public UserEntriesAdapter(Context context, List<UserEntry> entries) {
        super(context, R.layout.user_entry_list_item, entries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserEntryViewHolder holder;
        // A row is inflated and its text views are looked up only when no recycled view is
        // offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_entry_list_item, parent, false);
            holder = new UserEntryViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.place = (TextView) convertView.findViewById(R.id.place);
            holder.points = (TextView) convertView.findViewById(R.id.points);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder from when it was inflated, so no lookups
            // are needed.
            holder = (UserEntryViewHolder) convertView.getTag();
        }
        UserEntry entry = getItem(position);
        holder.name.setText(entry.getUsername());
        // The long values are converted to strings before they go into the text views.
        holder.place.setText(String.valueOf(entry.getPosition()));
        holder.points.setText(String.valueOf(entry.getPoints()));
        // The background is set on every bind, because a recycled row may still have the orange of
        // an earlier own entry.
        convertView.setBackgroundResource(entry.isMyPos() ? R.color.orange : R.color.transparent_black);
        return convertView;
    }
}
