package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of companies: the title (code) over the owner's name (nameKo first name, nameEn last name).
 * The third constructor argument is false at every caller and changes nothing.
 */
public class GroupListAdapter extends ArrayAdapter<CodeInfo> {

    public GroupListAdapter(Context context, ArrayList<CodeInfo> groups, boolean selectable) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        CodeInfo group = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(group.code);
        ((TextView) row.findViewById(android.R.id.text2)).setText(LocaleTextFormatter.formatPair(group.nameKo, group.nameEn));
        return row;
    }
}
