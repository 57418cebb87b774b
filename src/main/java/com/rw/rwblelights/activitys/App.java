/*
 * Runs once per process to set up shared state: it stores the application context and the default
 * display metrics in static fields, initialises the DaoManager database layer, then derives and
 * caches a two-byte device id. The static getters hand these values to the rest of the app and
 * return null until onCreate has run. A second context slot holds the screen that BaseActivity
 * registers, kept apart from the application context.
 */
package com.rw.rwblelights.activitys;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.rw.rwblelights.common.PreferenceUtils;
import com.rw.rwblelights.core.db.DaoManager;

import java.util.Iterator;
import java.util.List;

public class App extends Application {

    private static Context _context;
    /**
     * The current screen, set and cleared by BaseActivity, so it can be null between screens.
     */
    private static Context _activityContext;
    private static DisplayMetrics _metrics;
    private static byte[] mAndroidId;
    private static App instance;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must be assigned before initAndroidId, which reads it back through getInstance().
        _context = getApplicationContext();
        WindowManager windowsManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        _metrics = new DisplayMetrics();
        windowsManager.getDefaultDisplay().getMetrics(_metrics);

        DaoManager.getInstance().init(_context);
        initAndroidId();
    }

    /**
     * Builds a two-byte id from the first four hex characters of ANDROID_ID + serial,
     * cached in preferences.
     */
    private void initAndroidId(){
        String androidID = PreferenceUtils.getValue(getInstance(),"ANDROID_ID");
        // A new id is derived only when none is stored yet, so the same value is kept across
        // launches.
        if(androidID.length() == 0){
            @SuppressLint("HardwareIds")
            String combine = Settings.Secure
                            .getString(getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)
                            + Build.SERIAL;
            if(combine.length() < 3){
                androidID = "FFFF";
            }else{
                androidID = combine.substring(0,4);
            }
            PreferenceUtils.putValue(getInstance(),"ANDROID_ID",androidID);
        }

        // Parses the four characters as hex and then splits the result into a high and a low byte.
        // For example, "1A2B" gives 6699, which becomes the bytes 0x1A and 0x2B, and the fallback
        // "FFFF" gives two 0xFF bytes.
        int androidIdInt = Integer.valueOf(androidID, 16);
        mAndroidId = new byte[]{(byte) ((androidIdInt & 0xFF00) >> 8), (byte) (androidIdInt & 0xFF)};

    }

    public static byte[] getAndroidId() {
        return mAndroidId;
    }

    /**
     * Scans the running processes for the given pid and returns that process's name, or null when
     * none matches. An entry whose package lookup throws is skipped.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while(i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if(info.pid == pID)
                {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch(Exception e) {
                // Name Not FOund Exception
            }
        }
        return processName;
    }

    public static DisplayMetrics getMetrics() {
        return _metrics;
    }

    public static Context getInstance() {
        return _context;
    }

    public static Context getContext() {
        return _activityContext;
    }

    public static void setContext(Context context) {
        _activityContext = context;
    }

    public static synchronized App getAppInstance(){
        if(instance == null){
            instance = new App();
        }
        return instance;
    }


}
