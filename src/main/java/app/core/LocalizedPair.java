/*
 * Serializable pair of English and Korean texts with their short forms, plus one localized text
 * chosen at construction.
 */
package app.core;

import java.io.Serializable;
import java.util.Locale;

public class LocalizedPair implements Serializable {

    public String english = "";
    public String korean = "";
    public String englishShort = "";
    public String koreanShort = "";
    public String localized = "";

    public LocalizedPair(String en, String ko, String enShort, String koShort) {
        english = en;
        korean = ko;
        englishShort = enShort;
        koreanShort = koShort;
        // Fixed at construction, so a later change of the default locale leaves it as it was; the
        // short forms get no localized counterpart.
        localized = pickLocalized(en, ko);
    }

    private String pickLocalized(String en, String ko) {
        String language = Locale.getDefault().getDisplayLanguage();
        if (language.equals(Locale.KOREAN.getDisplayLanguage())) {
            return ko;
        }
        return en;
    }
}
