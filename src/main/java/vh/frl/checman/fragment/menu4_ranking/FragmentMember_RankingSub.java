/*
 * Shows one ranking list inside a header, list and comment layout, with the title and content
 * chosen by a ranking type and a this-year or this-month flag. The caller sets the type with
 * setRankingType and the items with setRankingItems. onCreateView finds the views, initViews sets
 * the header title and back button, and onViewCreated sets up the list and binds the items. Item
 * clicks and the back button go to listener objects that receive this fragment.
 */
package vh.frl.checman.fragment.menu4_ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.HeaderLayout;
import app.core.ItemWrapper;
import app.core.RankingAdapter;
import app.core.RankingSubBackClickListener;
import app.core.RankingSubItemClickListener;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentMember_RankingSub extends BaseFragment
{
	public static String TAG = FragmentMember_RankingSub.class.getSimpleName();
	/**
	 * The code recognizes only the values 1, 2 and 3. Any other value gets an empty title, but the
	 * value is still passed to the adapter.
	 */
	public int rankingType = 1;// 기본값
	public boolean isThisYear = false;// 기본값

	/***********************************
	 * view
	 */
	private ListView listView;
	private View progressBarView;
	private HeaderLayout writeHeaderButtonGroup;
	private TextView commentTextView;

	/***********************************
	 * util
	 */
	private ArrayList<ItemWrapper> rankingItems;
	private RankingAdapter rankingAdapter;

	/**
	 * Returns the fragment's mainActivity field, so objects outside the class, such as the click
	 * listeners, can reach the host activity.
	 */
	public static ActivityMain getMainActivity(FragmentMember_RankingSub rankingSubFragment)
	{
		return rankingSubFragment.mainActivity;
	}

	/**
	 * onViewCreated and initViews read both values when they run, so set them first. A later call
	 * does not change a title or list that is already shown.
	 */
	public void setRankingType(int rankingType, boolean isThisYear)
	{
		this.rankingType = rankingType;
		this.isThisYear = isThisYear;
	}

	/**
	 * Only the reference is stored. refreshList binds whatever list this holds when it runs, and a
	 * null list leaves the ListView without an adapter.
	 */
	public void setRankingItems(ArrayList<ItemWrapper> rankingItems)
	{
		this.rankingItems = rankingItems;
	}

	/**
	 * The type picks the string group and the flag picks year or month. For example, type 2 with
	 * false shows the starting-work this-month string. This dereferences writeHeaderButtonGroup,
	 * so it must run after onCreateView has assigned it.
	 */
	@Override
	public void initViews()
	{
		if (rankingType == 1)
		{// 작업 누적 시간이 높은 순
			if (isThisYear)
			{
				writeHeaderButtonGroup.titleText.setText(R.string.king_of_workingTime_thisYear);
			}
			else
			{
				writeHeaderButtonGroup.titleText.setText(R.string.king_of_workingTime_thisMonth);
			}
		}
		else if (rankingType == 2)
		{// 가장 먼저 출근하는 사람
			if (isThisYear)
			{
				writeHeaderButtonGroup.titleText.setText(R.string.winer_of_startingWorking_thisYear);
			}
			else
			{
				writeHeaderButtonGroup.titleText.setText(R.string.winer_of_startingWorking_thisMonth);
			}
		}
		else if (rankingType == 3)
		{// 가장 나중에 퇴근하는 사람(밤샘근무)
			if (isThisYear)
			{
				writeHeaderButtonGroup.titleText.setText(R.string.winer_of_finishingWorking_thisYear);
			}
			else
			{
				writeHeaderButtonGroup.titleText.setText(R.string.winer_of_finishingWorking_thisMonth);
			}
		}
		else
		{
			writeHeaderButtonGroup.titleText.setText("");
		}

		// The back label comes from resources, and the listener gets this fragment so it can act
		// on it.
		writeHeaderButtonGroup.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back),
				new RankingSubBackClickListener(this));
	}

	@Override
	public boolean isSelfView()
	{
		return true;
	}

	@Override
	public void refreshData()
	{
	}

	@Override
	public String getFragmentName()
	{
		return TAG;
	}

	@Override
	public boolean isOtherView()
	{
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With a null parent, the root's layout parameters are not resolved against the container.
		View mainView = inflater.inflate(R.layout.fragment_header_listview_gray_with_wave, null);

		listView = (ListView)mainView.findViewById(R.id.fragmentHeaderListViewGrayWithWave_ListView);
		commentTextView = (TextView)mainView.findViewById(R.id.fragmentHeaderListViewGrayWithWave_TextView_comment);

		// header
		writeHeaderButtonGroup = (HeaderLayout)mainView
				.findViewById(R.id.fragmentHeaderListViewGrayWithWave_WriteHeaderButtonGroup);

		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);

		// listview
		listView.setDivider(null);
		// itemClickListener is created with the fragment itself, so this listener already exists
		// here.
		listView.setOnItemClickListener(itemClickListener);

		// get progress bar view
		progressBarView = ((LayoutInflater)mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.templete_progressbar, null, false);

		// 화면에 뿌린다.
		if (rankingType == 1)
		{
			// When rankingItems is not null, refreshList sets the visibility again with its own
			// choices. In that case, types 3 and unknown types end up GONE, not VISIBLE.
			commentTextView.setVisibility(View.VISIBLE);
		}
		else if (rankingType == 2)
		{
			commentTextView.setVisibility(View.GONE);
		}
		else if (rankingType == 3)
		{
			commentTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			commentTextView.setVisibility(View.VISIBLE);
		}

		// This runs after the views and listener are set up, because it writes to commentTextView
		// and listView.
		refreshList();
	}

	/**
	 * The field initializer runs when the fragment is constructed, so the listener captures this
	 * fragment before any view exists.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new RankingSubItemClickListener(
			FragmentMember_RankingSub.this);

	private void refreshList()
	{
		// Returning early leaves the list unbound and keeps the comment visibility that
		// onViewCreated chose.
		if (rankingItems == null)
		{
			return;
		}

		// 화면에 뿌린다.
		if (rankingType == 1)
		{
			commentTextView.setVisibility(View.VISIBLE);
		}
		else if (rankingType == 2)
		{
			commentTextView.setVisibility(View.GONE);
		}
		else if (rankingType == 3)
		{
			commentTextView.setVisibility(View.GONE);
		}
		else
		{
			commentTextView.setVisibility(View.GONE);
		}

		// Each call builds a new adapter from the current items and type, replacing any earlier
		// one.
		rankingAdapter = new RankingAdapter(mainActivity, rankingItems, rankingType);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(rankingAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// This and the other lifecycle overrides below only log the callback name and then call
		// the superclass.
		AppLog.e(getClass().getSimpleName(), "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		AppLog.e(getClass().getSimpleName(), "onStart()");
		super.onStart();
	}

	@Override
	public void onResume()
	{
		AppLog.e(getClass().getSimpleName(), "onResume()");
		super.onResume();
	}

	@Override
	public void onPause()
	{
		AppLog.e(getClass().getSimpleName(), "onPause()");
		super.onPause();
	}

	@Override
	public void onStop()
	{
		AppLog.e(getClass().getSimpleName(), "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		AppLog.e(getClass().getSimpleName(), "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		AppLog.e(getClass().getSimpleName(), "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		AppLog.e(getClass().getSimpleName(), "onDetach()");
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		AppLog.e(getClass().getSimpleName(), "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	/***********************************
	 * 기타 & 참고사항
	 */
	private final boolean isAvailable = true;
	private final boolean isRefreshable = false;
}
