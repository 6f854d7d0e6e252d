/*
 * Shows one input field for an SMS code or password, with a submit button and an error line, all
 * inflated from a single layout in initView. A text watcher enables submit only once the input
 * holds at least six characters. A submit click hides the error and hands the raw text to the
 * StringCallback; submit() hands it over the same way but leaves the error line alone. The host
 * shows failures through setErrorMsg and clears both the error and the input through clearError.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.login.StringCallback;

public class LoginViewChangePWDByPhone extends LinearLayout
{

    public EditText oldPwdEdit; //使用短信登录时的手机号验证码
    public Button submitButton; //提交按钮
    public TextView errorView; //错误提示信息
    public StringCallback listener; //提交用户输入的验证码结果
    /**
     * Holds the last message given to setErrorMsg and is null after clearError; resetInput reads
     * it to decide whether the error line stays visible.
     */
    public String errorMsg;
    
    public TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            //do nothing
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            //do nothing
        }
        
        @Override
        public void afterTextChanged(Editable s)
        {
            // Runs after every edit, including the ones made in code by setSMSCode and resetInput,
            // so the button follows the current length.
            if(isPasswordLongEnough())
            {
                submitButton.setEnabled(true);
            }
            else
            {
                submitButton.setEnabled(false);
            }
        }
    };
    
    public OnClickListener submitClickListener = new OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            // The old error is hidden before the callback runs, so an error the callback sets in
            // response is shown afresh.
            errorView.setVisibility(View.GONE);
            if(listener != null)
            {
                listener.onResult(oldPwdEdit.getText().toString());
            }
        }
    };

    public LoginViewChangePWDByPhone(Context context)
    {
        super(context);
        initView(context);
    }
    public LoginViewChangePWDByPhone(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    public LoginViewChangePWDByPhone(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_password_change, this);
        oldPwdEdit = (EditText) this.findViewById(R.id.account_block_password_change_oldpwd);
        submitButton = (Button) this.findViewById(R.id.account_block_password_change_submit);
        errorView = (TextView) this.findViewById(R.id.account_block_password_change_errormsg);
        oldPwdEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(submitClickListener);
    }
    /**
     * 设置错误提示信息
     *
     */
    public void setErrorMsg(String msg)
    {
        this.errorMsg = msg;
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置监听器，处理UI结果
     *
     */
    public void setListener(StringCallback listener)
    {
        this.listener = listener;
    }
    
    /**
     * 向验证码输入框置入验证码
     *
     */
    public void setSMSCode(String code)
    {
        // Null or empty codes are ignored and the current text is kept; otherwise the cursor goes
        // to the end, and setText fires the watcher, so a six-character code enables submit at
        // once.
        if(!TextUtils.isEmpty(code))
        {
            oldPwdEdit.setText(code);
            oldPwdEdit.setSelection(code.length());
        }
    }
    
    /**
     * 重置所有的UI界面的输入和错误提示信息
     *
     */
    private void resetInput()
    {
        // This is read before anything changes; when called from clearError, errorMsg is already
        // null, so the error line ends up hidden.
        boolean hasError=!TextUtils.isEmpty(errorMsg);
        // Clearing the text fires the watcher, which already disables the button; the explicit
        // disable below keeps the same result.
        oldPwdEdit.setText("");
        submitButton.setEnabled(false);        
        errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断密码是否已输入不少于6位
     */
    private boolean isPasswordLongEnough()
    {
    	String str=oldPwdEdit.getText().toString();
    	// Example: "12345" gives false and "123456" gives true; length counts characters of any
    	// kind, so any six characters pass.
    	return !TextUtils.isEmpty(str) && str.length()>=6 ;
    }
    public void clearError(int loginType)
    {
        this.errorMsg= null;
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        resetInput();
    }
    
    /**
     * 提交请求
     */
   public void submit()
    {
	   // This is the same hand-off as the button click, but it does not hide the error line and
	   // does not check the input length.
	   if(listener != null)
       {
           listener.onResult(oldPwdEdit.getText().toString());
       }
    }
}
