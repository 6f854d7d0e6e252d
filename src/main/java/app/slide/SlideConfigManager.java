/*
 * Singleton that holds the parsed side-menu lines and the config version, and tracks a persisted
 * PDF-plugin update flag. Creating the instance runs loadConfig, which parses the
 * language-specific assets XML through SlideConfigParser and then loads red-dot state.
 * getSlideLines and setSlideLines act only on the main thread. updateConfig parses a new XML
 * string on the calling thread and posts the result to the main thread through the application
 * handler. checkPluginUpdate compares the PDF plugin's version against a stored number and records
 * the outcome.
 */
package app.slide;

import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;

import app.crypto.LocaleHelper;
import app.filecache.TaskCache;
import app.util3.StringUtils;
import reddot.RedDotManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 新侧边栏解析管理类
 *
 */
public class SlideConfigManager {


    public static SlideConfigManager instance;
    public static final String SLIDE_CONFIG_ZH_FILE = "slide_config_zh.xml";
    public static final String SLIDE_CONFIG_EN_FILE = "slide_config_en.xml";

    public static final String PDF_UPDATE_KEY = "pdf_update";
    public SlideConfigManager() {
        loadConfig();
    }

    private void loadConfig() {
        InputStream is = null;
        String data = null;
        try {
            // Reads cache entry "8"; an empty value or the literal "ok" leaves the stream null.
            data = TaskCache.getInstance().readData(String.valueOf(8));
            if (!StringUtils.isNullText(data) && !data.equalsIgnoreCase("ok")) {
                is = new ByteArrayInputStream(data.getBytes("UTF-8"));
            }
            parseConfig(is, new SlideConfigParser());
            RedDotManager.getInstance().load();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(is);
        }
    }

    /**
     * 单例获取配置
     */
    public static SlideConfigManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops a thread that waited from building a second instance.
        if (null == instance) {
            synchronized (SlideConfigManager.class) {
                if (null != instance)
                    return instance;
                instance = new SlideConfigManager();
            }
        }
        return instance;
    }

    private String getConfigFileName() {
        //中文环境启用zh配置，否则启用en配置
        if (LocaleHelper.getSavedLanguage().startsWith("zh-")) {
            return SLIDE_CONFIG_ZH_FILE;
        } else {
            return SLIDE_CONFIG_EN_FILE;
        }
    }

    public void checkPluginUpdate() {
        try {
            Slide slide = SlideConfigManager.getInstance().getEnabledSlide();
            if (slide == null || slide.plugins == null) {
                return;
            }
            Iterator<PluginInfo> iterator = slide.plugins.iterator();
            while (iterator.hasNext()) {
                PluginInfo info = iterator.next();
                if ("pluginwebdiff_pdf".equalsIgnoreCase(info.pluginName)) {
                    // The stored version defaults to 0, so any positive plugin version, for
                    // example "1.5", sets the flag on first run; a version that is not a float
                    // throws into the Throwable catch and leaves the flag unchanged.
                    float pdf_new_plug_version = SPHelperTemp.getInstance().getFloat("pdf_new_plug_version", 0);
                    if (Float.parseFloat(info.pluginVersion) > pdf_new_plug_version) {
                        SlideConfigManager.getInstance().setPdfUpdate(true);
                    } else {
                        SlideConfigManager.getInstance().setPdfUpdate(false);
                    }
                    // Only the first plugin named pluginwebdiff_pdf, compared case-insensitively,
                    // is checked.
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized ArrayList<SlideLine> getSlideLines() {
        // Off the main thread this returns null and never loads; on the main thread, an empty or
        // missing list triggers a full reload first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (null == slideLines || slideLines.size() == 0) {
                loadConfig();
            }
            return slideLines;
        } else {
            return null;
        }
    }

    public Slide getEnabledSlide() {
        // If this is called off the main thread while slideLines is null, getSlideLines does
        // nothing, count stays 0 and the result is null.
        if (slideLines == null) {
            getSlideLines();
        }
        int count = slideLines == null ? 0 : slideLines.size();
        for (int i = 0; i < count; ++i) {
            SlideLine slideLine = slideLines.get(i);
            int slideCount = (slideLine == null || slideLine.slides == null)
                    ? 0
                    : slideLine.slides.size();
            for (int j = 0; j < slideCount; j++) {
                Slide slide = slideLine.slides.get(j);
                // Returns the first plugin-type slide in line order, then slide order, whether or
                // not its plugin list has entries.
                if (slide.hasPlugins()) {
                    return slide;
                }
            }
        }
        return null;
    }

    public synchronized void setSlideLines(ArrayList<SlideLine> slideLines) {
        // Calls from other threads are silently ignored, which is why parseConfigString posts its
        // result to the main thread.
        if (Looper.getMainLooper() == Looper.myLooper())
            this.slideLines = slideLines;
    }

    public boolean isPdfUpdate() {
        return SPHelper.getInstance().getBoolean(PDF_UPDATE_KEY, false);
    }

    public String version;

    public String getVersion() {
        return version;
    }

    /**
     * 侧边栏配置清单
     */
    public ArrayList<SlideLine> slideLines;

    //解析本地assets中的侧边栏配置
    private void parseConfig(InputStream is, SlideConfigParser slideConfigParser) throws Exception {
        // The list is replaced only when parse finds at least one line; otherwise the previous
        // lines stay.
        String filename = getConfigFileName();
        InputStream locusStream = APP.getAppContext().getAssets().open(filename);
        if (slideConfigParser.parse(locusStream)) {
            version = slideConfigParser.getBannerUrl();
            // Clearing empties the old list object in place, so a caller still holding it from
            // getSlideLines sees it become empty.
            if (slideLines != null) {
                slideLines.clear();
            }
            slideLines = slideConfigParser.getSlideLines();
            version = slideConfigParser.getBannerUrl();
        }
    }

    private synchronized void parseConfigString(String data) {
        InputStream is = null;
        try {
            if (!StringUtils.isNullText(data) && !data.equalsIgnoreCase("ok")) {
                is = new ByteArrayInputStream(data.getBytes("UTF-8"));
                final SlideConfigParser parser = new SlideConfigParser();
                if (parser.parse(is)) {
                    version = parser.getBannerUrl();
                    // version changes at once on this thread, while the new lines take effect
                    // later, when the main thread runs this task.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            SlideConfigManager.getInstance().setSlideLines(parser.getSlideLines());
                        }
                    });
                }
            }
        } catch (Exception e) {
        } finally {
            FILE.close(is);
        }
    }

    public void updateConfig(String data) {
        // Null or empty data is ignored, leaving the current config untouched.
        if (TextUtils.isEmpty(data)) return;
        parseConfigString(data);
    }

    public void setPdfUpdate(boolean boo) {
        SPHelper.getInstance().setBoolean(PDF_UPDATE_KEY, boo);
    }

}
