/*
 * Exercises MatrixZoomState's clamping of a zoom matrix and its edge and fit checks by setting its
 * public fields directly and reading back the matrix values. The scale and translation limits, the
 * display rect and the view size are shared state that applyMatrix, constrainToBounds and the edge
 * checks all read.
 */
package app.zoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatrixZoomStateTest {
    private final MatrixZoomState state = new MatrixZoomState();

    /**
     * Arguments follow Matrix's row-major layout: scale X, skew X, translate X, skew Y, scale Y,
     * translate Y. The perspective row is fixed at 0, 0, 1, so each test matrix is affine.
     */
    private static Matrix matrix(float scaleX, float skewX, float transX,
            float skewY, float scaleY, float transY) {
        Matrix m = new Matrix();
        m.setValues(new float[] {scaleX, skewX, transX, skewY, scaleY, transY, 0f, 0f, 1f});
        return m;
    }

    private static float[] values(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    @Test
    public void applyMatrixClampsScaleAndTranslationIntoCallersMatrix() {
        state.minScaleX = 1f;
        state.maxScaleX = 3f;
        state.minScaleY = 1f;
        state.maxScaleY = 3f;
        state.transXLimit = 10f;
        state.transYLimit = 5f;
        state.displayRect = new RectF(0f, 0f, 100f, 200f);
        Matrix m = matrix(5f, 0.25f, -500f, 0.5f, 0.5f, 50f);

        Matrix result = state.applyMatrix(m, new View(RuntimeEnvironment.getApplication()), true);

        // scaleX 5 -> 3, transX -> (3-1) * -100 - 10; scaleY 0.5 -> 1, transY -> 200 * 0 + 5.
        assertSame(m, result);
        // The skew values 0.25 and 0.5 come through unchanged, so only the scale and translation
        // entries are clamped.
        assertArrayEquals(new float[] {3f, 0.25f, -210f, 0.5f, 1f, 5f, 0f, 0f, 1f}, values(m), 1e-4f);
    }

    @Test
    public void nullRectHoldsTranslationToLimit() {
        state.transXLimit = 10f;
        state.transYLimit = 5f;
        Matrix m = matrix(2f, 0f, 100f, 0f, 2f, -100f);
        state.constrainToBounds(m, null);
        // With no rect, the limit alone bounds the translation: 100 becomes 10 and -100 becomes
        // -5, and both scales stay at 2.
        assertArrayEquals(new float[] {2f, 0f, 10f, 0f, 2f, -5f, 0f, 0f, 1f}, values(m), 1e-4f);
    }

    @Test
    public void crossingBoundsLowerWinsOnYUpperOnX() {
        // Negative limits with scale 1 make each range empty: X is [10, -10], Y is [10, -10].
        state.transXLimit = -10f;
        state.transYLimit = -10f;
        Matrix m = matrix(1f, 0f, 0f, 0f, 1f, 0f);
        state.constrainToBounds(m, new RectF(0f, 0f, 100f, 100f));
        // X ends at -10 and Y at 10, so the two axes settle an empty range from opposite ends.
        assertEquals(-10f, values(m)[Matrix.MTRANS_X], 1e-4f);
        assertEquals(10f, values(m)[Matrix.MTRANS_Y], 1e-4f);
    }

    @Test
    public void fitNeedsScaleAtMinimumAndMinimumAtMostOne() {
        // A freshly built state must count as fitting in both directions, so its default scale and
        // minimum scale already meet both conditions.
        assertTrue(state.isFitWidth());
        assertTrue(state.isFitHeight());
        state.scaleX = 1.5f;
        state.minScaleY = 2f;
        state.scaleY = 2f;
        // Width fails because scaleX 1.5 is above its minimum. Height fails even though scaleY
        // equals its minimum, because that minimum, 2, is above one.
        assertFalse(state.isFitWidth());
        assertFalse(state.isFitHeight());
    }

    @Test
    public void edgeChecksApplySlackAndTruncation() {
        state.displayRect = new RectF(10f, 20f, 110f, 220f);
        assertTrue(state.isAtLeft(9f));        // one pixel of slack
        assertFalse(state.isAtLeft(8.5f));
        assertTrue(state.isAtTop(20f));        // no slack
        assertFalse(state.isAtTop(19.5f));
        assertTrue(state.isAtRight(111.009f)); // truncated to 111.00, minus one pixel
        assertFalse(state.isAtRight(111.5f));
        assertTrue(state.isAtBottom(220.009f)); // truncated to 220.00
        assertFalse(state.isAtBottom(220.5f));
        // 50 lies between the left edge 10 and the right edge 110, and 200 lies past it.
        assertTrue(state.isInsideHorizontal(50f));
        assertFalse(state.isInsideHorizontal(200f));
        assertTrue(state.isInsideVertical(100f));
        // 100 lies between the top 20 and the bottom 220, and 15 lies above the top.
        assertFalse(state.isInsideVertical(15f));
    }

    @Test
    public void setDisplayRectInsetsRightAndBottomFromViewSize() {
        state.viewWidth = 1080f;
        state.viewHeight = 1920f;
        state.setDisplayRect(10f, 20f, 40f, 60f);
        // The right edge is 1080 - 40 = 1040 and the bottom is 1920 - 60 = 1860, while left and
        // top are taken as given.
        assertEquals(new RectF(10f, 20f, 1040f, 1860f), state.displayRect);
    }
}
