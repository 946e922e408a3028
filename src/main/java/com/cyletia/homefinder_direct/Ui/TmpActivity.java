package com.cyletia.homefinder_direct.Ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cyletia.homefinder_direct.R;
import com.google.android.material.tabs.TabLayout;

import app.listeners.BaseProgressActivity;

/**
 * The home screen that SplashActivity opens: a toolbar over the tabs of its pager.
 */
public class TmpActivity extends BaseProgressActivity {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmp);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        setSupportActionBar(toolbar);
        tabLayout.setupWithViewPager(viewPager);
    }
}
