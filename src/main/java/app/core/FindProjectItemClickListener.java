/*
 * Reacts to a list item click by asking the find-project activity to refresh its next button; the
 * position, id and view are not used.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;

public class FindProjectItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityJoin_Staff_02_FindProject activity;

    public FindProjectItemClickListener(ActivityJoin_Staff_02_FindProject activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens until the activity's project list has been set to a non-null value.
        if (ActivityJoin_Staff_02_FindProject.getProjects(this.activity) == null) {
            return;
        }
        ActivityJoin_Staff_02_FindProject.refreshNextButtonOf(this.activity);
    }

}
