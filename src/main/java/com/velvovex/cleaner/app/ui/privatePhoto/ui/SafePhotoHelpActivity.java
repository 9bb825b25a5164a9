package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tool.power.sweep.clean.R;

/**
 * Tells how the vault keeps hidden items.
 */
public class SafePhotoHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.vault_help);
        setContentView(text);
    }
}
