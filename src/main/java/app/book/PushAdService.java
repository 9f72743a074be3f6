/*
 * Unbound service started from BaseActivity. Each start command stores the notification publisher
 * ID, enables notifications and starts the push driver; onDestroy releases the SDK.
 */
package app.book;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brarelix.sdk.notify2.PushDriver;
import com.brarelix.sdk.base.io.CommonUtil;

public class PushAdService extends Service implements com.brarelix.sdk.push.request.PushCallback
{
    @Override
    public IBinder onBind(Intent arg0)
    {
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        com.brarelix.sdk.SdkBootstrap.release(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (CommonUtil.isNotEmpty("YOUR_PUBLISHER_ID"))
        {
            com.brarelix.sdk.notify.NotifyState.publisherId = "YOUR_PUBLISHER_ID";
        }
        // Set on every start command, not just the first one.
        com.brarelix.sdk.notify.NotifyState.enabled = true;

        PushDriver.start(this);

        // Returns the default value of Service.onStartCommand.
        return super.onStartCommand(intent, flags, startId);
    }

}
