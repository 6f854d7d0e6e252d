package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.read.databinding.PopReadTypeBinding;

/**
 * The page-turn menu: the four turn effects (0 none, 1 full, 2 page, 3 scroll; the tag of each
 * icon is its mode), auto reading (tag "AUTO") and the screen orientation switch (tag "SCREEN").
 */
public class WindowReadType extends WindowBase {
    public PopReadTypeBinding binding;
    public View.OnClickListener readTypeClickListener;
    public View.OnClickListener clickListener;
    public int screenIconId;
    public String screenText;
    public int selectedMode = -1;

    public WindowReadType(Context context) {
        super(context);
    }

    public void setOnReadTypeClickListener(View.OnClickListener listener) {
        readTypeClickListener = listener;
    }

    /** Listener of the auto-reading and screen items; they are told apart by their tags. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        enableAnimation();
        binding = PopReadTypeBinding.inflate(mInflater);
        bindEffect(binding.nullEffectIcon, 0);
        bindEffect(binding.fullEffectIcon, 1);
        bindEffect(binding.pageEffectIcon, 2);
        bindEffect(binding.scrollEffectIcon, 3);
        binding.autoReadLayout.setTag("AUTO");
        binding.adjustScreenLayout.setTag("SCREEN");
        View.OnClickListener itemClick = v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        };
        binding.autoReadLayout.setOnClickListener(itemClick);
        binding.adjustScreenLayout.setOnClickListener(itemClick);
        addButtom(binding.getRoot());
        applyScreenItem();
        setPageItemSelector(selectedMode);
    }

    private void bindEffect(ImageView icon, int mode) {
        icon.setTag(mode);
        icon.setOnClickListener(v -> {
            if (readTypeClickListener != null) {
                readTypeClickListener.onClick(v);
            }
        });
    }

    /** Marks the effect icon v, of the given mode, as the chosen one. */
    public void selectItem(View v, int mode) {
        selectedMode = mode;
        if (binding == null) {
            return;
        }
        ImageView[] icons = {binding.nullEffectIcon, binding.fullEffectIcon, binding.pageEffectIcon, binding.scrollEffectIcon};
        for (ImageView icon : icons) {
            icon.setSelected(icon == v);
        }
    }

    public void setPageItemSelector(int mode) {
        selectedMode = mode;
        if (binding != null) {
            selectItem(binding.getRoot().findViewWithTag(mode), mode);
        }
    }

    /** The orientation item shows the orientation it switches to. */
    public void setScreenItem(int iconId, String text) {
        screenIconId = iconId;
        screenText = text;
        applyScreenItem();
    }

    private void applyScreenItem() {
        if (binding == null) {
            return;
        }
        if (screenIconId != 0) {
            binding.adjustScreenIcon.setImageResource(screenIconId);
        }
        binding.adjustScreenText.setText(screenText);
    }
}
