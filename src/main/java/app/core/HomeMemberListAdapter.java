/*
 * Feeds a list that mixes two row kinds, chosen per item by its gender field. A value of 1 gives a
 * member row with photo, three-part text and a count pair; any other value gives a team-name
 * header. Because getViewTypeCount reports two types, a recycled view comes from the same type, so
 * it already has the layout that getView fills. Member rows get a HomeMemberClickListener that
 * uses this adapter's activity to return the tapped member.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;

public class HomeMemberListAdapter extends BaseAdapter implements ImageLoadingDefaults {

    private final String tag = "AdapterHomeMemberList";

    private ArrayList<EmployeeInfo> members;
    private LayoutInflater inflater;

    /**
     * Package-private so HomeMemberClickListener can set the result on this activity and finish
     * it.
     */
    Activity activity;

    public HomeMemberListAdapter(Activity activity, ArrayList<EmployeeInfo> members) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.members = members;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType( position );
        final EmployeeInfo member = members.get(position);

        // Inflation happens only for a fresh view, and the layout chosen here must match the
        // binding branch below.
        if ( convertView == null ) {
            if( type == 1 )
                convertView = inflater.inflate( R.layout.activity_home_member_list_row, parent, false );
            else
                convertView = inflater.inflate( R.layout.activity_home_member_list_row_teamname, parent, false );
        }

        if( type == 1 ) {
            ImageView photo = (ImageView) convertView.findViewById( R.id.user_img );
            // The photo is loaded from the employeeEmail value, using the loader and options from
            // ImageLoadingDefaults.
            String url = member.employeeEmail;
            imageLoader.displayImage(url, photo, displayOptions, null );

            TextView name = (TextView) convertView.findViewById(R.id.username_txt);
            name.setText(member.department);
            name.setText(""+LocaleTextFormatter.formatThreeParts(member.department, member.position, member.employeePhone));

            TextView reple_count_txt = (TextView) convertView.findViewById( R.id.reple_count_txt );
            // Joins age and employeeFlag with a slash; for example 3 and 5 give "3/5".
            reple_count_txt.setText(String.valueOf(member.age) + "/" + member.employeeFlag);

            convertView.setOnClickListener(new HomeMemberClickListener(this, member));

        } else {
            TextView name = (TextView) convertView.findViewById( R.id.teamName_txt );
            // The "<team_etc>" placeholder is replaced by the localized team_etc string and
            // written back into the member, so later binds of the same item show that text
            // directly.
            if( member.employeeName.equals("<team_etc>") ) member.employeeName = activity.getString(R.string.team_etc);
            name.setText( member.employeeName );
        }

        return convertView;
    }

    public int getCount() {
        return members.size();
    }

    public Object getItem(int position) {
        return members.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return 2;
    }

    /**
     * BaseAdapter needs this to fall in the range set by getViewTypeCount, so gender must be 0 or
     * 1 for every item in this list.
     */
    public int getItemViewType(int position) {
        return members.get(position).gender;
    }

}
