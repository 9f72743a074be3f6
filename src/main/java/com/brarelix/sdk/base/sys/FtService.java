/*
 * Service that runs one BaseTask chosen by class name. getIntentToFtService or
 * sendIntentToFtService packs the caller's extras plus the task class name into an Intent.
 * onStartCommand creates the task by reflection, registers itself as the task's listener, calls
 * init with the application context and the extras, then calls begin. The service stops itself
 * when no task could be created or when the task reports taskFinished. onDestroy hands cleanup to
 * the task's release.
 */
package com.brarelix.sdk.base.sys;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

/**
 * 加载并运行由intent指定的任务类的Service
 */
public class FtService extends Service implements TaskListener {

    /**
     * Extra holding the fully qualified BaseTask class name, for example an ApkDownloader
     * subclass.
     */
    public static final String taskKey = "taskclassname";
    /**
     * Declared here but not read or written by this class.
     */
    public static final String dataKey = "data";
    private static final String TAG = FtService.class.getSimpleName();
    /**
     * The most recently started task; onDestroy releases only this one.
     */
    private BaseTask taskRunner;

    /**
     * 从一个context和bundle数据,来创建一个intent
     */
    public static final Intent getIntentToFtService(Context context, Bundle extraData, Class taskRunnerCls) {
        // A null context yields a null Intent, and sendIntentToFtService then returns false.
        Intent intent = null;
        if (context == null) {
            return null;
        }
        String className = taskRunnerCls.getName();
        intent = new Intent();
        // Resolved within the caller's package, so the service must be declared in its manifest;
        // isFtServiceReg checks this.
        intent.setClassName(context, FtService.class.getName()); //注意组件的类名
        intent.putExtras(extraData);
        // Added after putExtras, so this entry wins over a "taskclassname" key already in
        // extraData.
        intent.putExtra(taskKey, className);//将taskrunner的类名传进去
        return intent;
    }

    /**
     * 查看manifest声明中有没有声明FtService
     */
    public static final boolean isFtServiceReg(Context context) {
        boolean result = false;
        if (context != null) {
            Intent intent = new Intent();
            intent.setClassName(context, FtService.class.getName());
            // A non-empty result means the manifest declares the service.
            List services = context.getPackageManager().queryIntentServices(intent, 0);
            result = services.size() > 0;
        }
        return result;
    }

    /**
     * 根据传入的extraData bundle发送一个service
     */
    public static final boolean sendIntentToFtService(Context context, Bundle extraData, Class taskRunnerCls) {
        // Returns true once startService has been called; whether the task actually starts is
        // decided later in onStartCommand.
        Intent intent = getIntentToFtService(context, extraData, taskRunnerCls);
        if (intent != null) {
            context.startService(intent);
            return true;
        }
        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the task unregister receivers and cancel timers, as ApkDownloader.release does.
        if (this.taskRunner != null) {
            this.taskRunner.release();
        }
    }

    /**
     * 根据intent中的类名创建任务实例，初始化并启动它
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object taskInstance = null;
        if (intent != null) {
            // The task receives the whole extras Bundle, including this class-name entry.
            String taskName = intent.getStringExtra(taskKey);  // 任务类的类名
            Bundle extraData = intent.getExtras();
            Class taskRunnerClazz = null;
            try {
                // Any lookup failure leaves the class null and the service stops below.
                taskRunnerClazz = Class.forName(taskName);
            } catch (Exception e) {
            }
            if (taskRunnerClazz != null) {
                try {
                    // Requires a public no-argument constructor.
                    taskInstance = taskRunnerClazz.newInstance();
                } catch (IllegalAccessException e) {
                } catch (InstantiationException e) {
                }
                // Classes that are not BaseTask are ignored.
                if ((taskInstance != null) && (taskInstance instanceof BaseTask)) {
                    this.taskRunner = (BaseTask) taskInstance;
                    // Set before begin so taskFinished can reach the service even if the task ends
                    // at once.
                    this.taskRunner.setListener(this);
                    this.taskRunner.init(getApplicationContext(), extraData); //从intent中提取的参数进行初始化
                    this.taskRunner.begin(); //启动任务
                }
            }
        }
        // Also covers a null Intent, so a start that carries no task does not keep the service
        // running.
        if (this.taskRunner == null) {
            stopSelf();
        }
        // The platform's default start mode is returned unchanged.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void taskFinished() {
        // Called by the task when it ends, for example ApkDownloader.finish after a launch or a
        // timeout.
        stopSelf();
    }

    public void taskPaused() {
    }

    public void taskStarted() {
    }

}
