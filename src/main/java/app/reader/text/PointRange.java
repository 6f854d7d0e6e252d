/*
 * Holds mutable start and end Points. isBeyond compares x when toLeft is true and y otherwise, and
 * returns true when end lies before start on that axis.
 */
package app.reader.text;

import android.graphics.Point;

import com.torbedor.iReader.tools.LOG;

public class PointRange {
    public Point start = new Point();
    public Point end = new Point();

    public boolean isValid() {
        return start != null && end != null;
    }

    public void logPoints() {
        LOG.E("LOG", "Point1:["+start.x+","+start.y+"],Point2:["+end.x+","+end.y+"]");
    }

    public boolean isBeyond(boolean toLeft) {
        if (toLeft)
            return end.x < start.x;
        else
            return end.y < start.y;
    }
}
