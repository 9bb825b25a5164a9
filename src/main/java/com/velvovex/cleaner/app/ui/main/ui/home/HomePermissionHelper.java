package com.velvovex.cleaner.app.ui.main.ui.home;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.velvovex.cleaner.StringDecryptor;

import permissions.dispatcher.PermissionUtils;

final class HomePermissionHelper {
  private static final String[] requiredPermissions = new String[] { 
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      };

  static void requestPermissions(@NonNull MHomeActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, requiredPermissions)) {
        target.ensurePermission();
      } else {
        try {
          ActivityCompat.requestPermissions(target, requiredPermissions, 0);
        } catch (IllegalArgumentException e) {
          // the permissions' names are hidden ("" here): the system refuses to ask for them
        }
      }
    }

    static void onPermissionResult(@NonNull MHomeActivity target,
                                          int requestCode, int[] grantResults) {
      switch (requestCode) {
        case 0:
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.ensurePermission();
        }
        break;
      default:
    }
  }
}
