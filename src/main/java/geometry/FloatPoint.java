package geometry;

/**
 * 定义点属性
 */
public class FloatPoint {
    public float x;
    public float y;
    public int TempX = 0;
    public int TempY = 0;
    /**
     * min and the TYPE values are static, shared by every instance.
     */
    public static int min;
    public static int TYPE_A = 1;
    public static int TYPE_B = 2;


    public FloatPoint() {
    }

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
