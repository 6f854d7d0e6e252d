/*
 * Language picker screen: lists a follow-the-system entry followed by each name in languages,
 * marks the saved language, and saves and applies a new one when the user taps a row. A tap also
 * sends ACTION_FINISH_ACTIVITY through LocalBroadcastManager so that other screens listening for
 * it can close. This screen closes itself when it receives ACTION_FINISH_ACTIVITY_LANG, and it
 * unregisters that receiver in onDestroy.
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import language.LanguageAdapter;
import language.LanguageItem;

import app.crypto.LocaleHelper;

public class ActivitySettingLanguage extends ActivityBase
{
    public ListView listView;
    public LanguageAdapter adapter;
    /**
     * Display names for the list; each name is also used as the item code and is turned into a
     * saved code by LocaleHelper.getCodeFromDisplayName.
     */
    public String[] languages = {"English", "ไทย", "Español"};
    public static final String ACTION_FINISH_ACTIVITY = "com.torbedor.iReader.setting.finish_activity";
    public static final String ACTION_FINISH_ACTIVITY_LANG = "com.torbedor.iReader.setting.finish_activity_lang";
    public BroadcastReceiver finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_langguage);
        initTitleBar();
        initLanguageList();
        registerFinishReceiver();
    }

    /**
     * 注册广播接收器，用于接收关闭页面的广播
     */
    private void registerFinishReceiver()
    {
        // Any broadcast matching the filter closes this screen; the intent's contents are not
        // read.
        finishReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FINISH_ACTIVITY_LANG);
        // Paired with the unregister call in onDestroy, so the receiver lives only as long as this
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    private void initTitleBar()
    {
        ZYTitleBar title = findViewById(R.id.public_top);
        // The list view is bound here because initLanguageList, called next in onCreate, sets its
        // adapter.
        listView = findViewById(R.id.setting_langguage_listview);
        Util.setContentDesc(title.getLeftIconView(), "back_button");
        title.setTitle(R.string.choose_language);
    }

    @Override
    public void finish()
    {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void initLanguageList()
    {
        // The "system" item always sits at position 0, which moves every entry of languages down
        // one place in the list.
        List<LanguageItem> list = new ArrayList<>();
        LanguageItem systemItem = new LanguageItem();
        systemItem.setName(getResources().getString(R.string.language_from_system));
        systemItem.setCode("system");
        list.add(systemItem);
        for (String lang : languages)
        {
            LanguageItem item = new LanguageItem();
            item.setName(lang);
            item.setCode(lang);
            list.add(item);
        }
        adapter = new LanguageAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // Saves the code derived from the tapped item's code, so for the named languages the
            // display name is converted before it is stored.
            LocaleHelper.saveLanguage(LocaleHelper.getCodeFromDisplayName(((LanguageItem) adapter.getItem(position)).getCode()));
            LocaleHelper.applyLanguage(null);
            // Sends ACTION_FINISH_ACTIVITY rather than ACTION_FINISH_ACTIVITY_LANG, so this
            // screen's own receiver does not fire from this call.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_FINISH_ACTIVITY));
        });
        selectCurrentLanguage();
    }

    private void selectCurrentLanguage()
    {
        // Defaults to position 0, the system entry, when nothing is saved, "system" is saved, or
        // no name in languages maps to the saved code.
        String currentLang = LocaleHelper.getSavedLanguage();
        int selectedPosition = 0;
        if (!TextUtils.isEmpty(currentLang) && !currentLang.equals("system"))
        {
            for (int i = 0; i < languages.length; i++)
            {
                if (currentLang.equals(LocaleHelper.getCodeFromDisplayName(languages[i])))
                {
                    // Adds 1 because of the system entry at position 0; for example, a saved code
                    // that matches languages[2] ("Español") selects list position 3.
                    selectedPosition = i + 1;
                }
            }
        }
        adapter.setSelectedPosition(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        BEvent.gaSendScreen("ActivitySettingLanguage");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (finishReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }
}
