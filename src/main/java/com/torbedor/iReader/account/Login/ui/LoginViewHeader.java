/*
 * Inflates a title bar with a left text view and a middle title, and forwards taps on the left
 * view to a SideCallback as Side.left. The host calls updateForState with a login type code to
 * pick the title string. Every code it handles makes both views visible, and codes it does not
 * list leave the bar exactly as it was.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.login.SideCallback;

/**
 * 通用头部title
 */
public class LoginViewHeader extends RelativeLayout
{
    public TextView leftView;
    /**
     * initView does not assign this view or attach a click listener to it, so the right branch in
     * clickListener matches only if it is set from outside.
     */
    public TextView rightView;
    public TextView middleView;
    
    /**
     * Receives the tapped side; while it is null, taps are dropped.
     */
    public SideCallback listener;
    
    public OnClickListener clickListener = new OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            // Matches the clicked view by identity against the stored views, so only the exact
            // view instances held in these fields produce a callback.
            if(leftView == v && listener != null)
            {
                listener.onSideSelected(SideCallback.Side.left);
            }
            else if(rightView == v && listener != null)
            {
                listener.onSideSelected(SideCallback.Side.right);
            }
            
        }
    };
    
    public LoginViewHeader(Context context)
    {
        super(context);
        initView(context);
    }
    
    public LoginViewHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    public LoginViewHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_header, this);
        leftView = (TextView) this.findViewById(R.id.account_block_header_left);
        middleView = (TextView) this.findViewById(R.id.account_block_header_middle);
        leftView.setOnClickListener(clickListener);
    }
    /**
     * 设置监听器，处理UI结果
     *
     */
    public void setListener(SideCallback listener)
    {
        this.listener = listener;
    }
    
    /**
     * 状态更新
     *
     */
    public void updateForState(int loginType)
    {
        // Several codes share one title: 1, 10, 12, 120 and 100 all show login_login, 101 and 1010
        // show login_bund_phone, and 1001 and 10011 show login_change_pwd.
        switch (loginType)
        {
        case 1:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_login);
            break;
        case 10:
        case 12:
        case 120:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_login);
            break;
            
        case 100:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_login);
            break;
        case 101:
        case 1010:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_bund_phone);
            break;
            
        case 1000:
        case 10000:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_forget);
            break;
            
        case 1001:
        case 10011:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_change_pwd);
            break;
            
        case 1200:
        case 10100:
        case 100000:
        case 100110:
            leftView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
            middleView.setText(R.string.login_set_pwd);
            break;
            
        // Unknown codes change nothing, so visibility and title stay as the previous call or the
        // layout left them.
        default:
            break;
        }
    }
}
