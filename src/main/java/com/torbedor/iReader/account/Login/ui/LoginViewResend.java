/*
 * Shows two option rows, phone and SMS, and reports which one was tapped to a LoginMethodCallback.
 * setListener must be called before either row is tapped, because the click handler uses the
 * listener without a null check.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.read.R;

import app.login.LoginMethodCallback;

public class LoginViewResend extends LinearLayout
{
    public LinearLayout phoneOption;
    public LinearLayout smsOption;
    
    public LoginMethodCallback listener;
    
    public OnClickListener clickListener = new OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
        	// Any view other than phoneOption maps to sms; only the two rows are registered for
        	// clicks, so in practice that means smsOption.
        	listener.onMethodSelected(v == phoneOption ? LoginMethodCallback.LoginMethod.phone : LoginMethodCallback.LoginMethod.sms);
            
        }
    };
    
    public LoginViewResend(Context context)
    {
        super(context);
        initView(context);
    }
    
    public LoginViewResend(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public LoginViewResend(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_phonenum_resend, this);
        phoneOption = (LinearLayout) this.findViewById(R.id.account_block_phonenum_resend_phone);
        smsOption = (LinearLayout) this.findViewById(R.id.account_block_phonenum_resend_sms);
        phoneOption.setOnClickListener(clickListener);
        smsOption.setOnClickListener(clickListener);
    }
    /**
     * 设置监听器，处理UI结果
     *
     */
    public void setListener(LoginMethodCallback listener)
    {
        this.listener = listener;
    }
    
    public void onTypeChanged(int resendType)
    {
        // When this view is visible, focus moves to the phone option whatever resendType is; when
        // it is hidden or gone, nothing happens.
        if(getVisibility() == View.VISIBLE)
        {
            phoneOption.requestFocus();
        }
    }
}
