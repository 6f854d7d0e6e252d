/*
 * Builds and runs the text-to-speech bottom panel of the reader. The panel has two horizontal
 * voice lists (local and online), a speed slider, a five-option sleep timer with a sliding
 * indicator, and an exit button. State arrives through setTtsState and the callback target through
 * setListener. build then reads that state to fill the adapters, set the initial highlight, slider
 * value and timer option, so both setters are needed before build. User actions go through one
 * shared click listener and the slider and radio listeners into TtsListener, which must confirm a
 * voice is available before the panel switches type. refreshSelection keeps the highlight in only
 * one list at a time, and applyTheme recolours every view and both adapters from the night flag or
 * the theme index.
 */
package com.torbedor.iReader.ui.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TopLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.statistic.model.ClickTTSPanelWindowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stats.EventTracker;

import app.account.command.AppFacade;

import app.crypto.LocaleHelper;

import speech.TtsListener;

/**
 * Relies on WindowBase for mInflater, mButtomLayout, addButtom, enableAnimation and the build(int)
 * lifecycle used below.
 */
public class WindowReadTTS extends WindowBase {

    /**
     * Voice id and label arrays are parallel: index i of an id array pairs with index i of its
     * label array. VoiceListAdapter shows only as many items as the shorter of the two.
     */
    public String[] localVoiceIds;
    public String[] onlineVoiceIds;
    public String[] localLabels;
    public String[] onlineLabels;

    public boolean pendingSelection = false;
    /**
     * -1 means no badge. When it is a valid index, setupAdapters shows a top label on that local
     * item while the "newTtsLabel" preference is still true, and tapping that voice turns the
     * preference off.
     */
    public int selectedLocalIndex = -1;

    public RecyclerView localList;
    public RecyclerView onlineList;
    public VoiceListAdapter localAdapter;
    public VoiceListAdapter onlineAdapter;
    public Slider speedSlider;
    public TextView labelSpeed;
    public TextView speedSlowLabel;
    public TextView speedFastLabel;
    public TextView onlineLabel;
    public TextView localLabel;
    public TextView timingLabel;
    public TextView countdownLabel;
    public TextView exitText;
    public ImageView exitIcon;
    public View timingLayout;
    public RadioGroup timingGroup;
    public View timingIndicator;
    public RadioButton timingCloseButton;
    public RadioButton timing15Button;
    public RadioButton timing30Button;
    public RadioButton timing60Button;
    public RadioButton timing90Button;
    public View exitButton;

    /**
     * These stay black until applyTheme assigns colours for the night flag or a theme index from 1
     * to 6.
     */
    public int primaryTextColor = Color.BLACK;
    public int secondaryTextColor = Color.BLACK;
    public int checkedTextColor = Color.BLACK;
    public int uncheckedTextColor = Color.BLACK;
    public int exitColor = Color.BLACK;
    public int adapterBgColor = Color.BLACK;
    public int adapterStrokeColor = Color.BLACK;
    public GradientDrawable timingBackground;
    public GradientDrawable indicatorBackground;

    /**
     * Filled by setTtsState. Nothing in this class pushes later changes of these fields back into
     * views except the selection and timing methods that read them.
     */
    public TtsListener.TtsType currentType;
    /**
     * Slider value on the 1 to 100 range that build sets on speedSlider.
     */
    public int speed;
    /**
     * Remaining countdown shown by updateTimingText. Zero or negative hides the countdown label.
     */
    public int timeoutMinutes;
    /**
     * Timer option in minutes that is checked after first layout. 15, 30, 60 and 90 map to their
     * buttons, and any other value maps to the close option.
     */
    public int timingSelection;
    public String localVoice;
    public String onlineVoice;
    public TtsListener listener;

    /**
     * Shared by the exit button and every voice chip that VoiceListAdapter binds. The two cases
     * are told apart by identity and by the chip tags.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Compared by reference to the view found in build, so no view matches before build
            // has assigned exitButton.
            if (view == exitButton) {
                if (listener != null) {
                    listener.onExitTTS();
                }
                return;
            }

            // A selected chip is the voice already highlighted, so tapping it again does nothing:
            // no save, no switch and no tracking.
            if (view.isSelected()) {
                return; 
            }

            // The secondary tag holds the list type and the plain tag holds the voice id, both set
            // in onBindViewHolder.
            Object type = view.getTag(R.id.tts_online_tag);
            if (VoiceListAdapter.TYPE_ONLINE.equals(type)) {
                // onlineVoice takes the tapped id before the availability check in
                // switchToOnlineVoice, so the field keeps the new id even when the switch is
                // refused.
                onlineVoice = (String) view.getTag();
                applyOnlineVoice();
            } else if (VoiceListAdapter.TYPE_LOCAL.equals(type)) {
                String voiceId = (String) view.getTag();
                selectLocalVoice(voiceId);

                // The bounds check covers selectedLocalIndex being -1 and an id array shorter than
                // the index. Only a tap on the badged voice clears the preference. The badge
                // already on screen stays until setupAdapters runs again.
                if (selectedLocalIndex >= 0 && selectedLocalIndex < localVoiceIds.length) {
                    String newTtsVoice = localVoiceIds[selectedLocalIndex];

                    if (newTtsVoice.equals(view.getTag())) {
                        SPHelperTemp.getInstance().setBoolean("newTtsLabel", false);
                    }
                }
            }
        }
    };

    /**
     * True only while checkTimingRadio sets the radio in code. The checked-change listener reads
     * it so that a programmatic check moves the indicator without reporting to the listener or
     * tracking.
     */
    public boolean updatingTiming = false;

    public WindowReadTTS(Context context) {
        super(context);
    }

    public WindowReadTTS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadTTS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Order matters here: the lists need layout managers and adapters before refreshSelection and
     * scrolling, and every view applyTheme touches must be found before it runs.
     */
    @Override
    public void build(int animationStyle) {
        super.build(animationStyle);
        setButtomBackground(R.color.public_white);
        enableAnimation();
        // Inflated without a parent, so it is attached only by addButtom near the end of build.
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_read_tts, null);

        localList = root.findViewById(R.id.voice_local_list_layout);
        onlineList = root.findViewById(R.id.voice_online_list_layout);

        localList.addItemDecoration(new StoreItemDecoration(5, 0, 5, 0, 20, 20));
        onlineList.addItemDecoration(new StoreItemDecoration(5, 0, 5, 0, 20, 20));

        // Both lists scroll horizontally, which is why the selected chip is scrolled into view
        // just below.
        localList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        onlineList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Must run before refreshSelection, which returns early while either adapter is null.
        setupAdapters();
        refreshSelection(currentType);

        // Only the list that matches the current type is scrolled. A -1 position, meaning the
        // stored voice id was not found, skips scrolling.
        if (currentType == TtsListener.TtsType.local && localAdapter.getSelectedPosition() >= 0) {
            localList.scrollToPosition(localAdapter.getSelectedPosition());
        } else if (currentType == TtsListener.TtsType.online && onlineAdapter.getSelectedPosition() >= 0) {
            onlineList.scrollToPosition(onlineAdapter.getSelectedPosition());
        }

        speedSlider = root.findViewById(R.id.slider_voice_speed);
        speedSlider.setValueRange(1, 100, false);
        speedSlider.setValue(speed, false);
        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                // Changes set in code, such as the setValue above, are ignored, so only drags by
                // the user reach the listener and the tracker.
                if (!fromUser) {
                    return;
                }
                if (listener != null) {
                    listener.onSpeedChanged(newValue);
                    EventTracker.trackEvent(new ClickTTSPanelWindowEvent(String.valueOf(newValue),"speed", String.valueOf(newValue)));
                }
            }
        });

        labelSpeed = root.findViewById(R.id.tv_tts_label_speed);
        speedSlowLabel = root.findViewById(R.id.tv_tts_speed_slow);
        speedFastLabel = root.findViewById(R.id.tv_tts_speed_fast);
        onlineLabel = root.findViewById(R.id.tv_tts_label_voice_online);
        localLabel = root.findViewById(R.id.tv_tts_label_voice_offline);
        timingLabel = root.findViewById(R.id.tv_tts_label_timing);
        countdownLabel = root.findViewById(R.id.tv_tts_timing_countdown);
        exitText = root.findViewById(R.id.tv_tts_exit);
        exitIcon = root.findViewById(R.id.iv_tts_exit);

        timingLayout = root.findViewById(R.id.fl_tts_timing_layout);
        timingGroup = root.findViewById(R.id.rg_voice_tts_timing);
        timingIndicator = root.findViewById(R.id.view_tts_timing_bg_indicator);
        timingCloseButton = root.findViewById(R.id.rb_tts_timing_close);
        timing15Button = root.findViewById(R.id.rb_tts_timing_15min);
        timing30Button = root.findViewById(R.id.rb_tts_timing_30min);
        timing60Button = root.findViewById(R.id.rb_tts_timing_60min);
        timing90Button = root.findViewById(R.id.rb_tts_timing_90min);

        // Measured width is zero before layout, so the indicator is sized on the first global
        // layout, and the listener removes itself so this runs once. Example: a 500 px group with
        // dp_4 resolving to 8 px gives 500 / 5 - 8 = 92 px.
        timingGroup.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        timingGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // indicator spans one of the five timing options
                        int btnWidth = (int) (timingGroup.getMeasuredWidth() / 5.0f - APP.getResources().getDimension(R.dimen.dp_4));

                        ViewGroup.LayoutParams params = timingIndicator.getLayoutParams();
                        params.width = btnWidth;
                        timingIndicator.setLayoutParams(params);

                        // By the time layout runs, the checked-change listener below is already
                        // registered. It animates the indicator to the chosen button, while
                        // updatingTiming keeps this initial check from being reported.
                        checkTimingRadio(timingSelection);
                    }
                });

        timingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 0 stands for the close option. An id outside the five cases also leaves 0 and
                // does not move the indicator.
                int minutes = 0;
                switch (checkedId) {
                    case R.id.rb_tts_timing_close:
                        animateIndicatorTo(timingCloseButton);
                        break;
                    case R.id.rb_tts_timing_15min:
                        animateIndicatorTo(timing15Button);
                        minutes = 15;
                        break;
                    case R.id.rb_tts_timing_30min:
                        animateIndicatorTo(timing30Button);
                        minutes = 30;
                        break;
                    case R.id.rb_tts_timing_60min:
                        animateIndicatorTo(timing60Button);
                        minutes = 60;
                        break;
                    case R.id.rb_tts_timing_90min:
                        animateIndicatorTo(timing90Button);
                        minutes = 90;
                        break;
                }
                // Only user-made checks reach the listener and the two trackers. Checks from
                // checkTimingRadio are filtered by updatingTiming.
                if (listener != null && !updatingTiming) {
                    listener.onTimingChanged(minutes);
                    BEvent.event("TTS_timing");
                    EventTracker.trackEvent(new ClickTTSPanelWindowEvent(String.valueOf(minutes),"time", String.valueOf(minutes)));
                }
            }
        });

        // Needs countdownLabel, found above, and shows timeoutMinutes as passed in through
        // setTtsState.
        updateTimingText();

        // Assigned here, after the voice lists already use itemClickListener. Until now the exit
        // branch of that listener cannot match any view.
        exitButton = root.findViewById(R.id.tts_exit);
        exitButton.setOnClickListener(itemClickListener);

        // applyTheme runs last because it dereferences the slider, labels, timing views and
        // both adapters found above. It does nothing while mButtomLayout is null.
        addButtom(root);
        applyTheme(getReadThemeType());
    }

    /**
     * Detaches both adapters and drops the references. After this, refreshSelection returns early.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        localList.setAdapter(null);
        onlineList.setAdapter(null);
        onlineAdapter = null;
        localAdapter = null;
    }

    /**
     * Every callback in this panel checks for null, so without a listener, taps, drags and timer
     * changes only update the views.
     */
    public void setListener(TtsListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the countdown text, which needs countdownLabel, so this depends on build having run.
     * Only a positive value is tracked, together with its minutes.
     */
    public void setTTSTimeout(int minutes) {
        timeoutMinutes = minutes;
        updateTimingText();
        if (minutes > 0) {
            HashMap<String, String> event = new HashMap<>();
            event.put("val", String.valueOf(minutes));
            BEvent.event("TTS_timing_select", event);
        }
    }

    /**
     * Null id or label arrays become empty lists inside VoiceListAdapter. The local badge is set
     * only when an index is given and the "newTtsLabel" preference is true, and the preference
     * defaults to true when unset.
     */
    private void setupAdapters() {
        localAdapter = new VoiceListAdapter(this.localLabels, this.localVoiceIds, VoiceListAdapter.TYPE_LOCAL);

        if (this.selectedLocalIndex != -1) {
            boolean isNewTtsLabel = SPHelperTemp.getInstance().getBoolean("newTtsLabel", true);
            if (isNewTtsLabel) {
                localAdapter.setSingleSelection(this.selectedLocalIndex);
            }
        }

        onlineAdapter = new VoiceListAdapter(this.onlineLabels, this.onlineVoiceIds, VoiceListAdapter.TYPE_ONLINE);
        localList.setAdapter(localAdapter);
        onlineList.setAdapter(onlineAdapter);
    }

    /**
     * Example: 15 minutes shows "15" followed by the localized minute suffix. A value of 0 hides
     * and clears the label.
     */
    private void updateTimingText() {
        if (timeoutMinutes > 0) {
            countdownLabel.setVisibility(VISIBLE);
            countdownLabel.setText(timeoutMinutes + APP.getString(R.string.tts_voice_timing_min));
        } else {
            countdownLabel.setVisibility(GONE);
            countdownLabel.setText("");
        }
    }

    private void applyOnlineVoice() {
        switchToOnlineVoice();
    }

    /**
     * Switches the highlight to the online list only when the listener reports onlineVoice as
     * available. Unlike the local path, no save call is made here.
     */
    private void switchToOnlineVoice() {
        if (listener == null || !listener.isVoiceAvailable(TtsListener.TtsType.online, onlineVoice)) {
            return;
        }
        currentType = TtsListener.TtsType.online;
        refreshSelection(currentType);
    }

    /**
     * Slides from wherever the indicator is now to the button's left edge, which is measured
     * within the RadioGroup, over 300 ms. Repeated checks therefore start from the current offset
     * and not from zero.
     */
    private void animateIndicatorTo(RadioButton button) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                timingIndicator,
                "translationX",
                timingIndicator.getTranslationX(),
                button.getLeft());
        objectAnimator.setDuration(300).start();
    }

    /**
     * Only stores values and touches no view, so it has to be called before build for the panel to
     * show them. The arrays are kept by reference.
     */
    public void setTtsState(TtsListener.TtsType type,
            String local,
            String online,
            int speedValue,
            int timeoutValue,
            int timingValue,
            String[] localIds,
            String[] localNames,
            String[] onlineIds,
            String[] onlineNames) {
        currentType = type;
        speed = speedValue;
        localVoice = local;
        onlineVoice = online;
        timeoutMinutes = timeoutValue;
        timingSelection = timingValue;
        localVoiceIds = localIds;
        onlineVoiceIds = onlineIds;
        localLabels = localNames;
        onlineLabels = onlineNames;

        // outside Chinese locales the voices are shown with Latin names
        if (!LocaleHelper.getAppLanguage().startsWith("zh-")) {
            if (localVoiceIds != null) {
                if (localVoiceIds.length == 6) {
                    localLabels = new String[]{"Aimee", "Lina", "Jason", "Ellen", "YueYu", "Alisa"};

                } else if (localVoiceIds.length == 5) {
                    localLabels = new String[]{"Aimee", "Lina", "Jason", "Ellen", "Alisa"};
                }
            }

            if (onlineVoiceIds != null && onlineVoiceIds.length == 4) {
                onlineLabels = new String[]{"Peter", "Edward", "Joanne", "Kitty"};
            }
        }
    }
    /**
     * Turns the configured theme path into the index that applyTheme switches on.
     */
    private int getReadThemeType() {
        return Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme);
    }

    /**
     * Maps minutes to a radio id. Example: 45 falls to the default and checks the close option.
     * The flag is set around the check because RadioGroup.check fires the change listener
     * synchronously.
     */
    private void checkTimingRadio(int minutes) {
        // suppresses the listener callback while checking programmatically
        updatingTiming = true;
        switch (minutes) {
            case 60:
                timingGroup.check(R.id.rb_tts_timing_60min);
                break;
            case 90:
                timingGroup.check(R.id.rb_tts_timing_90min);
                break;
            case 30:
                timingGroup.check(R.id.rb_tts_timing_30min);
                break;
            case 15:
                timingGroup.check(R.id.rb_tts_timing_15min);
                break;
            default:
                timingGroup.check(R.id.rb_tts_timing_close);
                break;
        }
        updatingTiming = false;
    }

    /**
     * When local is already the active type, the choice is saved through the listener and
     * highlighted without an availability check. Without a listener nothing changes. Switching
     * over from online instead requires the voice to be available and does not call
     * saveVoiceSelection.
     */
    private void selectLocalVoice(String voiceId) {
        if (currentType == TtsListener.TtsType.local) {
            if (listener != null) {
                listener.saveVoiceSelection(TtsListener.TtsType.local, voiceId);
                localVoice = voiceId;
                refreshSelection(TtsListener.TtsType.local);
            }
            return;
        }
        if (listener == null || !listener.isVoiceAvailable(TtsListener.TtsType.local, voiceId)) {
            return;
        }
        currentType = TtsListener.TtsType.local;
        localVoice = voiceId;
        refreshSelection(currentType);
    }

    /**
     * Highlights the stored voice of the given type and clears the other list. A voice id missing
     * from the adapter gives -1, which leaves that list without a highlight too. Because build
     * calls this with currentType, opening the panel on the online type also sends a tracking
     * event.
     */
    private void refreshSelection(TtsListener.TtsType type) {
        if (localAdapter == null || onlineAdapter == null) {
            return;
        }
        if (type == TtsListener.TtsType.local) {
            int position = localAdapter.indexOfVoiceId(localVoice);
            localAdapter.setSelectedPosition(position);
            onlineAdapter.setSelectedPosition(-1);
        } else if (type == TtsListener.TtsType.online) {
            int position = onlineAdapter.indexOfVoiceId(onlineVoice);
            onlineAdapter.setSelectedPosition(position);
            localAdapter.setSelectedPosition(-1);
            // position indexes voiceIds, which can be longer than labels, so it is bounds-checked
            // before reading a label.
            if (position >= 0 && position < onlineAdapter.labels.length) {
                String label = onlineAdapter.labels[position];
                EventTracker.trackEvent(new ClickTTSPanelWindowEvent(label, "type", label));
            }
        }
    }

    /**
     * Returns early until addButtom has set mButtomLayout. The night flag takes priority over
     * themeType. An index outside 1 to 6 keeps the previous colours, which are black and null
     * drawables on a first call.
     */
    public void applyTheme(int themeType) {
        if (mButtomLayout == null) {
            return;
        }
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_night));
            timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_night));
            indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_night));
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor((APP.getResources().getColor(R.color.color_slider_secondary_color_night)));
            primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.5f));
            secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.7f));
            checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.7f));
            uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.3f));
            exitColor = (APP.getColor(R.color.color_setting_secondary_color_night));
            adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_night));
            adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_night));
        } else {
            switch (themeType) {
                case 1:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_one));
                    primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.5f));
                    secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.7f));
                    checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.7f));
                    uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.3f));
                    exitColor = (APP.getColor(R.color.color_setting_secondary_color_one));
                    adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_one));
                    adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_one));
                    timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_one));
                    indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_one));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_two));
                    primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.5f));
                    secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.7f));
                    checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.7f));
                    uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.3f));
                    exitColor = (APP.getColor(R.color.color_setting_secondary_color_two));
                    adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_two));
                    adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_two));
                    timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_two));
                    indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_two));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_three));
                    primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.5f));
                    secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.7f));
                    checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.7f));
                    uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.3f));
                    exitColor = (APP.getColor(R.color.color_setting_secondary_color_three));
                    adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_three));
                    adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_three));
                    timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_three));
                    indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_three));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_four));
                    primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.5f));
                    secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.7f));
                    checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.7f));
                    uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.3f));
                    exitColor = (APP.getColor(R.color.color_setting_secondary_color_four));
                    adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_four));
                    adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_four));
                    timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_four));
                    indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_four));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_five));
                    primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.5f));
                    secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.7f));
                    checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.7f));
                    uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.3f));
                    exitColor = (APP.getColor(R.color.color_setting_secondary_color_five));
                    adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_five));
                    adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_five));
                    timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_five));
                    indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_five));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_six));
                    primaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.5f));
                    secondaryTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.7f));
                    checkedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.7f));
                    uncheckedTextColor = (UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.3f));
                    exitColor = (APP.getColor(R.color.color_setting_secondary_color_six));
                    adapterBgColor = (APP.getColor(R.color.color_setting_font_chage_layout_bg_six));
                    adapterStrokeColor = (APP.getColor(R.color.color_setting_secondary_color_six));
                    timingBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_six));
                    indicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_six));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
            }
        }

        // Applied after the branch so that every view reads the same fields, whichever branch set
        // them.
        labelSpeed.setTextColor(primaryTextColor);
        speedSlowLabel.setTextColor(secondaryTextColor);
        speedFastLabel.setTextColor(secondaryTextColor);
        onlineLabel.setTextColor(primaryTextColor);
        localLabel.setTextColor(primaryTextColor);
        timingLabel.setTextColor(primaryTextColor);
        countdownLabel.setTextColor(exitColor);
        exitText.setTextColor(exitColor);
        exitIcon.setColorFilter(exitColor);

        // On a first call with an unhandled theme index these drawables are still null, and
        // setBackground then removes the background.
        timingLayout.setBackground(timingBackground);
        timingIndicator.setBackground(indicatorBackground);

        // Both adapters rebind all items with the new stroke, text and fill colours.
        onlineAdapter.updateColors(adapterStrokeColor, secondaryTextColor, adapterBgColor);
        localAdapter.updateColors(adapterStrokeColor, secondaryTextColor, adapterBgColor);
        // Each button gets a checked-state colour list, so the chosen option shows
        // checkedTextColor and the rest uncheckedTextColor without further code.
        timingCloseButton.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing15Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing30Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing60Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing90Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
    }

    /**
     * Runs only when the app language begins with "zh-". For each label equal to the literal, it
     * swaps that label and the id at the same index with entry 0 and sets selectedLocalIndex to 0.
     * localVoiceIds must therefore be at least as long as the matched index.
     */
    private void moveCantoneseToFront() {

        if (LocaleHelper.getAppLanguage().startsWith("zh-")) {
            if (localLabels != null) {
                for (int i = 0; i < localLabels.length; i++) {
                    if ("粤语".equals(localLabels[i])) {
                        String temp = localLabels[0];
                        localLabels[0] = localLabels[i];
                        localLabels[i] = temp;

                        String tempId = localVoiceIds[0];
                        localVoiceIds[0] = localVoiceIds[i];
                        localVoiceIds[i] = tempId;

                        this.selectedLocalIndex = 0;
                    }
                }
            }
        }
    }

    /**
     * Non-static inner class, so it uses the window's getContext and itemClickListener. Each chip
     * carries its voice id and list type as tags for that listener.
     */
    public class VoiceListAdapter extends RecyclerView.Adapter<BaseRVHolder> {

        public static final String TYPE_LOCAL = "local";
        public static final String TYPE_ONLINE = "online";

        /**
         * Horizontal padding of 10 dp, converted once per adapter instance.
         */
        public final int padding = Util.dipToPixel(APP.getAppContext(), 10);
        /**
         * Positions that show the top label, kept apart from selectedPosition, which drives the
         * highlight stroke.
         */
        public List<Integer> selectedPositions = new ArrayList<>();
        public String[] labels;
        public String[] voiceIds;
        public int selectedPosition = -1;
        public int itemCount;
        public String type;

        public int strokeColor = Color.TRANSPARENT;
        public int textColor = Color.TRANSPARENT;
        /**
         * 0xCCCCCC has a zero alpha byte, so it draws transparent until updateColors replaces it.
         */
        public int bgColor = 0xCCCCCC;

        public VoiceListAdapter(String[] labels, String[] voiceIds, String type) {
            this.labels = labels;
            this.voiceIds = voiceIds;
            if (this.labels == null) {
                this.labels = new String[0];
            }
            if (this.voiceIds == null) {
                this.voiceIds = new String[0];
            }
            // Shorter of the two arrays. Example: 6 ids and 5 labels give 5 items, so
            // onBindViewHolder never reads past the end of labels.
            itemCount = this.voiceIds.length > this.labels.length ? this.labels.length : this.voiceIds.length;
            this.type = type;
        }

        /**
         * Replaces any earlier badge, so at most one position shows it.
         */
        public void setSingleSelection(int position) {
            selectedPositions.clear();
            selectedPositions.add(position);
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Chips are built in code: width wraps the text and height is a fixed 32 dp. Colours
            // come from the adapter fields at creation time and are reapplied on every bind.
            TopLabelTextView textView = new TopLabelTextView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel2(APP.getAppContext(), 32));
            textView.setPadding(padding, 0, padding, 0);
            // The selected state uses the stroked drawable and the normal state a plain fill of
            // the same colour.
            textView.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(UiUtil.getRoundHeadShapeDrawable(bgColor), UiUtil.getRoundHeadShapeDrawable(bgColor, 3, strokeColor)));
            textView.setTextColor(textColor);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            return BaseRVHolder.create(getContext(), textView);
        }

        @Override
        public void onBindViewHolder(BaseRVHolder holder, int position) {
            TopLabelTextView textView = (TopLabelTextView) holder.itemView;
            // Sets the text and both tags that itemClickListener reads back on a tap.
            textView.setText(labels[position]);
            textView.setTag(voiceIds[position]);
            textView.setTag(R.id.tts_online_tag, type);
            textView.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(UiUtil.getRoundHeadShapeDrawable(bgColor), UiUtil.getRoundHeadShapeDrawable(bgColor, 3, strokeColor)));
            textView.setTextColor(textColor);
            // Selection controls the stroke and so marks the active voice. The top label is
            // controlled separately by selectedPositions.
            textView.setSelected(selectedPosition == position);
            textView.setShowTopLabel(selectedPositions.contains(position));
            textView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Linear search that returns the first match, or -1 when none matches. It calls equals on
         * each element, so the entries must not be null, while a null voiceId simply matches
         * nothing.
         */
        private int indexOfVoiceId(String voiceId) {
            for (int i = 0; i < voiceIds.length; i++) {
                if (voiceIds[i].equals(voiceId)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Redraws only the old and new positions. Positions outside 0 to itemCount - 1, such as
         * -1, are skipped, so passing -1 just clears the highlight.
         */
        private void setSelectedPosition(int position) {
            int previous = selectedPosition;
            selectedPosition = position;
            if (previous >= 0 && previous < getItemCount()) {
                notifyItemChanged(previous);
            }
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                notifyItemChanged(selectedPosition);
            }
        }

        private int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * notifyDataSetChanged rebinds every visible chip, and onBindViewHolder rebuilds its
         * background from these fields, so existing holders pick up the new colours.
         */
        public void updateColors(int stroke, int textColor, int backgroundColor) {
            this.strokeColor = stroke;
            this.textColor = textColor;
            this.bgColor = backgroundColor;
            notifyDataSetChanged();
        }
    }
}
