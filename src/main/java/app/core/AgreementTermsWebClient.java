/*
 * Web client for the agreement-terms fragment that keeps the WebViewClient default for link
 * handling, so the WebView loads followed links itself rather than handing them elsewhere.
 */
package app.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingAgreementTerms;

public class AgreementTermsWebClient extends WebViewClient {

    final FragmentSettingAgreementTerms fragment;

    public AgreementTermsWebClient(FragmentSettingAgreementTerms f) {
        fragment = f;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 有新的頁面連結時在本頁開啟,不開新標簽頁
        return super.shouldOverrideUrlLoading(view, url);
    }

}
