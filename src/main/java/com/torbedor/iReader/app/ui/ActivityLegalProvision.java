/*
 * Shows the legal terms text in two text views under a titled bar. Both strings are set 300 ms
 * after onCreate by a runnable posted to mHandler, so the views stay empty until it runs. finish
 * adds the right-push transition, and onResume reports the screen to analytics.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 已否决
 * 
 */
@Deprecated
public class ActivityLegalProvision extends ActivityBase
{
    public TextView legalProvisionView;

    public TextView legalProvisionView2;

    public void finish()
    {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_legalprovision);

        legalProvisionView = (TextView) findViewById(R.id.legalprovision);
        legalProvisionView2 = (TextView) findViewById(R.id.legalprovision2);

        ZYTitleBar mBolckTerminalTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        Util.setContentDesc(mBolckTerminalTitleBar.getLeftIconView(), "back_button");
        mBolckTerminalTitleBar.setTitle(R.string.about_legal_provision);
        // Both views are bound above, before this runnable can run; the long strings are set only
        // after the 300 ms delay.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                legalProvisionView.setText(APP.getString(R.string.LegalTerms_Content));
                legalProvisionView2.setText(APP.getString(R.string.LegalTerms_Content2));
            }

        }, 300);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        BEvent.gaSendScreen("ActivityLegalProvision");
    }
}
