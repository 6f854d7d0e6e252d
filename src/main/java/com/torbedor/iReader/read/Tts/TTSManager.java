package com.torbedor.iReader.read.Tts;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.book3.BaseBookReader;

/**
 * Reads the open book aloud with the system's TextToSpeech: the current page is split into
 * sentences and spoken one by one, turning pages through the engine until the book ends. While it
 * runs, a notification offers play/pause and exit. When the system has no speech engine or no voice
 * for the book's language, listening does not start: a toast says so and the listener's exit runs.
 * An exit timeout (minutes) stops it after that long, counting down once a minute.
 */
public class TTSManager {
    public static final String ACTION_PLAY = "com.torbedor.read.tts.PLAY";
    public static final String ACTION_EXIT = "com.torbedor.read.tts.EXIT";
    public static final String CHANNEL_ID = "tts";
    public static final int NOTIFICATION_ID = 4001;
    /** Exit timeouts in minutes, by level (0 = none), as the listening panel offers them. */
    public static final int[] TIMEOUT_LEVELS = {0, 15, 30, 60, 90};

    public static int playingBookId;
    public static boolean mIsPlay;

    public interface TTSListener {
        void onChangeTTSMode(int mode);

        void onEnterTTS();

        void onExitTTS();

        void onShowTTSMenu();

        void onHideTTSMenu();

        void onTTSTimeRemain(int mTimeout);
    }

    public Activity mActivity;
    public LayoutCore mCore;
    public BaseBookReader mBook;
    public TTSListener mListener;
    public TextToSpeech mTts;
    public TTSStatus mStatus = TTSStatus.Uninit;
    public List<String> mSentences = new ArrayList<>();
    /** The start of a sentence that the last page read cut off. */
    public String mCarry = "";
    public int mSentence;
    public int mMode;
    public String mVoice;
    public int mSpeed = 50;
    public int mTimeout;
    public int mTimeoutLevel;
    public boolean mShowTTSMenu = true;
    public boolean mPlayByChange;
    public BroadcastReceiver mReceiver;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            mTimeout--;
            if (mListener != null) {
                mListener.onTTSTimeRemain(mTimeout);
            }
            if (mTimeout <= 0) {
                stop(BID.StopReason.timeout, true);
            } else {
                mHandler.postDelayed(this, 60000);
            }
        }
    };

    public TTSManager(Activity activity, LayoutCore core, BaseBookReader book) {
        mActivity = activity;
        mCore = core;
        mBook = book;
    }

    public void setCore(LayoutCore core) {
        mCore = core;
    }

    public void setTTSListener(TTSListener listener) {
        mListener = listener;
    }

    public void startTTSPlayer() {
        if (mStatus != TTSStatus.Uninit) {
            return;
        }
        mTts = new TextToSpeech(mActivity.getApplicationContext(), status -> mHandler.post(() -> onInit(status)));
    }

    private void onInit(int status) {
        if (mTts == null) {
            return;
        }
        int lang = status == TextToSpeech.SUCCESS ? mTts.isLanguageAvailable(Locale.getDefault()) : TextToSpeech.LANG_NOT_SUPPORTED;
        if (lang < TextToSpeech.LANG_AVAILABLE) {
            APP.showToast(R.string.tts_no_voice);
            stop(BID.StopReason.notRecord, true);
            return;
        }
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                mHandler.post(() -> onSentenceDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                mHandler.post(() -> stop(BID.StopReason.notRecord, true));
            }
        });
        setTTSVoice(mVoice);
        setTTSSpeed(mSpeed);
        initTTSBroadcastReceiver();
        mStatus = TTSStatus.Play;
        mIsPlay = true;
        if (mListener != null) {
            mListener.onEnterTTS();
        }
        readPage(0);
        updateTTSNotification();
    }

    /**
     * Splits the current page into sentences (ended by their mark or by the paragraph) and speaks from
     * the given one. A sentence the page cuts off is spoken whole with the next page.
     */
    private void readPage(int from) {
        mSentences.clear();
        String page = mCarry + (mCore == null ? "" : mCore.getPageContent());
        mCarry = "";
        String[] parts = page.split("(?<=[.!?;。！？；\\n])");
        for (int i = 0; i < parts.length; i++) {
            String s = parts[i].replaceAll("\\s+", " ").trim();
            if (s.length() == 0) {
                continue;
            }
            if (i == parts.length - 1 && !parts[i].matches("(?s).*[.!?;。！？；\\n]") && mCore != null && mCore.hasNextPageThisChap()) {
                mCarry = parts[i];
            } else {
                mSentences.add(s);
            }
        }
        mSentence = Math.max(0, Math.min(from, mSentences.size() - 1));
        speak();
    }

    private void speak() {
        if (mTts == null || mStatus != TTSStatus.Play) {
            return;
        }
        if (mSentence >= mSentences.size()) {
            nextPage();
            return;
        }
        mTts.speak(mSentences.get(mSentence), TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(mSentence));
    }

    private void onSentenceDone(String utteranceId) {
        if (mStatus != TTSStatus.Play || !String.valueOf(mSentence).equals(utteranceId)) {
            return;
        }
        mSentence++;
        speak();
    }

    private void nextPage() {
        if (mCore == null || !(mCore.hasNextPageThisChap() || mCore.hasNextChap())) {
            stop(BID.StopReason.reachEnd, true);
            return;
        }
        mCore.onNextPage(0, 0);
        readPage(0);
    }

    public void nextSentence() {
        if (isTTSVaild()) {
            mSentence++;
            speak();
        }
    }

    public void prevSentence() {
        if (isTTSVaild()) {
            mSentence = Math.max(0, mSentence - 1);
            speak();
        }
    }

    /** The engine moved to another page (a gesture or a jump): read on from its start. */
    public void onGoto(JNIMessageStrs strs, int a0, int a1) {
        if (isTTSVaild()) {
            mCarry = "";
            readPage(0);
        }
    }

    public void pause() {
        if (mStatus != TTSStatus.Play) {
            return;
        }
        mStatus = TTSStatus.Pause;
        mIsPlay = false;
        if (mTts != null) {
            mTts.stop();
        }
        updateTTSNotification();
        if (mShowTTSMenu && mListener != null) {
            mListener.onShowTTSMenu();
        }
    }

    public void resume() {
        if (mStatus != TTSStatus.Pause) {
            return;
        }
        mStatus = TTSStatus.Play;
        mIsPlay = true;
        if (!mPlayByChange && mListener != null) {
            mListener.onHideTTSMenu();
        }
        speak();
        updateTTSNotification();
    }

    /** Ends listening; the listener's exit runs when notify is set. */
    public void stop(BID.StopReason reason, boolean notify) {
        boolean wasRunning = mStatus != TTSStatus.Uninit || mTts != null;
        mStatus = TTSStatus.Uninit;
        mIsPlay = false;
        playingBookId = 0;
        mHandler.removeCallbacks(mCountDown);
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
        uninitTTSBroadcastReceiver();
        clearTTSNotification();
        if (notify && mListener != null && wasRunning) {
            mListener.onExitTTS();
        }
    }

    public void cancel(boolean notify) {
        stop(BID.StopReason.notRecord, notify);
    }

    public boolean isTTSVaild() {
        return mStatus != TTSStatus.Uninit;
    }

    public boolean isTTSStatus(TTSStatus status) {
        return mStatus == status;
    }

    public TTSStatus getTTSStatus() {
        return mStatus;
    }

    public void setShowTTSMenu(boolean show) {
        mShowTTSMenu = show;
    }

    public void setPlayByChange(boolean playByChange) {
        mPlayByChange = playByChange;
    }

    public void setTTSMode(int mode) {
        mMode = mode;
        if (mListener != null) {
            mListener.onChangeTTSMode(mode);
        }
    }

    public void setTTSVoice(String voiceId) {
        mVoice = voiceId;
        if (mTts == null || voiceId == null || mTts.getVoices() == null) {
            return;
        }
        for (Voice v : mTts.getVoices()) {
            if (v.getName().equals(voiceId)) {
                mTts.setVoice(v);
            }
        }
    }

    /** Speed 1-100 as the panel's slider gives it; 50 is the normal rate. */
    public void setTTSSpeed(int speed) {
        mSpeed = speed;
        if (mTts != null) {
            mTts.setSpeechRate(Math.max(1, speed) / 50f);
        }
    }

    public void setTTSExitTimeout(int minutes) {
        mTimeout = minutes;
        mTimeoutLevel = 0;
        for (int i = 0; i < TIMEOUT_LEVELS.length; i++) {
            if (TIMEOUT_LEVELS[i] == minutes) {
                mTimeoutLevel = i;
            }
        }
        resetTTSTime();
    }

    /** Starts the exit countdown again from the chosen timeout. */
    public void resetTTSTime() {
        mHandler.removeCallbacks(mCountDown);
        mTimeout = TIMEOUT_LEVELS[mTimeoutLevel];
        if (mTimeout > 0) {
            mHandler.postDelayed(mCountDown, 60000);
        }
    }

    public int getTTSTimeout() {
        return mTimeout;
    }

    public int getTTSTimeoutLevel() {
        return mTimeoutLevel;
    }

    private String[] voices(boolean online, boolean names) {
        List<String> out = new ArrayList<>();
        if (mTts != null && mTts.getVoices() != null) {
            for (Voice v : mTts.getVoices()) {
                if (v.isNetworkConnectionRequired() == online) {
                    out.add(names ? v.getLocale().getDisplayName() : v.getName());
                }
            }
        }
        return out.toArray(new String[0]);
    }

    public String[] getLocalVoiceIds() {
        return voices(false, false);
    }

    public String[] getLocalVoiceNames() {
        return voices(false, true);
    }

    public String[] getOnlineVoiceIds() {
        return voices(true, false);
    }

    public String[] getOnlineVoiceNames() {
        return voices(true, true);
    }

    private void initTTSBroadcastReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_EXIT.equals(intent.getAction())) {
                    stop(BID.StopReason.notRecord, true);
                } else if (mStatus == TTSStatus.Play) {
                    pause();
                } else {
                    resume();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_PLAY);
        filter.addAction(ACTION_EXIT);
        if (Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, filter);
        }
    }

    public void uninitTTSBroadcastReceiver() {
        if (mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(action).setPackage(mActivity.getPackageName());
        return PendingIntent.getBroadcast(mActivity, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void updateTTSNotification() {
        if (mStatus == TTSStatus.Uninit) {
            return;
        }
        NotificationManager nm = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, mActivity.getString(R.string.tts_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        RemoteViews views = new RemoteViews(mActivity.getPackageName(), R.layout.tts_notification_bar);
        views.setTextViewText(R.id.tex_notification_titile, mBook == null || mBook.getBookItem() == null ? "" : mBook.getBookItem().mName);
        views.setTextViewText(R.id.tex_notification_msg, mSentence < mSentences.size() ? mSentences.get(mSentence) : "");
        views.setOnClickPendingIntent(R.id.btn_notification_play, action(ACTION_PLAY));
        views.setOnClickPendingIntent(R.id.btn_notification_exit, action(ACTION_EXIT));
        nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(mActivity, CHANNEL_ID)
                .setSmallIcon(mActivity.getApplicationInfo().icon)
                .setCustomContentView(views)
                .setOngoing(mStatus == TTSStatus.Play)
                .build());
    }

    public void clearTTSNotification() {
        ((NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
