package bs.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velvovex.cleaner.app.ui.applock.receiver.MonitorReceiver;

/**
 * Registers the app lock's runtime receiver (screen on and off) on the application context.
 */
public class ReceiverRegister {
    private static MonitorReceiver.ServiceReceiverInner receiver;

    public void register(Context context) {
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new MonitorReceiver.ServiceReceiverInner();
        context.getApplicationContext().registerReceiver(receiver, filter);
    }
}
