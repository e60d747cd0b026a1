/*
 * Checks DividerDecoration for a two-column grid with 12 px spacing, with and without outer edges,
 * through a RecyclerView whose getChildAdapterPosition returns a fixed position.
 */
package com.mireno.tvchannelsguide;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mireno.tvchannelsguide.utils.DividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {

    @Test
    public void twoColumnsWithoutEdgeSplitTheGapAndSpaceLaterRows() {
        // Without edges, column 0 gets right 12 - 1*12/2 = 6 and column 1 gets left 1*12/2 = 6.
        // Only position 2, in the second row, gets top 12.
        assertEquals(new Rect(0, 0, 6, 0), offsets(new DividerDecoration(2, 12, false), 0));
        assertEquals(new Rect(6, 0, 0, 0), offsets(new DividerDecoration(2, 12, false), 1));
        assertEquals(new Rect(0, 12, 6, 0), offsets(new DividerDecoration(2, 12, false), 2));
    }

    @Test
    public void twoColumnsWithEdgeSpaceTheOuterEdgesToo() {
        // With edges, column 0 gets left 12 and right 6, and column 1 gets left 12 - 6 = 6 and
        // right 12. First-row items get top 12, and every item gets bottom 12.
        assertEquals(new Rect(12, 12, 6, 12), offsets(new DividerDecoration(2, 12, true), 0));
        assertEquals(new Rect(6, 12, 12, 12), offsets(new DividerDecoration(2, 12, true), 1));
        assertEquals(new Rect(12, 0, 6, 12), offsets(new DividerDecoration(2, 12, true), 2));
    }

    private static Rect offsets(DividerDecoration decoration, final int position) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return position;
            }
        };
        Rect outRect = new Rect();
        decoration.getItemOffsets(outRect, new View(parent.getContext()), parent, new RecyclerView.State());
        return outRect;
    }
}
