/*
 * Gathers static helpers that share no state: string checks, cache-file setup, API level tests,
 * phone and date formatting, dialogs and text spans. getCachePath and getCacheUri both go through
 * getCacheFile, which picks external or internal storage through isExternalStorageMounted and
 * getExternalDataPath and enforces a free-space floor. showSimpleDialog delegates to showDialog,
 * and both dialog builders use isHoneycombOrLater to choose a themed builder. The relative-time
 * and label builders read the clock, compare calendar fields against a target, and hand the final
 * wording to DateFormatter2 and string resources.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import vh.frl.checman.R;

public class SpanColorizer {
    /**
     * Besides null and "", any casing of the literal text "null" counts as empty, so "NULL"
     * returns true, while a whitespace-only string such as " " returns false.
     */
    public static boolean isNullOrEmptyString(String s) {
        return s == null || s.length() <= 0 || s.equalsIgnoreCase("null");
    }

    /**
     * Null maps to "" so callers can chain string calls without a null check; otherwise leading
     * and trailing whitespace is stripped.
     */
    public static String trimOrEmpty(String s) {
        if (s != null) {
            return s.trim();
        }
        return "";
    }

    /**
     * The listener is attached before the animation starts so the view becomes visible when the
     * start callback fires; it replaces any listener already set on that animation.
     */
    public static void startAnimationWithVisibility(View v, Animation animation) {
        animation.setAnimationListener(new VisibilityAnimationListener(v));
        v.startAnimation(animation);
    }

    public static void copyStream(InputStream input, OutputStream output) {
        // Copies until end of stream in 1 KB chunks. Any exception stops the copy and is rethrown
        // unchecked, and neither stream is closed here.
        try {
            byte[] buffer = new byte[1024]; // Adjust if
            // you want
            int bytesRead;
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                // Only bytesRead bytes are written, since a read may fill just part of the buffer.
                output.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True only for the MEDIA_MOUNTED state, so storage mounted read-only reports a different
     * state and gives false.
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when getCacheFile refuses for lack of space, otherwise the absolute path of the
     * freshly emptied cache file.
     */
    public static String getCachePath(Context context, String fName) {
        File cacheFForm = getCacheFile(context, fName);
        if (cacheFForm == null) {
            return null;
        }
        return cacheFForm.getAbsolutePath();
    }

    /**
     * Same null rule as getCachePath, but wraps the file in a file-scheme Uri.
     */
    public static Uri getCacheUri(Context context, String fName) {
        File cacheFForm = getCacheFile(context, fName);
        if (cacheFForm == null) {
            return null;
        }
        return Uri.fromFile(cacheFForm);
    }

    /**
     * With external storage mounted the file is fName inside cache/myphoto/ under the app's
     * external data path; otherwise it is fName plus ".jpg" in the app's private files directory.
     * Either way at least 2 MB must remain beyond a four-block reserve, and any old file of that
     * name is replaced by an empty one.
     */
    public static File getCacheFile(Context context, String fName) {
        File cacheFile = null;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs state = new StatFs(path.getPath());
            long blocleSize = state.getBlockSize();
            long blockAvailable = state.getAvailableBlocks();
            // Usable space is available blocks minus four, times block size; for example 4096-byte
            // blocks with 500 available give 4096 * 496 = 2,031,616 bytes, under 2,097,152, so
            // null is returned.
            while ((blocleSize * (blockAvailable - 4)) < 1024 * 1024 * 2) {
                long overSize = blocleSize * (blockAvailable - 4);
                if (1024 * 1024 * 2 - overSize > 0) {
                    return null;
                }
                state.restat(path.getPath());
                blockAvailable = state.getAvailableBlocks();
            }
            // Check extenal data path
            File dataDir = new File(getExternalDataPath(context) + "/"
                    + "cache/myphoto/");
            // mkdirs also creates every missing parent directory in the chain.
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }

            cacheFile = new File(dataDir, fName);

        } else {// trường hợp k có sd card. lưu trong data
            // Without mounted external storage the same 2 MB check runs against the device data
            // partition.
            File path = Environment.getDataDirectory();
            StatFs state = new StatFs(path.getPath());
            long blocleSize = state.getBlockSize();
            long blockAvailable = state.getAvailableBlocks();
            while ((blocleSize * (blockAvailable - 4)) < 1024 * 1024 * 2) {
                long overSize = blocleSize * (blockAvailable - 4);
                if (1024 * 1024 * 2 - overSize > 0) {
                    return null;
                }
                state.restat(path.getPath());
                blockAvailable = state.getAvailableBlocks();
            }
            // getFileStreamPath resolves the name inside the app's private files directory.
            cacheFile = context.getFileStreamPath(fName + ".jpg");
        }
        // Disk limit OK. Write cache file now
        if (cacheFile.exists()) {
            // Any earlier file of that name is removed so the caller starts from an empty file.
            cacheFile.delete();
        }
        try {
            // A failed create is ignored and the File is returned anyway, so it may not exist on
            // disk.
            cacheFile.createNewFile();
        } catch (IOException e1) {
        }
        return cacheFile;
    }

    /**
     * Each version check is true on that release and every later API level.
     */
    public static boolean isFroyoOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean isGingerbreadOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Both dialog builders use this to decide whether the themed AlertDialog.Builder constructor
     * may be called.
     */
    public static boolean isHoneycombOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Yields the external storage root followed by /Android/data/<package name>/data/, ending in a
     * slash; it does not check that storage is mounted or that the folder exists.
     */
    public static String getExternalDataPath(Context context) {
        StringBuffer path = new StringBuffer();
        path.append(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        path.append("/Android/data/");
        path.append(context.getPackageName());
        path.append("/data/");
        return path.toString();
    }

    /**
     * Only strings of exactly 10 or 11 digits match: "01012345678" splits 3-4-4 into
     * "010-1234-5678", and "0212345678" splits 3-3-4 into "021-234-5678". Anything else, including
     * input that already has hyphens, is returned unchanged.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (!Pattern.matches("(\\d{3})(\\d{3,4})(\\d{4})", phoneNumber)) {
            return phoneNumber;
        }

        phoneNumber = phoneNumber.replaceAll("(\\d{3})(\\d{3,4})(\\d{4})",
                "$1-$2-$3");
        return phoneNumber;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that holds v; flag 0
     * adds no extra conditions.
     */
    public static void hideKeyboard(Context baseContext, View v) {
        InputMethodManager imm = (InputMethodManager) baseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Only the exact values 50, 100, 200, 500 and 1000 map to string resources; any other level,
     * such as 300, yields "".
     */
    public static String getLevelLabel(Context context, int lvl) {
        if (lvl == 50) {
            return context.getString(R.string.level_50m);
        } else if (lvl == 100) {
            return context.getString(R.string.level_100m);
        } else if (lvl == 200) {
            return context.getString(R.string.level_200m);
        } else if (lvl == 500) {
            return context.getString(R.string.level_500m);
        } else if (lvl == 1000) {
            return context.getString(R.string.level_1k);
        }

        return "";
    }

    /**
     * Takes hours 0 to 24. Hours 12 to 23 get the pm label, with 12 kept as "12" and 13 shown as
     * "01"; hours 0 to 11 and 24 get am, with 24 shown as "00". For example, 18 and 5 give the pm
     * label, "06", the hour label, then "05" and the minute label.
     */
    public static String formatTimeOfDay(Context context, int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        if (hour > 11 && hour != 24) {
            sb.append(context.getResources().getString(R.string.pm) + " ");
            if (hour == 12) {
                sb.append(String.format("%02d", hour));
            } else {
                sb.append(String.format("%02d", (hour - 12)));
            }
        } else {
            sb.append(context.getResources().getString(R.string.am) + " ");
            if (hour == 24) {
                sb.append(String.format("%02d", 0));
            } else {
                sb.append(String.format("%02d", hour));
            }
        }
        sb.append(context.getResources().getString(R.string.hour) + " ");
        sb.append(String.format("%02d", minute)
                + context.getResources().getString(R.string.minute));
        return sb.toString();
    }

    /**
     * Compares display-language names, so any Korean default locale matches regardless of country.
     * Year 5, month 3, day 7 gives "0005년 03월 07일" there and "0005. 03. 07" elsewhere. month is
     * printed as passed, so a Calendar MONTH value needs +1 first.
     */
    public static String formatDate(Context context, int year, int month, int dayOfMonth) {
        StringBuilder sb = new StringBuilder();
        if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
            sb.append(String.format("%04d", year) + "년" + " ");
            sb.append(String.format("%02d", month) + "월" + " ");
            sb.append(String.format("%02d", dayOfMonth) + "일");
        } else {
            sb.append(String.format("%04d", year) + ". ");
            sb.append(String.format("%02d", month) + ". ");
            sb.append(String.format("%02d", dayOfMonth));
        }
        return sb.toString();
    }

    /**
     * Shows an untitled, cancelable dialog with only the yes button, and listener runs when that
     * button is pressed.
     */
    public static void showSimpleDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        showDialog(context, null, msg, listener, null, true);
    }

    /**
     * Builds and shows at once. A title is set only when non-empty, a cancel button only when a
     * negative listener is given, and the yes button is added even when its listener is null.
     */
    @SuppressLint("NewApi")
    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener
            , boolean canCancel) {
        AlertDialog.Builder builder;
        if (isHoneycombOrLater()) builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        else builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setCancelable(canCancel)
                .setPositiveButton(R.string.button_yes, positiveBtnClickListener);

        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }

        if (negativeBtnClickListener != null) {
            builder.setNegativeButton(R.string.button_cancel, negativeBtnClickListener);
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Follows the same title and button rules as showDialog but takes caller-supplied button
     * texts. It returns the dialog unshown, so the caller must call show(), and negativeBtnTitle
     * is ignored when the negative listener is null.
     */
    @SuppressLint("NewApi")
    public static AlertDialog createDialog(Context context, String title, String msg, DialogInterface.OnClickListener positiveBtnClickListener,
                                   String positiveBtnTitle, DialogInterface.OnClickListener negativeBtnClickListener, String negativeBtnTitle, boolean canCancel) {
        AlertDialog.Builder builder;
        if (isHoneycombOrLater()) builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        else builder = new AlertDialog.Builder(context);
        builder.setMessage(msg).setCancelable(canCancel)
                .setPositiveButton(positiveBtnTitle, positiveBtnClickListener);

        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }

        if (negativeBtnClickListener != null) {
            builder.setNegativeButton(negativeBtnTitle, negativeBtnClickListener);
        }

        return builder.create();
    }

    public static SpannableStringBuilder styleUnderlinedText(String text, int color, int textSize) {
        // text is parsed as HTML inside the <u> tags, so markup or entities in it are interpreted;
        // for example "a &amp; b" displays as "a & b", underlined.
        SpannableStringBuilder spannable = new SpannableStringBuilder(Html.fromHtml("<u>" + text + "</u>"));
        // Spans cover the whole parsed text. A color of 0 or a non-positive size
        // skips that span, and the size is in pixels.
        if (color != 0) {
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (textSize > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(textSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Despite its name, nowDate is the past moment being described. The method compares it field
     * by field with the current clock and picks the first match from: three or more days back (a
     * short date, with a last-year prefix when the year is one less), two days, one day, whole
     * hours, whole minutes, else "just before".
     */
    public static String getRelativeTime(Context context, Date nowDate) {
        Calendar now = Calendar.getInstance();
        int nowY = now.get(Calendar.YEAR);
        Integer nowD = Integer.valueOf(String.format("%04d%02d%02d",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE)));
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMinute = now.get(Calendar.MINUTE);

        // The same Calendar is reused for the target, so every current-time field must be read
        // before this line.
        now.setTimeInMillis(nowDate.getTime());

        int y = now.get(Calendar.YEAR);
        Integer d = Integer.valueOf(String.format("%04d%02d%02d",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE)));
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String timeOfDay = "";
        if (now.get(Calendar.AM_PM) == Calendar.AM) {
            timeOfDay = context.getString(R.string.am);
        } else {
            timeOfDay = context.getString(R.string.pm);
        }

        // diffDay subtracts yyyymmdd integers, so it counts days only within one month. Day 01 of
        // a month against day 30 of the month before gives 100 + 1 - 30 = 71, which falls into the
        // three-or-more branch.
        int diffDay = nowD - d;
        int diffHour = nowHour - hour;
        int diffMinute = nowMinute - minute;

        if (diffDay >= 3) {
            if (nowY == (y + 1)) {
                return context.getString(R.string.lastYear) + " "
                        + DateFormatter2.formatShortDateTime(context, nowDate);
            } else {
                return DateFormatter2.formatShortDateTime(context, nowDate);
            }
        }

        // Calendar.HOUR runs 0 to 11 and minutes are not padded, so 12:05 pm prints "0" and "5"
        // with the pm label. The Korean form puts am/pm first, and other languages put it last.
        if (diffDay >= 2) {
            if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())){
                return String.format("%s %s %d시 %d분", context.getString(R.string.theDayBeforeYesterday), timeOfDay,
                        now.get(Calendar.HOUR), now.get(Calendar.MINUTE));
            } else {
                return String.format("%s %d:%d %s", context.getString(R.string.theDayBeforeYesterday),
                        now.get(Calendar.HOUR), now.get(Calendar.MINUTE), timeOfDay);
            }
        } else if (diffDay >= 1) {
            if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())){
                return String.format("%s %s %d시 %d분", context.getString(R.string.yesterday), timeOfDay,
                        now.get(Calendar.HOUR), now.get(Calendar.MINUTE));
            } else {
                return String.format("%s %d:%d %s", context.getString(R.string.yesterday),
                        now.get(Calendar.HOUR), now.get(Calendar.MINUTE), timeOfDay);
            }
        }

        // Hours and minutes are clock-field differences, not elapsed time: 13:50 against a current
        // 14:20 gives diffHour 1 and "1 hour", while 14:05 against 14:20 gives 0 hours and "15
        // minutes".
        if (diffHour == 1) {
            return diffHour + " " + context.getString(R.string.before_hour);
        } else if (diffHour > 1) {
            return diffHour + " " + context.getString(R.string.before_hours);
        }

        if (diffMinute == 1) {
            return diffMinute + " " + context.getString(R.string.before_minute);
        } else if (diffMinute > 1) {
            return diffMinute + " " + context.getString(R.string.before_minutes);
        }

        // Same minute or a future target lands here.
        return context.getString(R.string.justBefore);
    }

    /**
     * Unlike getRelativeTime, the year is checked before the day difference. A target two or more
     * years back gets a full date-time, and one exactly one year back gets the last-year prefix.
     */
    public static String getRelativeDate(Context context, Date nowDate) {
        Calendar now = Calendar.getInstance();
        int nowY = now.get(Calendar.YEAR);
        Integer nowD = Integer.valueOf(String.format("%04d%02d%02d",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE)));
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMinute = now.get(Calendar.MINUTE);

        now.setTimeInMillis(nowDate.getTime());

        int y = now.get(Calendar.YEAR);
        Integer d = Integer.valueOf(String.format("%04d%02d%02d",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE)));
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String timeOfDay = "";
        if (now.get(Calendar.AM_PM) == Calendar.AM) {
            timeOfDay = context.getString(R.string.am);
        } else {
            timeOfDay = context.getString(R.string.pm);
        }

        int diffDay = nowD - d;
        int diffHour = nowHour - hour;
        int diffMinute = nowMinute - minute;

        // Because this check comes first, a target from the previous calendar year is labeled last
        // year even if it was only hours ago.
        if (nowY > (y + 1)) {
            return DateFormatter2.formatFullDateTime(context, nowDate);
        }

        if (nowY == (y + 1)) {
            return context.getString(R.string.lastYear) + " "
                    + DateFormatter2.formatShortDateTime(context, nowDate);
        }

        if (diffDay >= 3) {
            return DateFormatter2.formatShortDateTime(context, nowDate);
        }

        // The day count is a literal digit placed right before the before_days string, then the
        // time; the Korean form adds one trailing space.
        if (diffDay >= 2) {
            if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())){
                return String.format("2%s %s ", context.getString(R.string.before_days),
                        DateFormatter2.formatTime(context, nowDate, true));
            } else {
                return String.format("2%s %s", context.getString(R.string.before_days),
                        DateFormatter2.formatTime(context, nowDate, true));
            }
        } else if (diffDay >= 1) {
            if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())){
                return String.format("1%s %s ", context.getString(R.string.before_day),
                        DateFormatter2.formatTime(context, nowDate, true));
            } else {
                return String.format("1%s %s", context.getString(R.string.before_day),
                        DateFormatter2.formatTime(context, nowDate, true));
            }
        }

        // The same day, or a later date in the same year, shows only the time.
        return DateFormatter2.formatTime(context, nowDate, true);
    }

    /**
     * A null cal returns the current time with no label.
     */
    public static DateEntry buildDayLabel(Context context, Calendar cal, boolean includeTime) {
        DateEntry dl = new DateEntry();
        if (cal == null) {
            TimeZone currentTimeZone = TimeZone.getDefault();

            Calendar nowCal = Calendar.getInstance();
            nowCal.setTimeZone(currentTimeZone);
            dl.date = nowCal;
            return dl;
        }

        dl.date = cal;

        TimeZone currentTimeZone = TimeZone.getDefault();

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeZone(currentTimeZone);

        // Compares year, month and date of cal in its own zone against now in the default zone;
        // adding 1 to both months cancels out.
        if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
                && (cal.get(Calendar.MONTH) + 1) == (nowCal.get(Calendar.MONTH) + 1)
                && cal.get(Calendar.DATE) == nowCal.get(Calendar.DATE)) {
            dl.label = context.getString(R.string.today);
            if (includeTime) {
                Date trd = new Date();
                trd.setTime(cal.getTimeInMillis());
                // Korean puts the today label first, then the time with weekday; other languages
                // put the time first, then ", " and the label.
                if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
                    dl.label += " " + DateFormatter2.formatTimeWithWeekday(context, trd);
                } else {
                    dl.label = DateFormatter2.formatTimeWithWeekday(context, trd) + ", " + dl.label;
                }
            }
        } else {
            Date trd = new Date();
            trd.setTime(cal.getTimeInMillis());
            // Other days get a date with weekday, with no time even when includeTime is true.
            dl.label = DateFormatter2.formatDateWithWeekday(context, trd);
        }

        return dl;
    }

    /**
     * A null cal sets only date to now. The current year shows the month alone. The previous year
     * adds the last-year label, before the month in Korean or after it with ". " elsewhere. Older
     * years get the month followed by the year number.
     */
    public static DateEntry buildYearLabel(Context context, Calendar cal) {
        DateEntry dl = new DateEntry();
        if (cal == null) {
            dl.date = Calendar.getInstance();
            return dl;
        }

        dl.date = cal;

        TimeZone currentTimeZone = TimeZone.getDefault();

        // Set Default Timezone for Date Calculation
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeZone(currentTimeZone);

        if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
            Date trd = new Date();
            trd.setTime(cal.getTimeInMillis());
            dl.label = DateFormatter2.formatMonth(context, trd);
        } else {
            Date trd = new Date();
            trd.setTime(cal.getTimeInMillis());
            if (cal.get(Calendar.YEAR) == (nowCal.get(Calendar.YEAR) - 1)) {
                if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
                    dl.label = context.getString(R.string.lastYear) + " "
                            + DateFormatter2.formatMonth(context, trd);
                } else {
                    dl.label = DateFormatter2.formatMonth(context, trd) + ". " + context.getString(R.string.lastYear);
                }

            } else {
                dl.label = DateFormatter2.formatMonth(context, trd) + " "
                        + cal.get(Calendar.YEAR);
            }
        }
        return dl;
    }

    public static DateEntry buildYearOnlyLabel(Context context, Calendar cal) {
        DateEntry dl = new DateEntry();
        if (cal == null) {
            dl.date = Calendar.getInstance();
            return dl;
        }

        dl.date = cal;

        TimeZone currentTimeZone = TimeZone.getDefault();

        // Set Default Timezone for Date Calculation
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeZone(currentTimeZone);

        // The yearOnly resource is used as a format string with cal's year as its only argument.
        dl.label = String.format(context.getString(R.string.yearOnly), cal.get(Calendar.YEAR));
        return dl;
    }

    /**
     * Replaces every occurrence of the literal tokens <team_all> and <team_etc>; a null msg throws
     * NullPointerException.
     */
    public static String replaceTeamPlaceholders(Context context, String msg) {
        String allTeamName = context.getString(R.string.allGroup);
        String etcTeamName = context.getString(R.string.noGroup);
        msg = msg.replace("<team_all>", allTeamName);
        msg = msg.replace("<team_etc>", etcTeamName);
        return msg;
    }

    /**
     * Links are collected once as an array, so color spans added in the loop are not revisited.
     * Each URLSpan is re-added over its same range with flags 0, and a nonzero linkColor adds a
     * ForegroundColorSpan over exactly that range.
     */
    public static void applyLinkColor(Spannable spanText, int linkColor) {
        for (URLSpan span : spanText.getSpans(0, spanText.length(), URLSpan.class)) {
            int start = spanText.getSpanStart(span);
            int end = spanText.getSpanEnd(span);

            spanText.removeSpan(span);
            spanText.setSpan(span, start, end, 0);

            if (linkColor != 0) {
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(linkColor);
                spanText.setSpan(foreSpan, start, end, 0);
            }
        }
    }
}
