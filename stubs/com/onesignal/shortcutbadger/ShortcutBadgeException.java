// Stand-in for OneSignal's ShortcutBadgeException (not served by any registry): a checked exception with a message.
package com.onesignal.shortcutbadger;

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }
}
