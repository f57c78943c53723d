/*
 * List adapter that draws one row per ShiftRecord place and reuses inflated rows through a
 * ViewHolder kept in each view's tag. A row's header, separator lines, icon and texts depend on
 * the mode, the record's selected flag, type and priority, and the row's position. Icons come from
 * the CI URL, from the application's keyed items looked up by startHour and endHour, or from a
 * fixed drawable. The second text line shows the distance from the application's stored
 * coordinates.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

/**
 * Row adapter for ShiftRecord places; mode stays fixed for the adapter's lifetime and picks the
 * header layout: 0 and 1 use start/finish headers, 2 and 3 use per-type headers.
 */
public class WorkingPlaceAdapter2 extends BaseAdapter implements ImageLoadingDefaults
{
	private final String screenName = "AdapterSetting_ManageStaff";
	private Context context = null;
	
	/**
	 * The caller's list is held by reference, so changes to it appear once the adapter is told to
	 * refresh.
	 */
	private ArrayList<ShiftRecord> items;
	private int mode = -1;
	private String profileImageUrl;
	
	public WorkingPlaceAdapter2(Context context, ArrayList<ShiftRecord> items, int mode)
	{
		this.context = context;
		this.items = items;
		this.mode = mode;
		
		// The company CI URL is read once here, so a later session change shows only in a new
		// adapter.
		profileImageUrl = UserSession.getCurrentUser(context).ciImage;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are only positions, so they do not stay attached to a record when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		
		ViewHolder holder = null;
		// A new row inflates the layout and looks up its children once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_setting_working_place_row, parent, false);
			holder = new ViewHolder();
			holder.topLineWave = (RelativeLayout) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_RelativeLayout_topLineWave);
			holder.headerBox = (LinearLayout) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_LinearLayout_headerBox);
			holder.header = (TextView) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_header);
			holder.headerSub = (TextView) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_headerSub);
			holder.topLine = (View) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_view_topLine);
			holder.icon = (ImageView) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_ImageView_icon);
			holder.ciImage = (ImageView) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_ImageView_ciImage);
			holder.title = (TextView) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_title);
			holder.address = (TextView) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_adress);
			holder.arrow = (RelativeLayout) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_RelativeLayout_arrow);
			holder.bottomLine = (View) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_view_bottomLine);
			holder.bottomLineGrayWave = (RelativeLayout) convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_RelativeLayout_bottomLineGrayWave);
			
			// The black header colour is set only when a row is inflated, which works because mode
			// stays fixed after construction.
			if(mode == 0 || mode == 1)
			{
				holder.header.setTextColor(context.getResources().getColor(R.color.color_black));
			}
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		//Header Box 
		if(items.get(position).selected)
		{
			// Only selected rows get a header. In modes 0 and 1 it appears on row 0 alone, so a
			// single heading covers the whole list.
			if(mode == 0 || mode == 1)
			{
				holder.topLineWave.setVisibility(View.GONE);
				if(position == 0)
				{
					holder.headerBox.setVisibility(View.VISIBLE);
					
				}
				else
				{
					holder.headerBox.setVisibility(View.GONE);
				}
				
				if(mode == 0)
				{
					holder.header.setText(R.string.placesWhereYouCanStartWorking);
				}
				else if(mode == 1)
				{
					holder.header.setText(R.string.placesWhereYouCanFinishWorking);
				}
			}
			else if(mode == 2 || mode == 3)
			{
				holder.headerBox.setVisibility(View.VISIBLE);
				
				// In modes 2 and 3 every selected row shows its header, with the wave divider
				// hidden on row 0 and shown on later rows.
				if(position == 0)
				{
					holder.topLineWave.setVisibility(View.GONE);
				}
				else
				{
					holder.topLineWave.setVisibility(View.VISIBLE);
				}
				
				// Type 3 is the current-location entry and type 1 the official place; only these
				// two show a sub-header.
				if(items.get(position).type == 3)
				{
					holder.header.setText(R.string.workingPlace_currentPlace);
					holder.headerSub.setVisibility(View.VISIBLE);
					holder.headerSub.setText(R.string.checkIn_onlyInformCurrentLocation);
				}
				else if(items.get(position).type == 1)
				{
					holder.header.setText(R.string.workingPlace_officialPlace);
					holder.headerSub.setVisibility(View.VISIBLE);
					
					holder.headerSub.setText(R.string.checkIn_WhenYouReturnToWorkFromOutSide);
				}
				else
				{
					holder.header.setText(R.string.placesWhereYouCanVisit);
					holder.headerSub.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			// Recycled rows may carry a header from earlier use, so unselected rows hide it
			// explicitly.
			holder.topLineWave.setVisibility(View.GONE);
			holder.headerBox.setVisibility(View.GONE);
		}
		
		// Every line is reset on each bind because rows are recycled; only the last row shows the
		// bottom line.
		holder.bottomLineGrayWave.setVisibility(View.GONE);
		holder.bottomLine.setVisibility(View.GONE);
		if(position == getCount() - 1)
		{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.bottomLine.setVisibility(View.GONE);
		}
		
		
		//Image or Profile Image
		if(items.get(position).type == 3)
		{
			// Type 3 always shows the current-location drawable, whatever its priority.
			holder.icon.setVisibility(View.VISIBLE);
			holder.ciImage.setVisibility(View.GONE);
			holder.icon.setImageResource(R.drawable.checkin_current);
		}
		else if(items.get(position).priority==1)
		{
			holder.icon.setVisibility(View.GONE);
			holder.ciImage.setVisibility(View.VISIBLE);
			
			// Without a CI URL, the bitmap is cleared and the default CI drawable becomes the
			// background, so a recycled row keeps no earlier image.
			if(!TextUtils.isEmpty(profileImageUrl))
			{
				imageLoader.displayImage(profileImageUrl, holder.ciImage, displayOptions, null);
				holder.ciImage.setBackgroundResource(0);
			}
			else
			{
				holder.ciImage.setImageBitmap(null);
				holder.ciImage.setBackgroundResource(R.drawable.icon_ci);
			}
		}
		else 
		{
			// buildKey turns startHour and endHour into the key for the application's keyed items.
			// The entry's shortName is passed to the image loader as the image address.
			if(CMApplication.getInstance().getKeyedItems() != null && CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(items.get(position).startHour, items.get(position).endHour)) != null)
			{
				holder.icon.setVisibility(View.VISIBLE);
				holder.ciImage.setVisibility(View.GONE);
				
				imageLoader.displayImage(CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(items.get(position).startHour, items.get(position).endHour)).shortName, holder.icon, displayOptions, null);
			}
			else
			{
				// With no matching entry, the icon is blanked so the row does not show another
				// record's image.
				holder.icon.setVisibility(View.VISIBLE);
				holder.ciImage.setVisibility(View.GONE);
				
				holder.icon.setImageBitmap(null);
			}
			
			
		}
		
		
		//Text or others
		if(items.get(position).extra != null)
		{
			// Type 3 rows show the memo with an empty second line; other rows show the title and
			// the formatted distance to the place.
			double userLat = CMApplication.getInstance().getLatitude();
			double userLon = CMApplication.getInstance().getLongitude();
			if (items.get(position).type==3)
			{
				holder.title.setText(""+items.get(position).extra.memo);
				holder.address.setText("");
			}
			else
			{
				holder.title.setText(""+items.get(position).extra.title);
				holder.address.setText(""+DistanceUtil.formatDistance(userLat, userLon, items.get(position).extra.latitude, items.get(position).extra.longitude));
			}
		}
		else
		{
			holder.title.setText("");
			holder.address.setText("");
		}
		
		
		
		return convertView;
	}
	
	/**
	 * Holds a row's child views so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder
	{
		RelativeLayout topLineWave;
		LinearLayout headerBox;
		TextView header;
		TextView headerSub;
		View topLine;
	    ImageView icon;
		ImageView ciImage;
		TextView title;
		TextView address;
		RelativeLayout arrow;
		View bottomLine;
		RelativeLayout bottomLineGrayWave;

		private ViewHolder()
		{
		}
	}
}
