/*
 * Connects MyVehiclesScreen's five @BindView fields to views in a layout and clears them again.
 * The constructor assigns each field from a required lookup under the source view. unbind nulls
 * the same fields and drops the screen reference, so each binding can be cleared once.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class MyVehiclesScreen_ViewBinding implements Unbinder
{
    private MyVehiclesScreen target;

    @UiThread
    public MyVehiclesScreen_ViewBinding(MyVehiclesScreen target)
    {
        // With no source given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVehiclesScreen_ViewBinding(MyVehiclesScreen target, View source)
    {
        this.target = target;
        // A missing id or a view of another class makes the required lookup throw, naming the
        // field in the message.
        target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
        target.srlVehicles = Utils.findRequiredViewAsType(source, R.id.srlVehicles, "field 'srlVehicles'", SwipeRefreshLayout.class);
        target.recyclerViewVehicles = Utils.findRequiredViewAsType(source, R.id.recyclerViewVehicles, "field 'recyclerViewVehicles'", RecyclerView.class);
        target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyVehiclesScreen target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customToolbar = null;
        target.srlVehicles = null;
        target.recyclerViewVehicles = null;
        target.textViewNoRecord = null;
        target.fabAdd = null;
    }
}
