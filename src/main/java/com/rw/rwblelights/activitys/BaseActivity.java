/*
 * Base screen for the app's activities. It applies the stored locale to each screen's context,
 * tints the status bar whenever a layout is set, and registers the live activity with App so other
 * code can reach it through App.getContext(). It also supplies a title setter, back handling and a
 * runtime permission request.
 */
package com.rw.rwblelights.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import com.rw.rwblelights.R;
import com.rw.rwblelights.common.LocalizedUtils;

import java.util.List;

public class BaseActivity extends Activity {

    /**
     * 打开GPS的请求码。
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * 定位权限的请求码。
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    /**
     * Location的Key。
     */
    private static final String LOCATION = "location";

    protected Activity context;

    /**
     * Every screen starts in the language kept by LocalizedUtils.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalizedUtils.attachBaseContext(newBase));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.navigationbar_color),0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        App.setContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared slot only if no newer screen has registered itself meanwhile, because
        // a new activity's onCreate can run before the old one's onDestroy.
        if (App.getContext() == this) App.setContext(null);
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence). The text
     * therefore goes into the layout's text_title view, which any layout using this method must
     * contain.
     */
    public void setTitle(String title) {
        ((TextView)findViewById(R.id.text_title)).setText(title);
    }

    public void onClickedBackBarButtonAction(View view) {
        back(null);
    }

    public void back(View v) {
        this.finish();
    }

    public void requestPermission(String... permissions){
        AndPermission.with(this).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
            }
        }).start();
    }
}
