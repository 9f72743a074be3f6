package app.book;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brarelix.sdk.notify2.c;
import com.brarelix.sdk.base.io.b;

public class PushAdService extends Service implements com.brarelix.sdk.a.d.d
{
    @Override
    public IBinder onBind(Intent arg0)
    {
        // Runs only as a started service. Binding returns null, so it cannot be bound.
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
        com.brarelix.sdk.a_2.a(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The publisher id is assigned only when this check passes. The flag below is set on every
        // start command.
        if (b.a("YOUR_PUBLISHER_ID"))
        {
            com.brarelix.sdk.a.a_2.a = "YOUR_PUBLISHER_ID";
        }
        com.brarelix.sdk.a.a_2.b = true;

        c.a(this);

        return super.onStartCommand(intent, flags, startId);
    }

}
