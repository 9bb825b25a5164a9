package app.badge;

import android.content.Context;
import android.content.Intent;

import app.support.BadgeSupport;

/**
 * Hands the intent straight to BadgeSupport.send and reports its result, ignoring the flag. Its
 * priority of 4000 is the highest among the strategies here, and its name is null.
 */
public class DirectBadgeStrategy implements BadgeStrategy {

    @Override
    public boolean setBadge(Context context, Intent intent, boolean flag) {

        return BadgeSupport.send(context, intent);
    }

    @Override
    public int getPriority() {
        return 4000;
    }

    @Override
    public String getName() {
        return null;
    }
}
