/*
 * Shows a single story page inside the book store and wires a floating chat button on it. onCreate
 * reads the "fromPage" argument into the inherited channel field, falling back to "unknow", before
 * the views exist. initViews then binds the button: a tap opens plugin activity 2, logs a
 * "ChatStory" analytics event and passes through the static runPrivateAction into onChatFabClick.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.read.R;

public class StorySinglePageFragment extends StoryPageFragment {
    public FloatingActionButton fab;

    /**
     * Static bridge so the anonymous click listener can reach the private onChatFabClick on a
     * given fragment instance.
     */
    public static void runPrivateAction(StorySinglePageFragment fragment) {
        fragment.onChatFabClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getString("fromPage");
            // Covers both a missing key and an empty string, so channel is never left null or
            // blank.
            if (TextUtils.isEmpty(channel)) {
                channel = "unknow";
            }
        } else {
            channel = "unknow";
        }

        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guards the screen report so a fragment resumed while not the visible page is not
        // counted.
        if (isCurrentFragment()) BEvent.gaSendScreen("StorySinglePageFragment");
    }

    @Override
    public void initViews() {
        fab = findContentView(R.id.store_chat_write_fab);
        fab.setTag(1);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PluginFactory.startPluginActivity(StorySinglePageFragment.this.getActivity(), 2, null);
                BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
                StorySinglePageFragment.runPrivateAction(StorySinglePageFragment.this);


            }
        });

        // The button is wired before the parent's view setup runs.
        super.initViews();
    }

    private void initData() {
    }

    @Override
    public int getLayoutId() {

        return R.layout.store_story_single_page_layout;
    }

    private void onChatFabClick() {
    }

    @Override
    public String getFragmentName() {
        return "StorySinglePageFragment";

    }


}
