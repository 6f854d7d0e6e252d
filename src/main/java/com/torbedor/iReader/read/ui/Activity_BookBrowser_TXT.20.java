package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.torbedor.iReader.JNI.controler.MainView;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.kt.ad.view.AdContainer;
import app.reader.ReadTracker;
import app.account.callback.Callback2;
import app.chapter.download.ChapterDownloadManager;
import browser.BrowserEventListener;
import java.lang.reflect.Field;
import java.util.List;

import app.drawable.Condition2;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {

    public static boolean bookOpenOk = false;
    public static boolean finishOnFirstPage = false;

    public LayoutCore layoutCore;
    public AdContainer adContainer;

    public ReadTracker bookBrowserManager;
    public BookView bookView;

    public WindowReadTTS ttsWindow;

    public int lastPageCount;
    public final String bookKey;

    @Override // com.torbedor.iReader.app.ui.ActivityApplyBase
    public int getStatusBarColor() {
        return 0;
    }

    @Override // com.torbedor.iReader.app.ui.ActivityApplyBase
    public boolean isEnableGuesture() {
        return false;
    }

    @Override // JNIChapterGraphKeywordCallback
    public List<String> loadChapterGraphKeyword(int chapterIndex) {
        return null;
    }

    @Override // JNITokenLoader
    public byte[] loadToken(int chapterIndex, int tokenIndex) {
        // Returns an empty array rather than null, so no token data is supplied.
        return new byte[0];
    }

    @Override // com.torbedor.iReader.app.ui.ActivityApplyBase
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void onRectUpdate(RectF rectF) {
    }

    @Override // JNIEventCallback
    public JNIHtmlItem onLoadPageAdHtml(
        int chapterIndex, int pageIndex, RectF rectF, RectF rectF2, int adType, boolean refresh) {
        return null;
    }

    @Override // JNIEventCallback
    public JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isFirst, boolean isLast) {
        return null;
    }

    @Override // JNIEventCallback
    public String onLoadInformationIdeaCountEvent(
        int commentType, float paraIndex, int commentCount, float renderOffsetY) {
        return "";
    }

    public class ChapterDownloadCallback implements Callback2 {
        @Override
        public void onResult(Object result) {
            ChapterDownloadManager.getInstance().cancelDownload((String) result);
            if (layoutCore != null) {
                layoutCore.onStopAutoScroll();
                layoutCore.notifyDownLoadChapFinish(false);
            }
        }
    }

    /**
     * 按键事件处理
     */
    public class KeyHandler implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Step 1 当前是否为阅读页面需要处理
            if (Activity_BookBrowser_TXT.getWindowControl(Activity_BookBrowser_TXT.this).hasShowWindow()) {
                // 屏蔽音量键事件
                if (keyCode == 24 || keyCode == 25) {
                    return false;
                }
            }
            //Step 2 如果不是上述页面，接管音量键和返回事件
            int code = bookBrowserManager.mapKeyCode(event);
            int action = bookBrowserManager.mapKeyAction(event);
            return layoutCore.onKey(code, action);
        }
    }

    /**
     * 触摸屏事件拦截
     */
    public class TouchDetector extends GestureDetector {
        public TouchDetector(OnGestureListener listener) {
            super(Activity_BookBrowser_TXT.this, listener);
        }

        /**
         * Order matters: blocked or finishing states swallow the event first, then layoutCore sees
         * it before the gesture detector, and only an event neither consumes reaches
         * onTouchEventAfterGST.
         */
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e == null) {
                return false;
            }
            if (Activity_BookBrowser_TXT.getContinueHolder(Activity_BookBrowser_TXT.this) != null
                    && Activity_BookBrowser_TXT.getContinueHolder(Activity_BookBrowser_TXT.this).isBlocking()) {
                return true;
            }
            // A finishing activity reports every touch as consumed without passing it on.
            if (isFinishing()) {
                return true;
            }
            int action = bookBrowserManager.mapTouchAction(e);
            int x = (int) e.getX();
            int y = (int) e.getY();
            // 叠加BookView偏移后的坐标
            int t2x = (int) (x + Activity_BookBrowser_TXT.measureView(Activity_BookBrowser_TXT.this, bookView, true));
            int t2y = (int) (y + Activity_BookBrowser_TXT.measureView(Activity_BookBrowser_TXT.this, bookView, false));
            boolean handled = layoutCore.onTouchEventBeforeGST(x, y, t2x, t2y, action);
            if (handled) {
                return true;
            }
            // An exception from the gesture detector is logged and treated as unhandled, so the
            // event still reaches onTouchEventAfterGST.
            try {
                handled = super.onTouchEvent(e);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (handled) {
                return true;
            }
            layoutCore.onTouchEventAfterGST(x, y, t2x, t2y, action);
            return false;
        }
    }


    /**
     * 通过反射设置 WindowManager.LayoutParams 的 buttonBrightness
     */
    public static class BrightnessHelper {
        public static Field brightnessField;

        /**
         * The field is looked up once and cached in a static; later calls return true at once. A
         * missing class or field returns false and leaves the cache null.
         */
        public static boolean initBrightnessField() {
            if (brightnessField != null) {
                return true;
            }
            try {
                Class clazz = Class.forName("android.view.WindowManager$LayoutParams");
                brightnessField = clazz.getField("buttonBrightness");
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Does nothing until initBrightnessField has succeeded; a failed set is logged and
         * ignored.
         */
        public static void applyButtonBrightness(WindowManager.LayoutParams layoutParams, float brightness) {
            if (brightnessField == null) {
                return;
            }
            try {
                brightnessField.setFloat(layoutParams, brightness);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public class CloseCallback implements Callback2 {
        @Override
        public void onResult(Object result) {
            // The window is shown before finish is called.
            Activity_BookBrowser_TXT.showWindowExternal(Activity_BookBrowser_TXT.this, 2);
            finish();
        }
    }

    /**
     * Each gesture goes to layoutCore first, and the default listener runs only when layoutCore
     * does not consume it. Null events are ignored, and coordinates are truncated to int.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            if (e == null) {
                return;
            }
            if (!layoutCore.onLongPress((int) e.getX(), (int) e.getY())) {
                super.onLongPress(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            boolean ret = layoutCore.onScroll((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(), distanceX, distanceY);
            if (!ret) ret = super.onScroll(e1, e2, distanceX, distanceY);
            return ret;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            boolean ret = layoutCore.onFliping((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(), velocityX, velocityY);
            if (!ret) ret = super.onFling(e1, e2, velocityX, velocityY);
            return ret;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e == null) {
                return false;
            }
            if (layoutCore.onSingleTap((int) e.getX(), (int) e.getY())) {
                return true;
            }
            return super.onSingleTapUp(e);

        }
    }

    private void onMainViewUpdate(MainView mainView) {
    }

    public class ExtraKeys {
        public static final String KEY_LOCATION = "location";
        public static final String KEY_DATA = "data";
        public final static String KEY_CALLBACK = "callback";
        public final static String KEY_BEFORE_CLOSE = "before_close";
    }
}
