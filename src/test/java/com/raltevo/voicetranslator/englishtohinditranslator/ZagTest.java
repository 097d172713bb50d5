/*
 * Robolectric test: the drawable from zag.a() must be the very object that its constant state's
 * newDrawable() returns, and drawing it must leave a blank bitmap unchanged.
 */
package com.raltevo.voicetranslator.englishtohinditranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.internal.base.zag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZagTest {
    @Test
    public void constantStateGivesBackTheSharedDrawableThatPaintsNothing() {
        assertSame(zag.a(), zag.a().getConstantState().newDrawable());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        zag.a().setBounds(0, 0, 4, 4);
        zag.a().draw(new Canvas(bitmap));
        // A fresh ARGB_8888 bitmap is all 0, so 0 here means nothing was drawn at (2, 2).
        assertEquals(0, bitmap.getPixel(2, 2));
    }
}
