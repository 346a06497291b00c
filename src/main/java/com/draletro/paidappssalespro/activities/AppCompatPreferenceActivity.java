package com.draletro.paidappssalespro.activities;

import C0.o_2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import f.E_2;
import f.a_2;
import f.s_2;

import j.i_2;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private s_2 mDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getDelegate().c();
        getDelegate().h();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((E_2) getDelegate()).A();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        E_2 delegate = (E_2) getDelegate();
        delegate.G();
        a_2 actionBar = delegate.p;
        if (actionBar != null) {
            actionBar.q(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        E_2 delegate = (E_2) getDelegate();
        delegate.G();
        a_2 actionBar = delegate.p;
        if (actionBar != null) {
            actionBar.q(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().i();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().o(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        E_2 delegate = (E_2) getDelegate();
        if (delegate.q == null) {
            delegate.G();
            a_2 actionBar = delegate.p;
            // Inflate with the action bar's themed context when there is one
            delegate.q = new i_2(actionBar != null ? actionBar.e() : delegate.l_3);
        }
        return delegate.q;
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().l(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().m(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().n(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().p(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().g(newConfig);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().d();
    }

    private s_2 getDelegate() {
        if (mDelegate == null) {
            o_2 delegateDefaults = s_2.b;
            mDelegate = new E_2(this, null, null, this);
        }
        return mDelegate;
    }

    /**
     * Support library version of {@link android.app.Activity#getActionBar}.
     * <p>
     * Retrieve a reference to this activity's ActionBar.
     *
     * @return The Activity's ActionBar, or null if it does not have one.
     */
    public a_2 getSupportActionBar() {
        E_2 delegate = (E_2) getDelegate();
        delegate.G();
        return delegate.p;
    }
}
