/*
 * Holds zoom and pan state for a view and clamps a transformation Matrix to it. Callers set
 * viewWidth, viewHeight, the scale ranges and the translation limits, and set the content
 * rectangle through setDisplayRect. applyMatrix copies a matrix into workMatrix, lets
 * constrainToBounds clamp its scale and translation, and writes the result back. The edge tests
 * and the overflow getters compare displayRect against a padding or the view size.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class MatrixZoomState {
  public final Matrix workMatrix = new Matrix();
  public RectF displayRect = new RectF();
  public float viewWidth = 0.0f;
  public float viewHeight = 0.0f;
  public float minScaleY = 1.0f;
  public float maxScaleY = Float.MAX_VALUE;
  public float minScaleX = 1.0f;
  public float maxScaleX = Float.MAX_VALUE;
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public float transX = 0.0f;
  public float transXLimit = 0.0f;
  public float transYLimit = 0.0f;
  public Matrix tempMatrix = new Matrix();

  public final float[] matrixValues = new float[9];


  public float getDisplayWidth() {
    return displayRect.width();
  }

  public boolean isFitWidth() {
    // True when the current scale is not above the minimum and that minimum is not above 1.
    return !(scaleX > minScaleX) && !(minScaleX > 1.0f);
  }

  public boolean isFitHeight() {
    return !(scaleY > minScaleY) && !(minScaleY > 1.0f);
  }

  public boolean isAtBottom(float padding) {
    // The padding is cut to two decimals before comparing: 12.345 gives (int) 1234.5 = 1234, so
    // 12.34.
    return displayRect.bottom >= (int) (padding * 100) / 100f;
  }

  public boolean isAtLeft(float padding) {
    return displayRect.left <= padding + 1f;
  }

  public boolean isAtRight(float padding) {
    // Uses the same two-decimal cut as isAtBottom, with 1 pixel of slack; isAtLeft allows the same
    // 1 pixel on its side.
    return displayRect.right >= (int) (padding * 100) / 100f - 1f;
  }

  public boolean isAtTop(float padding) {
    return displayRect.top <= padding;
  }

  public boolean isInsideHorizontal(float padding) {
    return isAtLeft(padding) && isAtRight(padding);
  }

  public boolean isInsideVertical(float padding) {
    return isAtTop(padding) && isAtBottom(padding);
  }

  /**
   * Only the scale and translation entries are read and rewritten, so skew and perspective stay as
   * they were. Each axis's scale is clamped into its [min, max] range and kept in scaleX or
   * scaleY. A null rectangle counts as size 0.
   */
  public void constrainToBounds(Matrix matrix, RectF displayRect) {
    matrix.getValues(matrixValues);
    float curTransX = matrixValues[Matrix.MTRANS_X];
    float curScaleX = matrixValues[Matrix.MSCALE_X];
    float transY = matrixValues[Matrix.MTRANS_Y];
    float curScaleY = matrixValues[Matrix.MSCALE_Y];

    scaleX = Math.min(Math.max(minScaleX, curScaleX), maxScaleX);
    scaleY = Math.min(Math.max(minScaleY, curScaleY), maxScaleY);

    float displayWidth = 0f;
    float displayHeight = 0f;
    if (displayRect != null) {
      displayWidth = displayRect.width();
      displayHeight = displayRect.height();
    }

    // Horizontal pan lies in [-(scaleX-1)*width - limit, limit]. With width 100, scaleX 2 and
    // limit 0 that is [-100, 0], so a transX of 30 becomes 0. If the range inverts, the upper
    // bound wins.
    transX = Math.min(Math.max(curTransX, (scaleX - 1) * -displayWidth - transXLimit), transXLimit);

    // The vertical range is [-limit, height*(scaleY-1) + limit], clamped in the reverse order, so
    // here the lower bound wins if the range inverts. The result goes only into the matrix, not
    // into a field.
    transY = Math.max(Math.min(transY, displayHeight * (scaleY - 1) + transYLimit), -transYLimit);

    matrixValues[Matrix.MTRANS_X] = transX;
    matrixValues[Matrix.MSCALE_X] = scaleX;
    matrixValues[Matrix.MTRANS_Y] = transY;
    matrixValues[Matrix.MSCALE_Y] = scaleY;

    matrix.setValues(matrixValues);
  }

  public float getVerticalOverflow() {
    return viewHeight - displayRect.bottom;
  }

  public float getHorizontalOverflow() {
    return viewWidth - displayRect.right;
  }

  /**
   * Returns the same matrix instance it was given, now clamped; the caller's matrix is not touched
   * until the clamp is done.
   */
  public Matrix applyMatrix(Matrix matrix, final View view, boolean invalidate) {
    workMatrix.set(matrix);
    constrainToBounds(workMatrix, displayRect);
    if (invalidate) {
      view.invalidate();
    }
    matrix.set(workMatrix);
    return matrix;
  }

  /**
   * Right and bottom are insets from the view edges. With viewWidth 1080 and right 40 the
   * rectangle ends at 1040, so the view size must be set first.
   */
  public void setDisplayRect(float left, float top, float right, float bottom) {
    displayRect.set(left, top, viewWidth - right, viewHeight - bottom);
  }
}
