/*
 * Robolectric test that the root of item_photo measures to a square whose side is the smaller of
 * the width and height allowed.
 */
package com.bramerel.gallery.pro;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.calrelio.circlepictureborderframepropic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleRelativeLayoutTest {

    @Test
    public void photoCellMeasuresToTheLargestSquareThatFits() {
        View cell = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_photo, null);

        // Width exactly 300 and height at most 200: both sides come out as 200, the smaller limit.
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(200, cell.getMeasuredWidth());
        assertEquals(200, cell.getMeasuredHeight());

        // Here the height is EXACTLY 500, yet both sides come out as 120. Even an exact height
        // gives way to the smaller width.
        cell.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(120, cell.getMeasuredWidth());
        assertEquals(120, cell.getMeasuredHeight());
    }
}
