/*
 * Shows an about screen with a toolbar whose up arrow closes the activity, a version line, and a
 * link line. The link text is parsed as HTML from a resource string placed between two pieces
 * taken from StringDecryptor. Tapping the link builds an intent from a decrypted action and a
 * decrypted URI and passes it to startActivityLogged, which logs and then launches it.
 */
package com.velvovex.cleaner.app.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class AboutUsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a2);

    Toolbar toolbar = findViewById(R.id.a06);
    setSupportActionBar(toolbar);
    // getSupportActionBar is used here without a null check, so this relies on the toolbar set
    // just above becoming the action bar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getResources().getString(R.string.as));

    TextView textVersion = findViewById(R.id.a2l);
    textVersion.setText(StringDecryptor.decrypt(""));

    TextView textUrl = findViewById(R.id.zf);
    // Html.fromHtml parses the joined string as a whole, so markup in the outer pieces applies to
    // the resource text between them.
    textUrl.setText(Html.fromHtml(
        new StringBuffer(StringDecryptor.decrypt(""))
            .append(getResources().getString(R.string.u_))
            .append(StringDecryptor.decrypt(""))
            .toString()
        ));

    textUrl.setTextColor(getResources().getColor(R.color.bm));
    textUrl.setClickable(true);
    textUrl.setOnClickListener(v -> {
      // Skips the launch once the activity has begun finishing, so a late tap does not open a new
      // screen from a closing one.
      if (!isFinishing()) {
        try {
          Intent webIntent = new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("")));
          startActivityLogged(this, webIntent);
        } catch (Exception e) {

        }
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the up button is handled here, and only while the activity is not finishing; every
    // other case reaches the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        if (!isFinishing()) {
          finish();
          return true;
        }
    }
    return super.onOptionsItemSelected(item);
  }

  // Logs the launch and ignores a null intent.
  public static void startActivityLogged(Activity activity, Intent intent) {
    Logger.d("");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }

}
