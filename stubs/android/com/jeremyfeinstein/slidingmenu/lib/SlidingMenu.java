// Stand-in for the SlidingMenu library (not served by any registry): a layer laid over the
// activity's content that holds the menu panel at the left, as wide as the screen less the behind
// offset; toggle() shows or hides it (a tap beside the panel hides it too), without sliding or
// swiping.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;

    private View menu;
    private int behindOffset;
    private boolean fadeEnabled;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        // Above the content's raised views, such as floating buttons.
        ViewCompat.setElevation(this, 24 * getResources().getDisplayMetrics().density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    /** How dark the content gets behind the open menu, from 0 to 1, when fading is enabled. */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** No swipe opens the menu here; only toggle() does. */
    public void setTouchModeAbove(int mode) {
    }

    /** Lays the menu layer over the activity's content; call after setContentView. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        // Taps on the panel stay there and do not reach the layer, which would close it.
        menu.setClickable(true);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    /** Only LEFT is known. */
    public void setMode(int mode) {
    }

    public void toggle(boolean animate) {
        setBackgroundColor(fadeEnabled ? Color.argb(Math.round(fadeDegree * 255), 0, 0, 0) : Color.TRANSPARENT);
        setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            menu.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
