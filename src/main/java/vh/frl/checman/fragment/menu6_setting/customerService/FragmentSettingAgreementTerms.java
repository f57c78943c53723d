/*
 * Shows a web page under a header title, both given through setTitleAndUrl, which has to be called
 * before the view is created because onViewCreated loads the URL and initViews sets the title from
 * those fields. The WebView runs JavaScript. Page navigation is handed to AgreementTermsWebClient.
 * Script alerts go to the inner chrome client, which accepts them without showing any dialog.
 * initViews reads headerGroup, so it only works after onCreateView has run; it also wires the
 * header's left button to AgreementTermsBackClick.
 */
package vh.frl.checman.fragment.menu6_setting.customerService;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AgreementTermsWebClient;
import app.core.AppLog;
import app.core.AgreementTermsBackClick;
import app.core.HeaderLayout;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/*
 * 약관 웹뷰를 보여주는 프래그먼트
 */
public class FragmentSettingAgreementTerms extends BaseFragment {
	/**
	 * Name reported by getFragmentName.
	 */
	public static String TAG = "FragmentSettingAgreementTerms"; 

	private HeaderLayout headerGroup;
	private WebView webView;
	
	/**
	 * Both default to empty, so if setTitleAndUrl is never called the header title is blank and
	 * loadUrl is called with an empty string.
	 */
	private String title = "";
	private String url = "";
	
	/**
	 * Static accessor giving code that only holds the fragment access to its mainActivity field.
	 */
	public static ActivityMain getMainActivity( FragmentSettingAgreementTerms f ) {
		return f.mainActivity;
	}
	
	@Override
	public boolean isSelfView() {
		return true;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public boolean isOtherView() {
		return false;
	}
	
	/**
	 * Only stores the values; nothing is reloaded, so a call after onViewCreated does not change
	 * the page already loaded.
	 */
	public void setTitleAndUrl( String a_title, String a_url ) {
		title = a_title;
		url = a_url;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate( R.layout.fragment_setting_agreement, null );
		
		// 헤더 영역
		headerGroup = (HeaderLayout) view.findViewById( R.id.fragmentSettingAgreement_WriteHeaderButtonGroup );
		
		// 웹뷰 객체
		webView = (WebView) view.findViewById( R.id.fragmentSettingAgreement_WebView );
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		AppLog.e( getClass().getSimpleName(), "onViewCreated()" );
		
		super.onViewCreated(view, savedInstanceState);
		
		// 웹뷰 설정
		WebSettings webSettings = webView.getSettings();
		// Scripts on the terms page run; their alert calls are answered by
		// AgreementTermsChromeClient below.
		webSettings.setJavaScriptEnabled( true );
		webSettings.setLoadsImagesAutomatically( true );
		webView.setVerticalScrollbarOverlay( true );
		// Both clients are installed before loadUrl so that the very first load already goes
		// through them.
		webView.setWebChromeClient( new AgreementTermsChromeClient() );
		webView.setWebViewClient(new AgreementTermsWebClient(this));
		webView.loadUrl(url);
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		AppLog.e( getClass().getSimpleName(), "onActivityCreated()" );
		super.onActivityCreated(savedInstanceState);
	}

	
	@Override
	public void onStart() {
		AppLog.e( getClass().getSimpleName(), "onStart()" );
		super.onStart();
	}
	
	
	@Override
	public void onResume() {
		AppLog.e( getClass().getSimpleName(), "onResume()" );
		super.onResume();
	}

	
	@Override
	public void onPause() {
		AppLog.e( getClass().getSimpleName(), "onPause()" );
		super.onPause();
	}

	
	@Override
	public void onStop() {
		AppLog.e( getClass().getSimpleName(), "onStop()" );
		super.onStop();
	}

	
	@Override
	public void onDestroyView() {
		AppLog.e( getClass().getSimpleName(), "onDestroyView()" );
		super.onDestroyView();
	}

	
	@Override
	public void onDestroy() {
		AppLog.e( getClass().getSimpleName(), "onDestroy()" );
		super.onDestroy();
	}

	
	@Override
	public void onDetach() {
		AppLog.e( getClass().getSimpleName(), "onDetach()" );
		super.onDetach();
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		AppLog.e( getClass().getSimpleName(), "onSaveInstanceState()" );
		super.onSaveInstanceState(outState);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void refreshData() {
	}
	
	@Override
	public void initViews() {
		// 헤더 설정
		headerGroup.titleText.setText( title );
		
		// Title comes from the value stored by setTitleAndUrl, so that call must come first.
		headerGroup.leftButton.setOnClickListener( new AgreementTermsBackClick(this) );
	}
	
	/*
	 * 웹 크롬 클라이언트
	 */
	class AgreementTermsChromeClient extends WebChromeClient {
		/**
		 * Private constructor: only the enclosing fragment creates this client.
		 */
		private AgreementTermsChromeClient() {
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Confirming at once and returning true tells the WebView the alert was handled, so no
			// dialog appears and the script goes on as if OK was pressed.
			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
		}
	}
}
