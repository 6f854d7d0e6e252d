/*
 * Reader for book format 1 that can produce document feature strings from sample chapters.
 * getFeatures loads the feature service plugin into a static field shared by all instances.
 * collectFeatures then picks catalog indices, and readFeature pulls text at each one and passes it
 * through the service. initBook copies book properties into bookItem, applies the reading config,
 * inserts locale-specific covers and opens at the saved read position.
 */
package app.book3;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Service.IPlugDFService;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import app.crypto.LocaleHelper;
import app.plugin.PluginPlatformBridge;

public class DocFeatureBook extends ReadBookBase {

    public static final String DOC_FEATURE_PLUG_CLASS = "com.torbedor.iReader.Plug.Service.DocFeature";

    public static IPlugDFService docFeatureService;

    public DocFeatureBook(String path)
    {
        super(path);
    }

    /**
     * With more than five catalog entries it samples indices 1, 2, 3 and the last two; a count of
     * 10 gives 1, 2, 3, 8, 9. Smaller counts take every index, and zero yields an empty list.
     * Entries may be null when readFeature returns null.
     */
    private final ArrayList<String> collectFeatures()
    {
        ArrayList<String> strings = new ArrayList<String>();

        int chaptercount = layoutCore.getCatalogCount();
        if (chaptercount > 5)
        {
            strings.add(readFeature(1));
            strings.add(readFeature(2));
            strings.add(readFeature(3));
            strings.add(readFeature(layoutCore.getCatalogCount() - 2));
            strings.add(readFeature(layoutCore.getCatalogCount() - 1));
        }
        else if (chaptercount > 0)
        {
            int lastCata = layoutCore.getCatalogCount() - 1;
            for(int i = 0; i <= lastCata; i++)
            {
                strings.add(readFeature(i));
            }
        }

        return strings;
    }

    /**
     * Reads a service-defined length of text at the given catalog offset, with the direction flag
     * inverted from the service's setting. Returns null if the service is absent or no text was
     * read.
     */
    private final String readFeature(int offSet)
    {
        String text = null;

        if (docFeatureService == null)
            return null;

        text = layoutCore.readStringFromTxt(offSet, docFeatureService.getDocStrLen(),!docFeatureService.getDocDirction());
        if (text == null)
            return null;

        text = docFeatureService.getFeatureStr(text);

        return text;
    }

    /**
     * Unlike the base version, this calls onBookOpened before inserting covers, opens at
     * bookItem.mReadPosition, and does not assign bookProperty.
     */
    @Override
    public boolean initBook()
    {
        if (layoutCore == null) return false;
        Book_Property bp = layoutCore.getBookProperty();

        if (bp != null) {
            // update book item
            bookItem.mAuthor = bp.getBookAuthor();
            bookItem.mName = bp.getBookName();
            bookItem.mBookID = bp.getBookId();
            bookItem.mType = bp.getBookType();
            bookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }
        applyReadConfig();
        onBookOpened();
        if("zh-cn".equals(LocaleHelper.getLanguageCode()) || "zh-tw".equals(LocaleHelper.getLanguageCode())) {
            layoutCore.insertCover(1, PATH.coverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical.xhtml");
        }
        else
        {
            layoutCore.insertCover(1, PATH.coverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical_en.xhtml");
        }
        loadHighlights();

        return layoutCore.openPosition(bookItem.mReadPosition, highlightLoaded);
    }

    /*获取文档特征码，需要时加载 DFService 插件*/
    @Override
    public final ArrayList<String> getFeatures(){

        // Loading runs only while the static service is null, so a failed load is retried on the
        // next call. Both exceptions and UnsatisfiedLinkError are caught, which leaves the field
        // null and makes the method return null.
        if (docFeatureService == null)
        {
            try
            {
                PluginPlatformBridge bridge = new PluginPlatformBridge();
                String file = bridge.getPlugDir("DFService") + "classes.jar";

                Class<?> classes = Util.loadPlug(APP.getAppContext(), file, DOC_FEATURE_PLUG_CLASS);

                IPlug mAnchor = (IPlug) classes.newInstance();
                mAnchor.setPlatform(bridge);
                docFeatureService = (IPlugDFService) mAnchor;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }
        if (docFeatureService == null) {
            return null;
        }
        else
        {
            return collectFeatures();
        }
    }

    @Override
    public int getBookFormat() {
        return 1;
    }

}
