/*
 * Tab bar button with an icon, a title and a numeric badge, toggled by the shared check-box touch
 * handling. The attribute constructor reads the checked and normal image backgrounds, inflates the
 * layout with them, and then sets the title. The state colors pair those backgrounds with a white
 * title when unchecked and a second font color when checked.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class NavigationButton extends CustomCheckBox {
	
	private final int selectedIconResId = R.drawable.tabbar_icon_home_selected;
	private final int normalIconResId   = R.drawable.tabbar_icon_home_normal;
	private View rootView;
	private TextView badgeText;
	
	
	public NavigationButton(Context context) {
		// This constructor inflates nothing, so titleText, badgeText and rootView stay null, and
		// the setters below need the attribute constructor.
		super(context);
	}
	
	public NavigationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonTypeCustomView);
		
		int checked = ta.getResourceId(9, 0);
		int normal = ta.getResourceId(10, 0);
		
		// Must run before the title is set, because titleText exists only after inflation.
		initView(context, checked, normal);
		
		String title = ta.getString(0);
		if (title != null)	titleText.setText(title.toString());
		
		ta.recycle();
	}
	
	private void initView(Context context, int checkedBgResId, int normalBgResId) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.layout_navigation_button, this, false);
		
		addView(rootView);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.layoutNavigationButton_RelativeLayout_root);
		imageView = (ImageView)rootView.findViewById(R.id.layoutNavigationButton_ImageView);
		titleText = (TextView)rootView.findViewById(R.id.layoutNavigationButton_TextView_text1);
		badgeText =  (TextView)rootView.findViewById(R.id.layoutNavigation_TextView_badge);
		
		setStateColors(normalBgResId, checkedBgResId, R.color.button_font_color_white, R.color.button_font_color_3);
		setChecked(false);
		super.attachTouchListener(rootView);
	}
	
	public void setText(String t) {
		titleText.setText("" + t);
	}
	
	/**
	 * Any count, zero included, is shown and makes the badge visible; call hideBadge to hide it.
	 */
	public void setBadge(int count) {
		badgeText.setVisibility(View.VISIBLE);
		badgeText.setText("" + count);
	}
	
	public void hideBadge() {
		badgeText.setVisibility(View.GONE);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		rootView.setOnClickListener(l);
	}

}
