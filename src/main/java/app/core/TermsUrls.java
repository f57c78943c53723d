/*
 * Chooses the bundled Korean or English HTML asset for the terms page and the privacy page.
 */
package app.core;

import android.net.Uri;

import java.util.Locale;

public class TermsUrls
{
    public static String getTermsUrl()
    {
        String termsUrl;
        // Both display names are rendered in the default locale, so any Korean locale, whatever
        // its region, gets the _kr page and every other language gets _en.
        if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage()))
            termsUrl = Uri.parse("file:///android_asset/html/terms_kr.html").toString();
        else
            termsUrl = Uri.parse("file:///android_asset/html/terms_en.html").toString();

        return termsUrl;
    }

    public static String getPrivacyUrl()
    {
        String privacyUrl;
        if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage()))
            privacyUrl = Uri.parse("file:///android_asset/html/privacy_kr.html").toString();
        else
            privacyUrl = Uri.parse("file:///android_asset/html/privacy_en.html").toString();

        return privacyUrl;
    }
}
