/*
 * Static helpers shared across the app. They cover ad and VIP state, date strings in the
 * "yyyy.MM.dd", "yyyy.M.d" and "yyyy-MM-dd" formats, opening system settings, a persisted user id,
 * and cached screen size. initDaHangHaiParams chains two network requests, first a timestamp and
 * then remote params, and reports only the params result to its callback. screenWidth and
 * screenHeight are shared static state, filled on first use.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CommonUtil {
    private static int screenWidth;
    private static int screenHeight;


    /**
     * Ads are shown only when the library reports it is not in review state and that ads are
     * enabled.
     */
    public static boolean isShowAd() {
        return BFYMethod.isReviewState() == false && BFYMethod.isShowAdState();
    }

    /**
     * The user counts as VIP whenever ads are off, or otherwise when the "isPro" preference is
     * true.
     */
    public static boolean isVip() {
        return !isShowAd() || PreferenceUtil.getBoolean("isPro", false);
    }


    /**
     * Both strings are parsed as "yyyy.MM.dd" and compared to the millisecond. The result is one
     * of three fixed labels: equal, first later, or first earlier.
     */
    public static String isDateOneBiggerDate(String DATE1, String DATE2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(DATE1);
            dt2 = sdf.parse(DATE2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() >= dt2.getTime()) {
            if (dt1.getTime() == dt2.getTime()) {
                return "等于";
            }
            return "大于";
        } else if (dt1.getTime() < dt2.getTime()) {
            return "小于";
        }
        return "";
    }

    /**
     * Sets the "banAd" preference before leaving the app. From API 21 it opens this app's
     * notification settings, passing package and uid under both the provider keys and the
     * "app_package"/"app_uid" keys. On API 19 exactly it opens the app details page. Below that it
     * opens general settings. Any exception falls back to general settings. The request code is 0
     * in every branch.
     */
    public static void toSetting(Activity activity) {
        PreferenceUtil.put("banAd", true);
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + pkg));
                activity.startActivityForResult(intent, 0);
            } else {
                activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
        }
    }

    /**
     * Returns the day part without leading zeros, e.g. a day field of "05" gives "5". The input
     * needs at least three dot-separated parts.
     */
    public static String getSpecificDate(String date) {
        return Integer.parseInt(date.split("\\.")[2]) + "";
    }

    /**
     * The "E" pattern gives the short weekday name in the default locale. Returns "" when the date
     * cannot be parsed.
     */
    public static String getCalendarWeek(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        try {
            Date date = sdf.parse(dateString);
            return new SimpleDateFormat("E").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a small JSON object with two ad-platform id fields.
     */
    public static String getLocalAdJson() {
        return "{\"gdt_id\":\"\",\"tt_id\":\"" + "YOUR_TT_APP_ID" + "\"}";
    }

    /**
     * Returns "" when the package manager cannot find this package.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Drops leading zeros from month and day but keeps the year as written, e.g. "yyyy-03-05"
     * becomes "yyyy-3-5".
     */
    public static String transDate(String date) {
        String[] split = date.split("-");
        return split[0] + "-" + Integer.parseInt(split[1]) + "-" + Integer.parseInt(split[2]);
    }


    /**
     * Counts whole calendar days from startDate to endDate, both "yyyy-MM-dd". Both are moved to
     * local midnight first, so only the date matters. Going from the 2nd to the 5th of a month
     * gives 3, and an end before the start gives a negative count.
     */
    public static int getGapCount(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date fromDate = null;
        Date toDate = null;
        try {
            fromDate = sdf.parse(startDate);
            toDate = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MILLISECOND, 0);
        //得到2个日期的时间差
        long duration = to.getTime().getTime() - from.getTime().getTime();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms in a day; rounding keeps a day that daylight saving
        // makes 23 or 25 hours long.
        int count = (int) Math.round(duration / (24 * 60 * 60 * 1000.0));
        return count;
    }

    /**
     * The id is made once from two random numbers and the current time, then stored under
     * "userGameId". Each later call returns the stored value unchanged.
     */
    public static String getUserGameId() {
        if (PreferenceUtil.getString("userGameId", "").equals("")) {
            Random r = new Random();
            String data = "user" + r.nextInt(10000) + "a" + r.nextInt(1000) + (float) System.currentTimeMillis();
            PreferenceUtil.put("userGameId", data);
            return data;
        } else {
            return PreferenceUtil.getString("userGameId", "");
        }

    }

    /**
     * Parses day as "yyyy.M.d" and moves it a days, forward or back. The lenient Calendar carries
     * over months, e.g. day 30 plus 3 in a 31-day month gives day 2 of the next month. The result
     * has no leading zeros.
     */
    public static String getDateAfter(String day, int a) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy.M.d");
        Date date = null;
        try {
            date = dft.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + a);
        Date date1 = calendar.getTime();
        String enddate = dft.format(date1);
        return enddate;
    }


    /**
     * Lists every date from begin to end, both inclusive, in "yyyy.M.d" form. It is empty when
     * begin is after end or when parsing fails.
     */
    public static List<String> getDays(String begin, String end) {
        List<String> lPer = new ArrayList<>();
        Date dBegin = null;
        Date dEnd = null;
        DateFormat sdf = new SimpleDateFormat("yyyy.M.d");
        try {
            dBegin = sdf.parse(begin);
            dEnd = sdf.parse(end);
            Calendar calBegin = Calendar.getInstance();
            calBegin.setTime(dBegin);
            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(dEnd);
            // Moving the end one day later lets the strict before() test in the loop still include
            // the end date.
            calEnd.add(Calendar.DAY_OF_MONTH, 1);// 开闭区间
            while (calBegin.before(calEnd)) {
                String dateStr = sdf.format(calBegin.getTime());
                lPer.add(dateStr);
                calBegin.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lPer;
    }


    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Despite the name, the full year-month-day for the timestamp is returned, in the default time
     * zone.
     */
    public static String getMonthAndDayToString(long dataLong) {

        //格式化日期
        Date date = new Date(dataLong);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Measured once and kept for the process. Later calls return the cached width, whatever
     * activity or orientation they are given.
     */
    public static int getScreenWidth(Activity activity) {
        if (screenWidth == 0) {
            DisplayMetrics metric = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

            screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        }

        return screenWidth;

    }

    /**
     * Cached the same way as the width: the first measured height is reused after that.
     */
    public static int getScreenHeight(Activity activity) {
        if (screenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

            screenHeight = metric.heightPixels;  // 屏高（像素）
        }

        return screenHeight;

    }

    /**
     * finalSetAudit is captured before any request, as true when the stored "update_version" param
     * equals the "" default. The server timestamp is used when the first request succeeds.
     * Otherwise the local time in seconds is sent. Either way callback gets the params result, and
     * only after that is "isAudit" set false when finalSetAudit is true.
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {

        boolean finalSetAudit = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean b, String s) {
                if (b) {
                    BFYRequest.getParams(s, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b1) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            callback.onResult(b1);
                            if (finalSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    BFYRequest.getParams(System.currentTimeMillis() / 1000 + "", BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b1) {
                            callback.onResult(b1);
                            if (finalSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives whether the params request succeeded.
     */
    public interface IDaHangHaiParamsCallback {
        public void onResult(boolean b);
    }

    /**
     * Fixed product name and code strings for the VIP purchase.
     */
    public static String getGoodName() {
        return "Octant_VIP";
    }

    public static String getGoodCode() {
        return "octant_pro";

    }

}
