package app.util3;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** A picture that already has the wanted size comes back usable, fitted or cut to fill. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureOfTheWantedSizeIsNotRecycled() throws Exception {
        File file = folder.newFile("cover.png");
        Bitmap source = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap fitted = BitmapHelper.decodeScaledBitmap(file.getPath(), 400, 300, false);
        assertFalse(fitted.isRecycled());
        assertEquals(Color.RED, fitted.getPixel(150, 200));
        Bitmap filled = BitmapHelper.decodeScaledBitmap(file.getPath(), 400, 300, true);
        assertFalse(filled.isRecycled());
        assertEquals(Color.RED, filled.getPixel(150, 200));
    }
}
