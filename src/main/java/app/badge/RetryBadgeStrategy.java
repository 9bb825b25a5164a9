/*
 * Returns at once if BadgeSupport reports itself installed. Otherwise it repeatedly calls install
 * and sends the intent whenever the installed check passes. Its priority is 1500.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;

import app.support.BadgeSupport;
import app.util.LogUtils;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public class RetryBadgeStrategy implements BadgeStrategy {

    @Override
    public boolean setBadge(Context context, Intent intent, boolean flag) {
        boolean installed = BadgeSupport.isInstalled(context);
        LogUtils.log(decrypt("Eg4UDhMFAQ=="), decrypt("BgYBClIPBi0THDcUAAsbXFd0XUJSVkEfGhkBUltV") + installed);
        if (installed) {
            return true;
        }
        // Runs ten passes with a 50 ms pause in each, about half a second in all. The loop has no
        // early exit, so the intent can be sent on each of the ten passes.
        for (int i = 0; i < 10; i++) {
            try {
                BadgeSupport.install(context);
                Thread.sleep(50);
                if(BadgeSupport.isInstalled(context)) {
                    BadgeSupport.send(context, intent);
                }
            } catch (Exception e) {
            }
        }
        // Reports true whether or not any attempt worked, because exceptions from install, sleep
        // or send are swallowed inside the loop.
        return true;
    }

    @Override
    public String getName() {
        return decrypt("Aw4RAA==");
    }

    @Override
    public int getPriority() {
        return 1500;
    }
}
