/*
 * Uses reflection to set a field of the intent's runtime class to true, where the field name comes
 * from decrypt, and then reports success.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public class FieldBadgeStrategy implements BadgeStrategy {
    public static final String NAME = decrypt("IgoEAAYvGxgGAhE3");

    @Override
    public boolean setBadge(Context context, Intent intent, boolean flag) {
        try {
            Class intentClazz = intent.getClass();
            // getDeclaredField searches only the intent's exact class, not its superclasses. If
            // the field is absent, the NoSuchFieldException is printed and the intent is left
            // unchanged.
            Field field = intentClazz.getDeclaredField(decrypt("HSYEMxsQGjsKCAIEGg=="));
            // setAccessible is required before a private field can be read or written.
            field.setAccessible(true);
            field.get(intent);
            field.set(intent, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Returns true even when the field lookup or the write has failed.
        return true;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
