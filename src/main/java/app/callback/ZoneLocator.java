/*
 * Classifies a touch point inside a w-by-h area into a zone of a chosen tap layout. The layouts
 * are left/right halves, top/bottom halves, quadrants or a 3x3 grid. The single static method does
 * integer arithmetic only and keeps no state.
 */
package app.callback;

public class ZoneLocator {
    public enum LayoutType {
        Two_LR,
        Two_TB,
        Four,
        Nine
    }

    public enum ZoneId {
        Unknow,
        Nine_One, Nine_Two, Nine_Three,
        Nine_Four, Nine_Five, Nine_Six,
        Nine_Seven, Nine_Eight, Nine_Nine,
        Four_One, Four_Two, Four_Three, Four_Four,
        Two_LR_One, Two_LR_Two,
        Two_TB_One, Two_TB_Two,
    }

    /**
     * Coordinates are measured from the top-left corner. Unknow is returned only by the Four
     * layout, for points exactly on a midline. For w=100, a point with x=50 matches none of the
     * quadrant tests.
     */
    public static ZoneId locateZone(LayoutType type, int w, int h, int x, int y) {
        ZoneId zoneId = ZoneId.Unknow;
        switch (type) {
            case Two_LR: {
                // A point exactly on the middle line (x == w/2) counts as the second half; the
                // Two_TB case treats y == h/2 the same way.
                zoneId = x < w / 2 ? ZoneId.Two_LR_One : ZoneId.Two_LR_Two;
            }
            break;
            case Two_TB: {
                zoneId = y < h / 2 ? ZoneId.Two_TB_One : ZoneId.Two_TB_Two;
            }
            break;
            case Four: {
                int w2 = w / 2;
                int h2 = h / 2;
                if (y < h2 && x < w2) {
                    zoneId = ZoneId.Four_One;
                } else if (y < h2 && x > w2) {
                    zoneId = ZoneId.Four_Two;
                } else if (y > h2 && x < w2) {
                    zoneId = ZoneId.Four_Three;
                } else if (y > h2 && x > w2) {
                    zoneId = ZoneId.Four_Four;
                }
            }
            break;
            case Nine: {
                // Column limits for w=100 are w3=33 and w32=67. The outer columns cover x<33 and
                // x>67, and the middle column takes 33..67, including the rounding remainder and
                // both boundary values.
                int w3 = w / 3;
                int h3 = h / 3;
                int w32 = w - w3;
                int h32 = h - h3;
                // The four corners are tested before the edges, then the edge-middle cells, and
                // the centre is the fallback. The grid is numbered row by row: One is top-left,
                // Three top-right, Seven bottom-left and Nine bottom-right.
                if (y < h3 && x > w32) {
                    zoneId = ZoneId.Nine_Three;
                } else if (y < h3 && x < w3) {
                    zoneId = ZoneId.Nine_One;
                } else if (y > h32 && x > w32) {
                    zoneId = ZoneId.Nine_Nine;
                } else if (y > h32 && x < w3) {
                    zoneId = ZoneId.Nine_Seven;
                } else if (y < h3) {
                    zoneId = ZoneId.Nine_Two;
                } else if (y > h32) {
                    zoneId = ZoneId.Nine_Eight;
                } else if (x < w3) {
                    zoneId = ZoneId.Nine_Four;
                } else if (x > w32) {
                    zoneId = ZoneId.Nine_Six;
                } else {
                    zoneId = ZoneId.Nine_Five;
                }
            }
            break;
        }
        return zoneId;
    }
}
