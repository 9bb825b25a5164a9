package com.velvovex.cleaner.app.ui.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tool.power.sweep.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {
    @Test
    public void theDialogOpensTheDetailScreenWhoseButtonAsksTheSystemToUninstall() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.example.mail";
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);

        AppDetailActivity host = Robolectric.buildActivity(AppDetailActivity.class).setup().get();
        AppDetailDialog dialog = new AppDetailDialog();
        Bundle args = new Bundle();
        args.putString(AppDetailFragment.KEY_APP_PACKAGENAME, "com.example.mail");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(com.velvovex.cleaner.R.id.tvView1).performClick();

        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppDetailActivity shown = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.d8)).getText().toString().endsWith("com.example.mail"));

        shown.findViewById(R.id.jt).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(shown).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertEquals("com.example.mail", uninstall.intent.getData().getSchemeSpecificPart());
        assertEquals(AppDetailLauncher.REQUEST_UNINSTALL, uninstall.requestCode);
    }
}
