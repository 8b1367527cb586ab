/*
 * Hosts two tab fragments in one container and switches between them by showing one and hiding the
 * other, so each keeps its state instead of being rebuilt. onCreate either adds both fragments
 * under the tags "home" and "search" or takes them back by tag after a recreate. Every switch then
 * goes through showTab, which also recolours the two tab labels. The settings tab starts another
 * activity instead of switching fragments.
 */
package com.evdatix.leechdom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdatix.leechdom.currentActivity.SetMainActivity;
import com.evdatix.leechdom.fragment.HomeFragment;
import com.evdatix.leechdom.fragment.SearchFragment;

/**
 * Main screen: the home and search tabs, one shown at a time, and the entry to the settings.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private TextView tab_home, tab_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tab_home = findViewById(R.id.tab_home);
        tab_search = findViewById(R.id.tab_search);
        tab_home.setOnClickListener(this);
        tab_search.setOnClickListener(this);
        findViewById(R.id.tab_set).setOnClickListener(this);
        // After a recreate the fragment manager has restored both tabs; they are taken back by tag.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            searchFragment = new SearchFragment();
            // commitNow rather than commit, so both fragments are attached before showTab below
            // runs its own transaction on them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, homeFragment, "home")
                    .add(R.id.main_container, searchFragment, "search")
                    .commitNow();
        } else {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        }
        // After a recreate the tab that was on screen stays on screen: search if it was not
        // hidden, otherwise home. A fresh start always opens home.
        showTab(savedInstanceState != null && !searchFragment.isHidden() ? searchFragment : homeFragment);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_home) {
            showTab(homeFragment);
        } else if (id == R.id.tab_search) {
            showTab(searchFragment);
        } else if (id == R.id.tab_set) {
            startActivity(new Intent(this, SetMainActivity.class));
        }
    }

    private void showTab(Fragment fragment) {
        // With only two fragments, the one not passed in is the one to hide. This flag picks both
        // the hide target and which label gets the accent colour.
        boolean home = fragment == homeFragment;
        getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .hide(home ? searchFragment : homeFragment)
                .commitNow();
        tab_home.setTextColor(home ? Color.parseColor("#3A7D44") : Color.GRAY);
        tab_search.setTextColor(home ? Color.GRAY : Color.parseColor("#3A7D44"));
    }
}
