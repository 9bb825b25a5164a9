/*
 * Shows a WebView under a toolbar with an up arrow. When the activity is created, the WebView
 * loads one page whose address comes from StringDecryptor. The up button finishes the activity
 * unless it is already finishing.
 */
package com.velvovex.cleaner.app.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.tool.power.sweep.clean.R;

public class PrivacyPolicyActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.an);
    Toolbar toolbar = findViewById(R.id.a06);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // The title and up arrow are set only when an action bar exists.
    if (actionBar != null) {
      actionBar.setTitle(R.string.qx);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    WebView webView = findViewById(R.id.a36);
    // The page is loaded in each onCreate, so a recreated activity loads it again from the same
    // address.
    webView.loadUrl(StringDecryptor.decrypt(""));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home://返回键
        if (!isFinishing()) {
          finish();
          return true;
        }
    }
    return super.onOptionsItemSelected(item);
  }
}
