/*
 * Caches the name, place and points text views of one entry row.
 */
package pl.weldevo.memorycarengines.adapters;

import android.widget.TextView;

class UserEntryViewHolder {
    public TextView name;
    public TextView place;
    public TextView points;
}
