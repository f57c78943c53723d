/*
 * Serializable category record carrying a key, order, level, and Korean and English names.
 */
package app.core;

import java.io.Serializable;
import java.util.Locale;

public class Category implements Serializable {

    public String key = "";
    public int order = -1;
    public String nameKo = "";
    public String nameEn = "";
    public String shortName = "";
    public int level = -1;

    /**
     * Compares language display names, both rendered in the default locale, so a Korean locale of
     * any country returns nameKo.
     */
    public String getLocalizedName() {
        String language = Locale.getDefault().getDisplayLanguage();
        if (language.equals(Locale.KOREAN.getDisplayLanguage())) {
            return nameKo;
        }
        return nameEn;
    }
}
