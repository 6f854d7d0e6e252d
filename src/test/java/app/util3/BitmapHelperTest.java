package app.util3;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scaled decoding of a picture file to a wanted size. */
@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 4000 x 3000 photo asked at 2000 x 1500 is read at a third of its sides, not a fifth, before it is stretched. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the decoded size of a file is given here
    public void largePhotoIsSampledNoMoreThanItsPixelCapNeeds() {
        String path = new File(folder.getRoot(), "photo.jpg").getPath();
        ShadowBitmapFactory.provideWidthAndHeightHints(path, 4000, 3000);

        Bitmap bitmap = BitmapHelper.decodeScaledBitmap(path, 1500, 2000, false);

        assertEquals(2000, bitmap.getWidth());
        assertEquals(1333, shadowOf(bitmap).getCreatedFromBitmap().getWidth());
    }
}
