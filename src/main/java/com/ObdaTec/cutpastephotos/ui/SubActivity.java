/*
 * Shows one fragment chosen by class name. getIntent packs that name and an argument bundle as
 * extras. onCreate reuses the main layout, takes its toolbar as action bar, hides the banner, and
 * passes the name and bundle to replaceFragment from BaseActivity.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;

/**
 * Shows one fragment, named in its intent, under the same toolbar as MainActivity.
 */
public class SubActivity extends BaseActivity {

    public static Intent getIntent(Context context, String fragmentClassName, Bundle args) {
        Intent intent = new Intent(context, SubActivity.class);
        intent.putExtra("fragment", fragmentClassName);
        intent.putExtra("args", args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The banner view in the shared layout is hidden outright, so nothing here shows or loads
        // it.
        findViewById(R.id.adView).setVisibility(View.GONE);
        // After a recreation savedInstanceState is non-null and the fragment manager restores what
        // was shown, so the fragment is not replaced a second time.
        if (savedInstanceState == null) {
            replaceFragment(getIntent().getStringExtra("fragment"), null, getIntent().getBundleExtra("args"));
        }
    }
}
