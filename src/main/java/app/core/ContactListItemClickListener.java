/*
 * Keeps the header's right button in step with the contact list's check state. Each item tap
 * recounts the checked rows, enabling the button with the header listener when at least one row is
 * checked and disabling it otherwise. The activity's search mode decides which backing list the
 * checked positions index.
 */
package app.core;

import android.annotation.SuppressLint;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import vh.frl.checman.activity.util.ActivityContactList;

public class ContactListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityContactList activity;

    public ContactListItemClickListener(ActivityContactList activity) {
        this.activity = activity;
    }
    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        int checkedCount;
        // getCheckedItemCount exists only from API 11, hence the NewApi suppression; on this
        // branch the checked contacts are collected by walking every position instead.
        if(!SpanColorizer.isHoneycombOrLater()){
            ArrayList<Contact> checkedList = new ArrayList<Contact>();

            int count = ActivityContactList.getContactListView(activity).getCount();
            SparseBooleanArray positions = ActivityContactList.getContactListView(activity).getCheckedItemPositions();
            for(int idx = 0; idx < count; ++idx){

                // SparseBooleanArray.get returns false for positions never checked, so unchecked
                // rows are skipped.
                if(positions.get(idx)){
                    // In search mode the view shows the filtered contacts, so row idx must index
                    // that list; e.g. row 2 of a filtered view is the filtered list's element 2.
                    if(activity.inSearchMode){
                        checkedList.add((Contact) ActivityContactList.getFilteredContacts(activity).get(idx));
                    }else{
                        checkedList.add((Contact) ActivityContactList.getContacts(activity).get(idx));
                    }

                }
            }
            checkedCount = checkedList.size();
        }
        else{
            checkedCount = ActivityContactList.getContactListView(activity).getCheckedItemCount();
        }
        if(checkedCount > 0){
            activity.header.rightButton.setTextBlue(activity.header.rightButton.getText(), ActivityContactList.getHeaderClickListener(activity));
        }
        else{
            activity.header.rightButton.setTextDisabled(activity.header.rightButton.getText());
        }
    }
}
