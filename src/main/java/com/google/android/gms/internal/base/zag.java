/*
 * A Drawable that renders nothing: draw, setAlpha and setColorFilter ignore their input, and
 * getOpacity reports transparent. The private constructor keeps the static instance a as the only
 * one, which a() returns, while getConstantState hands out the shared b.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class zag extends Drawable {
    public static final zag a = new zag();
    public static final zah b = new zah();

    private zag() {
    }

    public static zag a() {
        return a;
    }

    public final void draw(Canvas canvas) {
    }

    public final ConstantState getConstantState() {
        return b;
    }

    public final int getOpacity() {
        // Matches a draw() that paints no pixels.
        return PixelFormat.TRANSPARENT;
    }

    public final void setAlpha(int i) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
