/*
 * Lets the user pick two radii, one for start and one for leave, from five fixed levels between 50
 * and 1000 shown in a list. onCreate reads both radii from the launching intent, falling back to
 * 1000. Saved instance state can then override them. onCreate also wires the header buttons, the
 * two tab boxes and the list to listener objects that each receive this activity, then checks the
 * row matching the start radius. Those listeners reach the views, radii, adapters and modified
 * flag only through the static accessors, which makes these fields the state shared between them
 * and the activity.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.SpanColorizer;
import app.core.CodeMessage;
import app.core.HeaderLayout;
import app.core.RadiusPickerBackListener;
import app.core.RadiusPickerFirstTabListener;
import app.core.RadiusPickerSecondTabListener;
import app.core.WorkingDayListAdapter;
import app.core.WorkingRadiusConfirmListener;
import app.core.WorkingRadiusItemClickListener;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityWorkingRadiusPicker extends ActivitySuperCM
{
	/**
	 * Both radii use the same units as the level codes; 1000 is also the value onCreate falls back
	 * to when the intent gives none.
	 */
	private int startRadius = 1000;
	private int leaveRadius = 1000;
	/**
	 * Starts false on every create and is not written to the instance state, so a recreation
	 * resets it.
	 */
	private boolean modified = false;

	private HeaderLayout header;
	/**
	 * Built during field initialisation, before onCreate runs, with this activity passed in;
	 * onCreate installs it as the header's right-button handler.
	 */
	private View.OnClickListener rightClickListener = new WorkingRadiusConfirmListener(this);

	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener = new WorkingRadiusItemClickListener(this);
	private TextView startText;
	private TextView leaveText;
	private TextView startLabel;
	private TextView leaveLabel;
	private LinearLayout startBox;
	private LinearLayout leaveBox;

	/**
	 * Both adapters share this one list instance, and checkLevelItem maps radii onto its row
	 * positions.
	 */
	private ArrayList<CodeMessage> levels;
	private WorkingDayListAdapter startAdapter;
	private WorkingDayListAdapter leaveAdapter;

	// Static accessors used by the listener classes
	public static LinearLayout getStartBox(ActivityWorkingRadiusPicker picker)
	{
		return picker.startBox;
	}

	public static LinearLayout getLeaveBox(ActivityWorkingRadiusPicker picker)
	{
		return picker.leaveBox;
	}

	public static TextView getStartText(ActivityWorkingRadiusPicker picker)
	{
		return picker.startText;
	}

	public static TextView getLeaveText(ActivityWorkingRadiusPicker picker)
	{
		return picker.leaveText;
	}

	public static TextView getStartLabel(ActivityWorkingRadiusPicker picker)
	{
		return picker.startLabel;
	}

	public static TextView getLeaveLabel(ActivityWorkingRadiusPicker picker)
	{
		return picker.leaveLabel;
	}

	public static ListView getListView(ActivityWorkingRadiusPicker picker)
	{
		return picker.listView;
	}

	public static int getStartRadius(ActivityWorkingRadiusPicker picker)
	{
		return picker.startRadius;
	}

	/**
	 * Stores the value as given; the checked row changes only through a separate checkLevelItem
	 * call.
	 */
	public static void setStartRadius(ActivityWorkingRadiusPicker picker, int radius)
	{
		picker.startRadius = radius;
	}

	public static int getLeaveRadius(ActivityWorkingRadiusPicker picker)
	{
		return picker.leaveRadius;
	}

	public static void setLeaveRadius(ActivityWorkingRadiusPicker picker, int radius)
	{
		picker.leaveRadius = radius;
	}

	/**
	 * Returns the raw list type, so callers get CodeMessage entries as plain Objects and must cast
	 * them.
	 */
	public static ArrayList getLevels(ActivityWorkingRadiusPicker picker)
	{
		return picker.levels;
	}

	public static WorkingDayListAdapter getStartAdapter(ActivityWorkingRadiusPicker picker)
	{
		return picker.startAdapter;
	}

	public static WorkingDayListAdapter getLeaveAdapter(ActivityWorkingRadiusPicker picker)
	{
		return picker.leaveAdapter;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This enter animation pairs with the push_down_out exit used in onBackPressed.
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_working_radius_picker);
		try
		{
			Intent starter = getIntent();
			// getIntExtra already returns 1000 for a missing key, so the catch only covers
			// getIntent or the lookup itself throwing.
			startRadius = starter.getIntExtra("WORKING_RADIUS_START", 1000);
			leaveRadius = starter.getIntExtra("WORKING_RADIUS_LEAVE", 1000);
		} catch(Exception e)
		{
			startRadius = 1000;
			leaveRadius = 1000;
			e.printStackTrace();
		}
		// Radii saved before a recreation take the place of the ones from the intent.
		if (savedInstanceState != null)
		{
			// The current radii serve as defaults, so a bundle that lacks either key keeps the
			// intent value for that one.
			startRadius = savedInstanceState.getInt("WORKING_RADIUS_START", startRadius);
			leaveRadius = savedInstanceState.getInt("WORKING_RADIUS_LEAVE", leaveRadius);
		}

		header = (HeaderLayout) findViewById(R.id.activityWorkingRadiusPicker_WriteHeaderButtonGroup);
		header.setLeftButtonOnClickListener(new RadiusPickerBackListener(this));
		header.setRightButtonOnClickListener(rightClickListener);

		startBox = (LinearLayout) findViewById(R.id.activityWorkingRadiusPicker_LinearLayout_startBox);
		leaveBox = (LinearLayout) findViewById(R.id.activityWorkingRadiusPicker_LinearLayout_leaveBox);
		startText = (TextView) findViewById(R.id.activityWorkingRadiusPicker_TextView_start);
		leaveText = (TextView) findViewById(R.id.activityWorkingRadiusPicker_TextView_leave);
		startLabel = (TextView) findViewById(R.id.activityWorkingRadiusPicker_TextView_startLable);
		leaveLabel = (TextView) findViewById(R.id.activityWorkingRadiusPicker_TextView_leaveLable);

		listView = (ListView) findViewById(R.id.activityWorkingRadiusPicker_ListView);
		// Null removes the separators between level rows.
		listView.setDivider(null);
		listView.setOnItemClickListener(itemClickListener);

		startText.setText(SpanColorizer.getLevelLabel(this, startRadius));
		leaveText.setText(SpanColorizer.getLevelLabel(this, leaveRadius));
		levels = new ArrayList<CodeMessage>();
		// Order matters: the rows land at positions 0 to 4, and the cases in checkLevelItem must
		// stay in step with this sequence.
		levels.add(new CodeMessage(50, getResources().getString(R.string.level_50m)));
		levels.add(new CodeMessage(100, getResources().getString(R.string.level_100m)));
		levels.add(new CodeMessage(200, getResources().getString(R.string.level_200m)));
		levels.add(new CodeMessage(500, getResources().getString(R.string.level_500m)));
		levels.add(new CodeMessage(1000, getResources().getString(R.string.level_1k)));
		startAdapter = new WorkingDayListAdapter(this, levels);
		leaveAdapter = new WorkingDayListAdapter(this, levels);

		// The start tab is the one shown first, so its adapter is installed and its radius
		// checked.
		listView.setAdapter(startAdapter);
		checkLevelItem(startRadius);
		startBox.setOnClickListener(new RadiusPickerFirstTabListener(this));
		leaveBox.setOnClickListener(new RadiusPickerSecondTabListener(this));
	}

	public static void setModified(ActivityWorkingRadiusPicker picker, boolean value)
	{
		picker.modified = value;
	}

	public static boolean isModified(ActivityWorkingRadiusPicker picker)
	{
		return picker.modified;
	}

	/**
	 * Gives the listener classes access to the private checkLevelItem below.
	 */
	public static void checkLevelItem(ActivityWorkingRadiusPicker picker, int radius)
	{
		picker.checkLevelItem(radius);
	}

	/**
	 * Maps a radius to its row in levels and marks that row checked. For example, 500 gives
	 * position 3 and 1000 gives position 4. A value outside the five, such as 300, leaves pos at 0
	 * and so checks the 50 row.
	 */
	private void checkLevelItem(int radius)
	{
		int pos = 0;
		if(radius == 50)
		{
			pos = 0;
		} else if(radius == 100)
		{
			pos = 1;
		} else if(radius == 200)
		{
			pos = 2;
		} else if(radius == 500)
		{
			pos = 3;
		} else if(radius == 1000)
		{
			pos = 4;
		}
		listView.setItemChecked(pos, true);
	}

	@Override
	public void onBackPressed()
	{
		// finish is called first and the exit animation is overridden right after it, so the
		// screen slides down as it closes.
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

	/**
	 * Each lifecycle override below only calls through to the superclass and logs the callback
	 * name.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.i("ActivityWorkingRadiusPicker", "onRestart()");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.i("ActivityWorkingRadiusPicker", "onStart()");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.i("ActivityWorkingRadiusPicker", "onResume()");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Log.i("ActivityWorkingRadiusPicker", "onPause()");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i("ActivityWorkingRadiusPicker", "onStop()");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.i("ActivityWorkingRadiusPicker", "onDestroy()");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		Log.i("ActivityWorkingRadiusPicker", "onSaveInstanceState()");
		// The marker is only logged on restore. The radii are read back in onCreate.
		savedInstanceState.putString("state", "ALIVE");
		// These keys match the intent extras, so the getInt calls in onCreate find them.
		savedInstanceState.putInt("WORKING_RADIUS_START", startRadius);
		savedInstanceState.putInt("WORKING_RADIUS_LEAVE", leaveRadius);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		Log.i("ActivityWorkingRadiusPicker", "onRestoreInstaceState()");
		if (savedInstanceState != null)
		{
			Log.i("ActivityWorkingRadiusPicker", "state = " + savedInstanceState.getString("state"));
		}
	}
}
