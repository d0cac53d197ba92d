/*
 * Stand-in for the legacy ad SDK's AdView (com.google.ads): an empty view that loads no ads, so no
 * listener callback ever fires.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdListener(AdListener listener) {
    }
}
