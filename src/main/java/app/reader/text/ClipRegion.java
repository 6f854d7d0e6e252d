/*
 * Holder pairing an Android Region with an int index, plus two int mode constants, 0 and 1.
 */
package app.reader.text;

import android.graphics.Region;

public class ClipRegion {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public Region region;
    public int index;
}
