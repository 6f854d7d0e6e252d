package geometry;

/**
 * 定义点属性
 */
public class FloatPoint {
    public float x;
    public float y;
    public int stepCount = 0;
    public int offset = 0;
    /**
     * counter (the plain state) and the STEP states are static, shared by every instance.
     */
    public static int counter;
    public static int STEP_SELECTED = 1;
    public static int STEP_ERROR = 2;


    public FloatPoint() {
    }

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
