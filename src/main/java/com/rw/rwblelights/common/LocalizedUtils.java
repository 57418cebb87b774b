/*
 * Keeps the app's chosen display language and applies it to the stored context's resources. An
 * integer code selects the locale: 0 follows the system locale, 1 is simplified Chinese, 2 is
 * traditional Chinese, and any other value is English. setUserLanguage updates the resource
 * configuration and saves the language, country and code to the default SharedPreferences.
 * currentLanguage reads that code back, and attachBaseContext reapplies it at startup. The static
 * methods use the context stored by init, so init or attachBaseContext must run before any of
 * them.
 */
package com.rw.rwblelights.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocalizedUtils {
    public static final String USER_LANGUAGE = "user_language";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_VALUE = "user_Value";

    private static LocalizedUtils instance;
    /**
     * Static and shared by every static method below; it stays null until init runs, and
     * setUserLanguage and currentLanguage need it.
     */
    private static Context mContext;

    public synchronized static LocalizedUtils getInstance() {
        if (instance == null) {
            instance = new LocalizedUtils();
        }
        return instance;
    }

    private LocalizedUtils() {
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Changes the live configuration of the stored context's Resources, then writes three
     * preference entries. For example, code 2 saves the traditional-Chinese language and country
     * strings plus the int 2.
     */
    public static void setUserLanguage(int languageCode) {
        Locale locale = getLocale(languageCode);

        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        mContext.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());

        putValue(mContext, USER_LANGUAGE, locale.getLanguage());
        putValue(mContext, USER_COUNTRY, locale.getCountry());
        putIntValue(mContext, USER_VALUE, languageCode);
    }

    /**
     * Returns 0 when no code has been saved, so a fresh install follows the system locale.
     */
    public static int currentLanguage() {
        return getIntValue(mContext, USER_VALUE);
    }

    public static Locale getLocale(int languageCode) {
        Locale locale;
        switch (languageCode) {
            case 0:
                locale = getSysLocale();
                break;
            case 1:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            default:
                locale = Locale.ENGLISH;
        }
        return locale;
    }

    /**
     * On Android N and later it takes the first entry of the user's preferred locale list; older
     * versions have only the single default locale.
     */
    public static Locale getSysLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * Saves the context and reapplies the saved code, then returns the same context it was given.
     */
    public static Context attachBaseContext(Context context) {
        LocalizedUtils.getInstance().init(context);
        LocalizedUtils.setUserLanguage(currentLanguage());
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale(currentLanguage()));
        return context.createConfigurationContext(configuration);
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getInt(key, 0);
    }

    /**
     * A null value is stored as an empty string. commit writes synchronously and returns whether
     * the write succeeded.
     */
    private static boolean putValue(Context context, String key, String value) {
        if (value == null) {
            value = "";
        }
        SharedPreferences sp = getSharedPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putIntValue(Context context, String key, int value) {
        SharedPreferences sp = getSharedPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
