package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

/**
 * Constant state of {@link zag}: every drawable made from it is zag's shared instance.
 */
final class zah extends Drawable.ConstantState {
    public final Drawable newDrawable() {
        return zag.a;
    }

    public final int getChangingConfigurations() {
        return 0;
    }
}
