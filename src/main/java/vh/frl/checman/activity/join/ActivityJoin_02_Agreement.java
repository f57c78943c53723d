/*
 * Shows the terms page in a WebView and, when the user moves on, picks the next signup screen from
 * the role code stored in the shared session. The header's next listener is also handed to the
 * radio listener. The static helpers let outside callers reach the header and the routing step.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.AgreementBackListener;
import app.core.AgreementNextListener;
import app.core.AgreementRadioListener;
import app.core.CustomRadioGroup;
import app.core.HeaderLayout;
import app.core.RegistrationRequest;
import app.core.TermsUrls;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;

public class ActivityJoin_02_Agreement extends ActivitySuperCM {
	public final String tag = "ActivityJoin_02_Agreement";

	public static HeaderLayout getHeaderGroup(ActivityJoin_02_Agreement a) {
		return a.headerGroup;
	}

	private HeaderLayout headerGroup;
	private CustomRadioGroup radioGroup;
	private WebView webView;
	/**
	 * Kept so the WebView client can switch JavaScript on after a page finishes.
	 */
	private WebSettings webSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_agreement);
		this.headerGroup = (HeaderLayout) findViewById(R.id.activityJoinAgreement_WriteHeaderButtonGroup);
		headerGroup.leftButton.setOnClickListener(new AgreementBackListener(this));
		AgreementNextListener nextListener = new AgreementNextListener(this);
		headerGroup.rightButton.setOnClickListener(nextListener);
		radioGroup = (CustomRadioGroup) findViewById(R.id.activityJoinAgreement_CustomRadioGroup);
		radioGroup.setRadioGroupListener(new AgreementRadioListener(this, nextListener));
		webView = (WebView) findViewById(R.id.activityJoinAgreement_WebView);
		webView.setWebChromeClient(new AgreementChromeClient());
		webView.setWebViewClient(new AgreementWebViewClient());
		webSettings = webView.getSettings();
		String url = TermsUrls.getTermsUrl();
		webView.loadUrl(url);
	}

	public static void navigateNext(ActivityJoin_02_Agreement a) {
		a.navigateNext();
	}

	/**
	 * Codes 1 and 2 lead to the account form and 3 leads to the staff project search. Any other
	 * code starts no screen, and the user stays here.
	 */
	private void navigateNext() {
		RegistrationRequest request = CMApplication.getInstance().getSession();
		if (request.userNo == 1 || request.userNo == 2) {
			Intent i = new Intent(this, ActivityJoin_03_UserInfo.class);
			startActivity(i);
		} else if (request.userNo == 3) { // 직원일 경우
			Intent i = new Intent(this, ActivityJoin_Staff_02_FindProject.class);
			startActivity(i);
		}
	}

	class AgreementChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}
	}

	class AgreementWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this view and returning true keeps navigation inside the WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is off by default in a WebView, so the first page loads without it; the
			// setting takes effect for pages loaded afterwards.
			webSettings.setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
		}

	}

}
