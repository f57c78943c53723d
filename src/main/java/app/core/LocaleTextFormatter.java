/*
 * Builds display strings whose part order depends on whether the default language is Korean, each
 * method picking one of two fixed arrangements of its inputs or of a WorkRecord's memo, subtitle
 * and createdAt. Every method repeats the same test, and the Korean arrangements join some parts
 * with no space.
 */
package app.core;

import android.text.Html;
import android.text.SpannableStringBuilder;

import java.util.Locale;

public class LocaleTextFormatter {
  public static String formatName(WorkRecord workRecord) {
    // Both sides are language names rendered in the default locale, so the test holds whenever the
    // default language is Korean, whatever the country.
    if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
      return workRecord.memo + workRecord.subtitle + " " + workRecord.createdAt;
    } else {
      return workRecord.createdAt + " " + workRecord.subtitle;
    }
  }

  public static String formatFullName(WorkRecord workRecord) {
    if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
      return workRecord.memo + workRecord.subtitle + " " + workRecord.createdAt;
    } else {
      return workRecord.createdAt + " " + workRecord.subtitle + " " + workRecord.memo;
    }
  }

  public static String formatThreeParts(String first, String second,
                                                         String third) {
    if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
      // With first "A", second "B" and third "C" this gives "BA C", and the other branch gives "C
      // A B".
      return second + first + ' ' + third;
    } else {
      return third + ' ' + first + ' ' + second;
    }
  }

  public static String formatPair(String english, String korean) {
    if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
      return korean + english;
    } else {
      return english + ' ' + korean;
    }
  }

  /**
   * Inputs go into the markup unescaped, so tags inside them are parsed too; in both orders the
   * bold span wraps first and second.
   */
  public static SpannableStringBuilder formatHtmlThreeParts(String first, String second, String third) {
    if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
      return new SpannableStringBuilder(Html.fromHtml("<b>" + second + first + "</b> " + third));
    } else {
      return new SpannableStringBuilder(Html.fromHtml(third + " <b>" + first + " " + second + "</b>"));
    }
  }

  /**
   * The Korean branch leaves out createdAt; the other branch equals formatName's.
   */
  public static String formatCompactName(WorkRecord workRecord) {
    if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
      return workRecord.memo + workRecord.subtitle;
    } else {
      return workRecord.createdAt + " " + workRecord.subtitle;
    }
  }
}
