/*
 * Scale animation that swaps the linear ScaleAnimation curve for a five-stage bounce.
 * applyTransformation cuts interpolated time into 0.2-wide stages; in each it rewrites the base
 * and target scales, then interpolates between them, multiplying the time within the stage by 5 so
 * each stage runs from 0 to 1. initialize turns the constructor's pivot into pixels for the view's
 * size, and applyTransformation scales around that point. The stages share the start/end fields,
 * so only fromX/fromY shape the first stage of the first run, and toX/toY are replaced by 1.2
 * before use.
 */
package telnefen;

import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class PulseScaleAnimation extends ScaleAnimation {

    public float startX;//起始横向缩放
    public float endX;//目标横向缩放
    public float startY;//起始纵向缩放
    public float endY;//目标纵向缩放

    public float pivotX = 0;//轴心x轴坐标
    public float pivotY = 0;//轴心y轴坐标

    /**
     * The pivot as first given, kept so that later initialize calls resolve from it rather than
     * from an already resolved pixel value.
     */
    private float pivotXValue;
    private float pivotYValue;
    private boolean pivotValueSaved = false;

    /**
     * Public, but the constructor sets both to RELATIVE_TO_SELF; other types take effect only if
     * set before initialize.
     */
    public int pivotXType = RELATIVE_TO_SELF;
    public int pivotYType = RELATIVE_TO_SELF;

    /**
     * @param fromX  起始横向缩放
     * @param toX    目标横向缩放
     * @param fromY  起始纵向缩放
     * @param toY    目标纵向缩放
     * @param pivotX 轴心x轴坐标
     * @param pivotY 轴心y轴坐标
     */
    public PulseScaleAnimation(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY) {
        super(fromX, toX, fromY, toY, pivotX, pivotY);
        this.startX = fromX;
        this.endX = toX;
        this.startY = fromY;
        this.endY = toY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;

        this.pivotXType = RELATIVE_TO_SELF;
        this.pivotYType = RELATIVE_TO_SELF;
    }

    /**
     * 分五段弹跳缩放，每段从基准缩放过渡到目标缩放
     *
     * @param interpolatedTime
     * @param t
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Times outside every stage, including exactly 1.0, fall through and leave the identity
        // scale of 1.
        float sx = 1.0f;
        float sy = 1.0f;
        // Example: with fromX 1.0 at t=0.1, sx = 1.0 + (1.2 - 1.0) * 0.1 * 5 = 1.1.
        if (interpolatedTime >= 0.0f && interpolatedTime < 0.2) {
            setTargetScale(1.2f, 1.2f); // 0-0.2 从初始缩放放大到1.2
            sx = startX + (endX - startX) * interpolatedTime * 5.0f;
            sy = startY + (endY - startY) * interpolatedTime * 5.0f;
        } else if (interpolatedTime >= 0.2f && interpolatedTime < 0.4) { // 0.2-0.4 从1.3缩小到0.8
            if (interpolatedTime >= 0.2f)
                setBaseScale(1.3f, 1.3f);
            setTargetScale(0.8f, 0.8f);
            // Example: at t=0.3, sx = 1.3 + (0.8 - 1.3) * 0.1 * 5 = 1.05. Stage one ends at 1.2,
            // so the scale jumps to 1.3 at t=0.2.
            sx = startX + (endX - startX) * (interpolatedTime - 0.2f) * 5.0f;
            sy = startY + (endY - startY) * (interpolatedTime - 0.2f) * 5.0f;
        } else if (interpolatedTime >= 0.4f && interpolatedTime < 0.6) { // 0.4-0.6 从0.8放大到1.2
            if (interpolatedTime >= 0.4f)
                setBaseScale(0.8f, 0.8f);
            setTargetScale(1.2f, 1.2f);
            sx = startX + (endX - startX) * (interpolatedTime - 0.4f) * 5.0f;
            sy = startY + (endY - startY) * (interpolatedTime - 0.4f) * 5.0f;
        } else if (interpolatedTime >= 0.6f && interpolatedTime < 0.8) { // 0.6-0.8 从1.2缩小到0.9
            if (interpolatedTime >= 0.6f)
                setBaseScale(1.2f, 1.2f);
            setTargetScale(0.9f, 0.9f);
            sx = startX + (endX - startX) * (interpolatedTime - 0.6f) * 5.0f;
            sy = startY + (endY - startY) * (interpolatedTime - 0.6f) * 5.0f;
        } else if (interpolatedTime >= 0.8f && interpolatedTime < 1.0f) { // 0.8-1 从0.9恢复到1
            if (interpolatedTime >= 0.8f)
                setBaseScale(0.9f, 0.9f);
            setTargetScale(1.0f, 1.0f);
            sx = startX + (endX - startX) * (interpolatedTime - 0.8f) * 5.0f;
            sy = startY + (endY - startY) * (interpolatedTime - 0.8f) * 5.0f;
        }
        // Both pivots zero means scaling about the view origin, which the two-argument setScale
        // already does.
        if (pivotX == 0 && pivotY == 0) {
            t.getMatrix().setScale(sx, sy);
        } else {
            t.getMatrix().setScale(sx, sy, pivotX, pivotY); //以轴心坐标为中心缩放
        }
    }

    public void setTargetScale(float scaleX, float scaleY) {
        this.endX = scaleX;
        this.endY = scaleY;
    }

    public void setBaseScale(float scaleX, float scaleY) {
        this.startX = scaleX;
        this.startY = scaleY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Without this guard a second initialize would resolve an already resolved pixel value
        // again.
        if (!pivotValueSaved) {
            pivotXValue = pivotX;
            pivotYValue = pivotY;
            pivotValueSaved = true;
        }
        // With RELATIVE_TO_SELF the stored value is a fraction of the view's size: pivot 0.5 on a
        // width of 200 gives 100 pixels.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }
}
