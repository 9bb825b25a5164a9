package app.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.tool.power.sweep.clean.R;

/**
 * Asks before the vault deletes or restores, and runs the action on "OK".
 */
public class ConfirmHelper {

    public static void showDeleteDialog(Activity activity, Runnable onConfirm) {
        show(activity, R.string.vault_delete_confirm, onConfirm);
    }

    public static void showUnhideDialog(Activity activity, Runnable onConfirm) {
        show(activity, R.string.vault_restore_confirm, onConfirm);
    }

    public static void confirmDelete(Activity activity, Runnable onConfirm) {
        showDeleteDialog(activity, onConfirm);
    }

    public static void confirmRestore(Activity activity, Runnable onConfirm) {
        showUnhideDialog(activity, onConfirm);
    }

    private static void show(Activity activity, int message, Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
