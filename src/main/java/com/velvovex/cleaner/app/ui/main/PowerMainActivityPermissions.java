package com.velvovex.cleaner.app.ui.main;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.velvovex.cleaner.StringDecryptor;

import permissions.dispatcher.PermissionUtils;

final class PowerMainActivityPermissions {
  private static final String[] PERMISSIONS = new String[]
          {StringDecryptor.decrypt("")};

  static void requestPermissionsOrEnsure(@NonNull PowerMainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.ensurePermission();
    } else {
      try {
        ActivityCompat.requestPermissions(target, PERMISSIONS, 1);
      } catch (IllegalArgumentException e) {
        // the permission's name is hidden ("" here): the system refuses to ask for it
      }
    }
  }

  static void onPermissionResult(@NonNull PowerMainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.ensurePermission();
        }
        break;
        default:
          break;
    }
  }
}
