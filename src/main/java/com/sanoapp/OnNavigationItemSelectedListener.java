package com.sanoapp;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

// Hands each bottom-navigation selection on with the flag that setFromBackStack set just before it;
// the flag holds for that one selection only.
public abstract class OnNavigationItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private boolean fromBackStack = false;

    public void setFromBackStack(boolean fromBackStack) {
        this.fromBackStack = fromBackStack;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean fromBackStack = this.fromBackStack;
        this.fromBackStack = false;
        return onItemSelected(item, fromBackStack);
    }

    public abstract boolean onItemSelected(MenuItem item, boolean fromBackStack);
}
