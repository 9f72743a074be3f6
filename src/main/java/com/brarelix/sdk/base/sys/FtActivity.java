/*
 * Hosts an ad view in a full Activity. A caller builds the launch Intent with
 * getIntentToFtActivity or sendIntentToFtActivity, putting a theme id and the name of a
 * ViewFactory class into the extras. onCreate applies the theme, creates the factory by
 * reflection, and asks it for a JumpView from the same extras. When the view dismisses itself
 * through the JumpViewListener callback, the Activity finishes. If any step fails, the Activity
 * finishes at once. Back needs two presses within one second.
 */
package com.brarelix.sdk.base.sys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.base.view.JumpViewListener;

/**
 * 与FtService不同，本类是一个Activity，它会加载一个 JumpView 或它的子类的View，展示出来
 */
public final class FtActivity extends Activity implements JumpViewListener {
    /**
     * Extra holding a theme resource id; onCreate ignores 0 and android.R.style.Theme.
     */
    public static final String themeKey = "theme";
    /**
     * Extra holding the fully qualified name of a ViewFactory class, which onCreate creates by
     * reflection.
     */
    public static final String adapterKey = "adapterclassname";
    private static final String TAG = FtActivity.class.getSimpleName();
    private JumpView view;
    private ViewFactory adapter;

    /**
     * Time of the last Back press that only showed the toast.
     */
    private long lastBackPressTime = 0L;

    /**
     * 从一个context和bundle数据,来创建一个intent
     */
    public static final Intent getIntentToFtActivity(Context context, Bundle extraData, Class adapterCls, int theme) {
        // With no context there is nothing to resolve the component against, so callers get null
        // instead of an Intent.
        if (context == null) {
            return null;
        }
        Intent intent = new Intent();
        // The component is named by class name within the caller's package, so FtActivity must be
        // declared in that app's manifest; isFtActivityReg checks this.
        intent.setClassName(context, FtActivity.class.getName()); //注意组件的类名
        intent.putExtras(extraData);
        intent.putExtra(themeKey, theme);
        intent.putExtra(adapterKey, adapterCls.getName());
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) { //如果传进来的不是Activity 则需要加新flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 查看manifest声明中有没有声明FtActivity
     */
    public static final boolean isFtActivityReg(Context context) {
        boolean result = false;
        if (context != null) {
            Intent intent = new Intent();
            intent.setClassName(context, FtActivity.class.getName());
            // A non-empty match list means the manifest declares the component.
            result = context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
        }
        return result;
    }

    /**
     * 根据传入的extraData bundle和ViewFactory类启动FtActivity
     */
    public static final boolean sendIntentToFtActivity(Context context, Bundle extraData, Class adapterCls, int themeResId) {
        // Returns false only when the context is null, because that is the only way
        // getIntentToFtActivity returns null.
        Intent intent = getIntentToFtActivity(context, extraData, adapterCls, themeResId);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }


    @Override
    public final void onBackPressed() {
        // Only a second press within 1000 ms of the previous one closes the Activity. Example:
        // presses at t = 0 and t = 800 close it. Presses at t = 0 and t = 1500 only show the toast
        // again and restart the window at 1500.
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastBackPressTime <= 1000L) {
            super.onBackPressed();
        } else {
            this.lastBackPressTime = currentTime;
            Toast.makeText(this, "再按一次返回键返回", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在onCreate中加载一个指定的JumpView广告view
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaulting to android.R.style.Theme lets the check below treat a missing extra the
            // same as the plain theme.
            int theme = intent.getIntExtra(themeKey, android.R.style.Theme);
            if ((theme != android.R.style.Theme) && (theme != 0)) {
                setTheme(theme);
            }
        }
        // setTheme has to come before super.onCreate to take effect on the window.
        super.onCreate(savedInstanceState);
        // Called before the view is shown, since window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除Android默认标题
        Intent intent2 = getIntent();
        Object adapterInstance = null;
        if (intent2 != null) {
            String className = intent2.getStringExtra(adapterKey);
            Bundle extraData = intent2.getExtras();
            Class adapterClazz = null;
            try {
                // A missing or unknown class name leaves adapterClazz null, and the code falls
                // through to finish.
                adapterClazz = Class.forName(className);
            }
            catch (Exception e) {
            }
            //加载了JumpView子类适配器
            if (adapterClazz != null) {
                try {
                    // Needs a public no-argument constructor; otherwise the exceptions are
                    // swallowed and the Activity finishes.
                    adapterInstance = adapterClazz.newInstance();
                }
                catch (IllegalAccessException e) {
                }
                catch (InstantiationException e) {
                }
            }
            // Only a ViewFactory is accepted; any other class falls through to finish.
            if ((adapterInstance != null) && (adapterInstance instanceof ViewFactory)) {
                this.adapter = (ViewFactory) adapterInstance;
                this.view = this.adapter.createView(this, extraData);
                if (this.view != null) {
                    // Registers this Activity so onJumpViewDismiss can close it.
                    this.view.listener = this;
                    this.view.setFocusable(false);
                    this.view.setFocusableInTouchMode(false);
                    // Gives the view a reference to this Activity.
                    this.view.activity = this; //view也知道activity
                    this.view.show();
                    return;
                }
            }
        }
        // Reached on every failure path, so the Activity never stays open without a view.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从JumpView的释放回调，重写了JumpViewListener接口
     */
    @Override
    public final void onJumpViewDismiss(JumpView jumpView) {
        // Drops the factory reference before finishing.
        this.adapter = null;
        finish();
    }

    @Override
    public final void onJumpViewLoadFinished(JumpView jumpView) {
    }

    @Override
    public final void onJumpViewLoadProgressChanged(JumpView jumpView, int progress) {
    }

    @Override
    public final void onJumpViewLoadStarted(JumpView jumpView) {
    }

    @Override
    public final void onJumpViewShow(JumpView jumpView) {
    }
}
