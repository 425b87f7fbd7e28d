/*
 * The ten child views are found once after inflation and kept in two arrays indexed by slot. Each
 * init and listener method packs its five arguments into an array in that same order and applies
 * them index by index, so argument order and array order must always match. Index 2, the right
 * slot, is the only one exposed by the getters.
 */
package com.solnera.gosolo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnera.gosolo.R;

/**
 * Screen header with five image slots and five text slots, in the order: left, second from left,
 * right, second from right, centre. A slot given null stays hidden. The children exist from
 * construction, so a screen may style them before the init calls.
 */
public class CustomToolbar extends RelativeLayout {

    /**
     * Index 0 left, 1 second left, 2 right, 3 second right, 4 centre; the array length of five
     * drives every loop below.
     */
    private ImageView[] imageViews;
    private TextView[] textViews;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this toolbar, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this, true);
        imageViews = new ImageView[]{
                findViewById(R.id.imageViewLeft),
                findViewById(R.id.imageViewLeftSecond),
                findViewById(R.id.imageViewRight),
                findViewById(R.id.imageViewRightSecond),
                findViewById(R.id.imageViewCenter)};
        textViews = new TextView[]{
                findViewById(R.id.textViewLeft),
                findViewById(R.id.textViewLeftSecond),
                findViewById(R.id.textViewRight),
                findViewById(R.id.textViewRightSecond),
                findViewById(R.id.textViewCenter)};
    }

    /**
     * Drawable ids of the five image slots.
     */
    public void initHeaderImages(Integer left, Integer leftSecond, Integer right, Integer rightSecond, Integer center) {
        // The null check must come before setImageResource, since unboxing a null Integer would
        // throw; for example (icon, null, null, null, null) shows only the left image and hides
        // the other four.
        Integer[] images = {left, leftSecond, right, rightSecond, center};
        for (int i = 0; i < imageViews.length; i++) {
            if (images[i] != null) {
                imageViews[i].setImageResource(images[i]);
            }
            // GONE rather than INVISIBLE, so a hidden slot takes no room in the header.
            imageViews[i].setVisibility(images[i] != null ? VISIBLE : GONE);
        }
    }

    /**
     * Texts of the five text slots.
     */
    public void initHeaderText(String left, String leftSecond, String right, String rightSecond, String center) {
        String[] texts = {left, leftSecond, right, rightSecond, center};
        for (int i = 0; i < textViews.length; i++) {
            // Text is set even when null, which clears earlier text; an empty string is not null,
            // so that slot stays visible but blank.
            textViews[i].setText(texts[i]);
            textViews[i].setVisibility(texts[i] != null ? VISIBLE : GONE);
        }
    }

    public void setHeaderImageListener(View.OnClickListener left, View.OnClickListener leftSecond, View.OnClickListener right, View.OnClickListener rightSecond, View.OnClickListener center) {
        View.OnClickListener[] listeners = {left, leftSecond, right, rightSecond, center};
        // Every slot is assigned, so a null argument removes that slot's earlier listener;
        // visibility is left unchanged.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(listeners[i]);
        }
    }

    public void setHeaderTextListener(View.OnClickListener left, View.OnClickListener leftSecond, View.OnClickListener right, View.OnClickListener rightSecond, View.OnClickListener center) {
        View.OnClickListener[] listeners = {left, leftSecond, right, rightSecond, center};
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setOnClickListener(listeners[i]);
        }
    }

    /**
     * Index 2 is the right slot, in the order the constructor fills.
     */
    public ImageView getImageViewRight() {
        return imageViews[2];
    }

    public TextView getTextViewRight() {
        return textViews[2];
    }
}
