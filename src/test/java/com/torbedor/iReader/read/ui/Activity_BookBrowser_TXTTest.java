package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import app.account.command.AppFacade;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.PrizeInfoBean;
import com.torbedor.read.kt.model.Task;
import retrofit2.Response;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.ui.window.WindowUIChapList;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torbedor.iReader.read.ui.ReaderTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/** A TXT of the user's opened from the shelf; its menu, catalog, search, bookmarks, highlights, night, eye protection, rest reminder and listening. */
@RunWith(RobolectricTestRunner.class)
public class Activity_BookBrowser_TXTTest {

    /** A 400-line TXT of the user's ("Line i of the story."), opened from the shelf. */
    public static Activity_BookBrowser_TXT openStory() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 400; i++) sb.append("Line ").append(i).append(" of the story.\n");
        return (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Story.txt", sb.toString());
    }

    /** Three chapters of 60 lines: "Chapter c" and then "The lantern keeper walked ... chapter c, line i. He said hello to the wind." */
    public static String chapters() {
        StringBuilder sb = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            sb.append("Chapter ").append(c).append("\n");
            for (int i = 0; i < 60; i++) {
                sb.append("The lantern keeper walked the hill in chapter ").append(c).append(", line ").append(i).append(". He said hello to the wind.\n");
            }
        }
        return sb.toString();
    }

    static Activity_BookBrowser_TXT openChapters() throws Exception {
        return (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Lantern.txt", chapters());
    }

    /** A TXT of the user's, tapped on the shelf, shows its text; a tap on the right turns the page. */
    @Test
    public void opensTxtFromShelfAndTurnsPage() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        String first = reader.layoutCore.getPageContent();
        assertTrue(first, first.startsWith("Chapter 1\nThe lantern keeper"));
        View page = reader.findViewById(R.id.bookview);
        touchPage(reader, page.getWidth() * 0.9f, page.getHeight() / 2f, 0);
        String second = reader.layoutCore.getPageContent();
        assertTrue(second, chapters().startsWith(first + second));
    }

    /** A reader closed stops listening for the page-turn effect chosen in the settings (the listener kept the closed screen alive). */
    @Test
    public void closedReaderStopsListeningForTurnEffect() throws Exception {
        Activity_BookBrowser_TXT reader = openStory();
        readerController.pause().stop().destroy();
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        assertFalse(((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(reader))).containsKey(reader.pageChangedReceiver));
    }

    /** A tap in the middle opens the menu; its catalog lists the chapters readably and one tapped is shown. */
    @Test
    public void menuCatalogJumpsToChapter() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        tapMiddle(reader);
        assertTrue(reader.mControl.isShowing(900000000));
        menuItem(reader.getWindow().getDecorView(), 5).performClick();
        idle(800);
        // the catalog's words read on its background (contrast of at least 4.5 to 1)
        View decor = reader.getWindow().getDecorView();
        int panel = ((ColorDrawable) decor.findViewById(R.id.chap_list_group).getBackground()).getColor();
        int words = ((TextView) byText(decor, "Chapter 2")).getCurrentTextColor();
        assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(panel), ColorUtils.calculateContrast(words, panel) >= 4.5);
        tapRow(reader.getWindow().getDecorView(), "Chapter 3");
        assertTrue(reader.layoutCore.getPageContent(), reader.layoutCore.getPageContent().startsWith("Chapter 3\n"));
    }

    /** Opens the menu's More and taps its item with this id. */
    static void more(Activity_BookBrowser_TXT reader, int item) {
        tapMiddle(reader);
        reader.findViewById(R.id.title_more_id).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle(800);
    }

    /** Search from the menu's More lists the hits; the one tapped is shown with the page. */
    @Test
    public void searchFromMoreShowsHit() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        more(reader, R.id.ll_more_item_search);
        EditText input = reader.getWindow().getDecorView().findViewById(R.id.et_search);
        input.setText("chapter 2, line 42");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(2000);
        tapRow(reader.findViewById(R.id.reading__search_text_view__result), "line 42");
        assertTrue(reader.layoutCore.getPageContent().contains("chapter 2, line 42."));
    }

    /** A bookmark added from More is listed on the catalog's bookmark tab; a highlight from a long press on its note tab. */
    @Test
    public void bookmarkAndHighlightAreListed() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        longPressLine(reader, 2);
        reader.findViewById(R.id.tex_read_highlight_green).performClick();
        idle(500);
        tapMiddle(reader); // ends the selection
        more(reader, R.id.ll_more_item_bookmark);
        menu(reader, 5);
        List<View> pages = ((WindowUIChapList) reader.mControl.windows.get(900000008)).pagers;
        ListView marks = pages.get(1).findViewById(R.id.list_id);
        ListView notes = pages.get(2).findViewById(R.id.list_id);
        assertEquals(1, marks.getAdapter().getCount());
        assertEquals(1, notes.getAdapter().getCount());
        assertTrue(((BookHighLight) notes.getAdapter().getItem(0)).summary.startsWith("The lantern keeper walked the hill in chapter 1, line "));
    }

    /** The menu's day/night item switches night mode on (the night theme in use) and off. */
    @Test
    public void nightItemSwitchesNightOn() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        menu(reader, 1);
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        assertTrue(ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian"));
        // and off again (the item stays on the menu)
        menuItem(reader.getWindow().getDecorView(), 1).performClick();
        idle(500);
        assertFalse(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        assertFalse(ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian"));
    }

    /** The tight line spacing chosen in the reader's settings panel is still chosen when a book opens next. */
    @Test
    public void lineSpacingStaysForTheNextBook() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        menu(reader, 7);
        reader.findViewById(R.id.ll_line_space_minus).performClick();
        idle(500);
        String tight = ConfigMgr.getInstance().getReadConfig().mUseStyle;
        assertTrue(tight, tight.contains("tight"));
        reader.finish();
        openStory();
        assertEquals(tight, ConfigMgr.getInstance().getReadConfig().mUseStyle);
    }

    /** The reader's settings, from the menu's settings item and its More; the reader pauses behind them. */
    static ActivityController<ActivitySettingDefault> readerSettings(Activity_BookBrowser_TXT reader) {
        menu(reader, 7);
        reader.findViewById(R.id.layout_more).performClick();
        idle(800);
        Intent setting = shadowOf(reader).getNextStartedActivity();
        ActivityController<ActivitySettingDefault> settings = Robolectric.buildActivity(ActivitySettingDefault.class, setting).setup();
        ReaderTestSupport.readerController.pause();
        return settings;
    }

    /** Eye protection switched on from the reader's settings (overlays allowed) starts the screen filter. */
    @Test
    public void eyeProtectionStartsScreenFilter() throws Exception {
        ConfigMgr.getInstance().getReadConfig().changeProtectEyes(false);
        ShadowSettings.setCanDrawOverlays(true);
        ActivitySettingDefault settings = readerSettings(openChapters()).get();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        settings.findViewById(R.id.setting_protect_eyes_id).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_protect_eyes_switch).performClick();
        idle(300);
        assertTrue(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenFilterService.class.getName(), started.getComponent().getClassName());
    }

    /** The app-wide screen filter call starts the screen filter. */
    @Test
    public void applyScreenFilterStartsScreenFilter() {
        AppFacade.applyScreenFilter(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenFilterService.class.getName(), started.getComponent().getClassName());
    }

    /** A 45-minute rest reminder set from the reader's settings shows after 45 minutes of reading. */
    @Test
    public void restReminderAfterSetTime() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        ActivityController<ActivitySettingDefault> settings = readerSettings(reader);
        settings.get().findViewById(R.id.setting_sleep_id).performClick();
        idle(300);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "45 minutes");
        settings.get().finish();
        ReaderTestSupport.readerController.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(44));
        assertNull(shadowOf(reader).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(Activity_RestMinder.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    /** Listening from the menu speaks the book sentence by sentence, a sentence cut by the page end whole. */
    @Test
    public void listeningSpeaksBySentence() throws Exception {
        StringBuilder sb = new StringBuilder("Chapter 1\n");
        for (int i = 0; i < 40; i++) sb.append("The keeper lit lantern ").append(i).append(" at dusk and watched the long road down to the harbor. ");
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Harbor.txt", sb.toString());
        tapMiddle(reader);
        reader.findViewById(R.id.menu_head_item_tts).performClick();
        idle(500);
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        ShadowTextToSpeech tts = shadowOf(reader.ttsManager.mTts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(300);
        for (int i = 0; i < 41; i++) {
            tts.getUtteranceProgressListener().onDone(String.valueOf(reader.ttsManager.mSentence));
            idle(50);
        }
        List<String> spoken = tts.getSpokenTextList();
        assertEquals("Chapter 1", spoken.get(0));
        for (int i = 0; i < 40; i++) {
            assertEquals("The keeper lit lantern " + i + " at dusk and watched the long road down to the harbor.", spoken.get(i + 1));
        }
        assertTrue(reader.layoutCore.getChapIndexCur() == 0 && reader.layoutCore.hasPrevPage());
    }

    /** With no voice for the language the reader says so and stays silent. */
    @Test
    public void listenWithoutVoiceTellsUser() throws Exception {
        Activity_BookBrowser_TXT reader = openChapters();
        tapMiddle(reader);
        reader.findViewById(R.id.menu_head_item_tts).performClick();
        idle(500);
        shadowOf(reader.ttsManager.mTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(reader.getString(R.string.tts_no_voice), toast.getText().toString());
        assertFalse(reader.ttsManager.isTTSVaild());
    }

    /** A task's coupon popup closed with Back stops its countdown: when the countdown would have ended, the reader stays open. */
    @Test
    public void couponPopupClosedByBackLeavesReaderOpen() throws Exception {
        Activity_BookBrowser_TXT reader = openStory();
        Result<PrizeInfoBean> reply = new Result<>();
        reply.body = new PrizeInfoBean();
        reply.body.countDownNum = 5;
        new PrizeInfoCallback(reader, new Task(), true).onResponse(null, Response.success(reply));
        idle(100);
        assertTrue(reader.pageLayout.isShowing());
        View popup = reader.pageLayout.getContentView().getRootView();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(reader.pageLayout.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(reader.isFinishing());
    }
}
