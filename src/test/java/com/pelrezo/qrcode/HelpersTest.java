/*
 * Checks small helpers under Robolectric, where Android classes are real: JsonUtils writing and
 * reading, Failure's equality, ArrayOps copies with a default mask, dp2px rounding,
 * SpaceItemDecoration's insets in grids and lists, and DividerView's dashed line. offsets lays a
 * RecyclerView out at exactly 600 by 600 with 40 px items and reads back each position's
 * decoration insets. draw lays a view out at a chosen size and renders it into a bitmap for pixel
 * checks.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.yy_time_axis_photo.view.DividerView;
import com.yy.base.model.vo.InitDataVo;
import com.yy.base.model.vo.UserVo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.common.DisplayUtils;
import app.common.JsonUtils;
import app.common.SpaceItemDecoration;
import runtime.Failure;
import runtime.arrays.ArrayOps;

public class HelpersTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * This subclass has its own field, which shows that toJson writes the runtime class: level
     * comes first, then the inherited userId and nick.
     */
    static class Member extends UserVo {
        int level = 2;
    }

    @Test
    public void jsonWritesNullAndRuntimeClassAndFallsBackToText() {
        // A null value becomes the text null.
        assertEquals("null", JsonUtils.toJson(null));
        Member member = new Member();
        member.setNick("ann");
        assertEquals("{\"level\":2,\"userId\":0,\"nick\":\"ann\"}", JsonUtils.toJson(member));
        // the network data as Gson left it, the same as JSON text, then text that is no JSON
        assertEquals(7, JsonUtils.fromObject(Collections.singletonMap("uniqueId", 7), InitDataVo.class).getUniqueId());
        assertEquals(8, JsonUtils.fromObject("{\"uniqueId\":8}", InitDataVo.class).getUniqueId());
        // Text that does not parse yields null instead of an exception.
        assertNull(JsonUtils.fromObject("no json", InitDataVo.class));
    }

    @Test
    public void failureFollowsItsExceptionAndRefusesNull() {
        IllegalStateException e = new IllegalStateException("x");
        // Equality and hashCode follow the wrapped exception instance. A new exception with the
        // same message is not equal.
        assertEquals(new Failure(e), new Failure(e));
        assertEquals(e.hashCode(), new Failure(e).hashCode());
        assertNotEquals(new Failure(e), new Failure(new IllegalStateException("x")));
        assertThrows(NullPointerException.class, () -> new Failure(null));
    }

    @Test
    public void arrayCopyTakesDefaultsForTheMaskBits() {
        byte[] src = {1, 2, 3, 4};
        // As the numbers show, the three ints are dst offset, src start and src end: src[2..4) =
        // {3,4} lands at dst[1]. In the masked call below, 2|8 keeps start 1 but uses offset 0 and
        // end 4, so src[1..4) = {2,3,4} lands at dst[0].
        assertArrayEquals(new byte[]{0, 3, 4, 0}, ArrayOps.copyInto(src, new byte[4], 1, 2, 4));
        // 2: offset 0, 4: start 0, 8: end = source length
        assertArrayEquals(new byte[]{2, 3, 4, 0}, ArrayOps.copyIntoDefault(src, new byte[4], 3, 1, 0, 2 | 8));
        // Mask 4 replaces only start, with 0, and keeps offset 1 and end 2: src[0..2) = {1,2} goes
        // to dst[1], giving {0,1,2,0}. The 3 passed as start is ignored.
        assertArrayEquals(new byte[]{0, 1, 2, 0}, ArrayOps.copyIntoDefault(src, new byte[4], 1, 3, 2, 4));
        // Start 3 with end 1 is an empty-backwards range, which is refused with
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> ArrayOps.copyInto(src, new byte[4], 0, 3, 1));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dp2pxRoundsToNearest() {
        // Zeroing the cached density makes dp2px read the hdpi density of 1.5. Then 3 dp = 4.5
        // rounds up to 5, and 2.9 dp = 4.35 rounds down to 4; truncation would give 4 for both.
        DisplayUtils.density = 0;
        try {
            assertEquals(5, DisplayUtils.dp2px(context, 3));
            assertEquals(4, DisplayUtils.dp2px(context, 2.9f));
        } finally {
            // Reset even if an assert fails, so the cached hdpi value cannot reach later code in
            // this test.
            DisplayUtils.density = 0;
        }
    }

    private static Rect[] offsets(RecyclerView.LayoutManager manager, int count) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        // The results show 30 as the horizontal gap and 12 as the vertical gap in every layout.
        list.addItemDecoration(new SpaceItemDecoration(30, 12));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(40, 40));
                return new RecyclerView.ViewHolder(view) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return count; }
        });
        // The exact 600×600 measure and layout create every child, since 5 items of 40 px fit, so
        // findViewByPosition finds each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        Rect[] rects = new Rect[count];
        for (int i = 0; i < count; i++) {
            View child = manager.findViewByPosition(i);
            // Each Rect is used as a holder of four insets (left, top, right, bottom), not as a
            // rectangle.
            rects[i] = new Rect(manager.getLeftDecorationWidth(child), manager.getTopDecorationHeight(child),
                    manager.getRightDecorationWidth(child), manager.getBottomDecorationHeight(child));
        }
        return rects;
    }

    @Test
    public void spaceDecorationSharesGridGapsAndLeadsLinearOnes() {
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) { return position == 4 ? 3 : 1; }
        });
        // In the vertical 3-span grid, the 30 px gaps are shared, so each item gets 40 in total (4
        // gaps × 30 / 3). Left is 30 − column×10 and right is (column+1)×10. Top is 12 only in the
        // first row, and bottom is always 12. Position 4 spans all columns and gets 30 on both
        // sides.
        assertArrayEquals(new Rect[]{new Rect(30, 12, 10, 12), new Rect(20, 12, 20, 12),
                new Rect(10, 12, 30, 12), new Rect(30, 0, 10, 12), new Rect(30, 0, 30, 12)},
                offsets(grid, 5));
        // In the horizontal 2-span grid, the roles swap: 12 is shared across the rows (top 12/6,
        // bottom 6/12). Left 30 appears only in the first column, and right 30 appears always.
        assertArrayEquals(new Rect[]{new Rect(30, 12, 30, 6), new Rect(30, 6, 30, 12), new Rect(0, 12, 30, 6)},
                offsets(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false), 3));
        // In linear lists, every item gets the leading gap in the scroll direction, and only the
        // last item also gets the trailing one. Across the scroll direction, both sides get the
        // full gap.
        assertArrayEquals(new Rect[]{new Rect(30, 12, 30, 0), new Rect(30, 12, 30, 12)},
                offsets(new LinearLayoutManager(context), 2));
        assertArrayEquals(new Rect[]{new Rect(30, 12, 0, 12), new Rect(30, 12, 30, 12)},
                offsets(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dividerDrawsDashedLineBothWays() {
        // The divider comes from a real row layout, where it is child 2, so it is built with that
        // layout's attributes.
        ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tap_rcv_time_axis_photo, null);
        DividerView divider = (DividerView) row.getChildAt(2);
        // defaults: 3 px black stroke through the middle, dashes of 5 px on and 5 px off
        Bitmap across = draw(divider, 100, 10);
        // The 10 px high view puts the 3 px stroke on rows 4 to 6. (2,5) lies in the first dash (x
        // 0–5), (12,4) lies in the second dash (x 10–15), (7,5) falls in the first gap, and (2,2)
        // lies above the stroke.
        assertEquals(Color.BLACK, across.getPixel(2, 5));
        assertEquals(Color.BLACK, across.getPixel(12, 4));
        assertEquals(0, across.getPixel(7, 5));
        assertEquals(0, across.getPixel(2, 2));
        // Orientation 1 draws the same dashed pattern downward through the middle column.
        divider.orientation = 1;
        Bitmap down = draw(divider, 10, 100);
        assertEquals(Color.BLACK, down.getPixel(5, 2));
        assertEquals(0, down.getPixel(5, 7));
    }

    private static Bitmap draw(View view, int width, int height) {
        view.layout(0, 0, width, height);
        // An ARGB_8888 bitmap starts fully transparent, so pixels that were not drawn read 0.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
