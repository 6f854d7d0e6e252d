package animation;

/**
 * A light-weight holder for an X and Y scale factor. By default, the ScaleXY is 1.0, 1.0
 */
public class ScaleXY {
    public float scaleX;
    public float scaleY;

    /**
     * Create a identity scale (1.0)
     */
    public ScaleXY() {
        this(1f, 1f);
    }

    /**
     * Create a scale
     */
    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     *  Return the scale factor in the X direction
     */
    public float getScaleX() {
        return scaleX;
    }

    /**
     *  Return the scale factor in the Y direction
     */
    public float getScaleY() {
        return scaleY;
    }

    /**
     * Set the scale factor in the X and Y direction.
     */
    public void set(float scaleX, float scaleY) {
        // Mutates in place, so every holder of this instance sees the new scale.
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public boolean isEqualTo(float scaleX, float scaleY) {
        // Exact float equality; values that differ only by rounding compare unequal.
        return this.scaleX == scaleX
                && this.scaleY == scaleY;
    }

    @Override
    public String toString() {
        // The default identity scale prints as "1.0x1.0".
        return getScaleX() + "x" + getScaleY();
    }
}
