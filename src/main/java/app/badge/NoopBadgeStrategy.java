/*
 * Leaves the intent untouched. setBadge always returns false, so callers see this strategy as
 * failing. Its priority is 0 and its name comes from decrypt.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public class NoopBadgeStrategy implements BadgeStrategy {

    @Override
    public String getName() {
        return decrypt("GgAVNhcUAwUACQ==");
    }

    @Override
    public boolean setBadge(Context context, Intent intent, boolean flag) {

        return false;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
