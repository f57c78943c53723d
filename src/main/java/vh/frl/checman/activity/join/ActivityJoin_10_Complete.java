/*
 * Final join screen: it shows an underlined sign-up-done message, sends a close broadcast through
 * CloseActivitiesBroadcaster as soon as it is created, and hands the login button to
 * JoinCompleteLoginClickListener.
 */
package vh.frl.checman.activity.join;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.core.CloseActivitiesBroadcaster;
import app.core.JoinCompleteLoginClickListener;

import vh.frl.checman.R;

public class ActivityJoin_10_Complete extends Activity {

	public final String tag = "ActivityJoin_10_Complete";

	protected CloseActivitiesBroadcaster loginHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_complete);

		TextView infoText = (TextView) findViewById(R.id.activityJoinComplete_TextView_info2);  
		
		// Wrapping the string in <u> tags and passing it through Html.fromHtml is what makes it
		// show underlined; plain setText would show the tags as text.
		String strUnderline = "<u>" + getResources().getString(R.string.doneSigningUp) + "</u>";
		infoText.setText(Html.fromHtml(strUnderline));
		
		
		loginHelper = new CloseActivitiesBroadcaster(this);
		loginHelper.sendCloseBroadcast();

		
		
		// 로그인 버튼
		findViewById(R.id.activityJoinComplete_ImageButtonIconText_login).setOnClickListener(new JoinCompleteLoginClickListener(this));

	}

}
