/*
 * Shows the settings screen: it titles the action bar, adds a back arrow, puts a SettingsFragment
 * into the content view on first creation and closes when the arrow is tapped.
 */
package com.brivimex.receptionapp.settings.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.utils.BaseActivity;

/**
 * Hosts the settings list.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.title_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment itself, so adding it only
        // when there is no saved state avoids a second copy stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow ends this activity instead of going to a declared parent, so the user
            // returns to whichever screen opened it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
