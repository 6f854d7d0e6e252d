package com.torbedor.iReader.ui.extension.pop.item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;

/** The colour swatch of the reader's custom colour panels. */
@RunWith(RobolectricTestRunner.class)
public class GalleryDrawableItemTest {

    /** A swatch made with no cover (-1) shows its colour alone when it is chosen. */
    @Test
    public void chosenWithoutCoverShowsColourOnly() {
        GalleryDrawableItem item = new GalleryDrawableItem(RuntimeEnvironment.getApplication(), 0xFF336699, -1, true);
        item.setCover(true);
        assertNull(item.coverDrawable);
    }
}
