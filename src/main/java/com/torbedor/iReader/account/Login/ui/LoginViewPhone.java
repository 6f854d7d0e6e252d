/*
 * Builds a phone-number and SMS-code form whose sections, submit label and submit enablement
 * depend on an integer login type. Edits to either field, a send-code tap, setErrorMsg and
 * setLoginType all run updateState. It picks the visible rows for the type and enables submit when
 * the phone is valid, and also requires a non-empty code when the code row is shown. A send-code
 * tap disables the button and hands the phone number to the AccountCallback; the host re-enables
 * it with setPasswordButton and can show a sent summary with setSendMsgText. Submitting passes
 * LoginType.Phone and both raw texts to the ResultCallback.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.auth.LoginType;

import app.login.AccountCallback;
import app.login.ChoiceListener;
import app.login.ResultCallback;

public class LoginViewPhone extends LinearLayout
{
    public EditText phoneInput; //手机号输入
    public EditText passwordInput; //密码输入
    public TextView passwordButton; //获取验证码按钮
    public TextView errorView; //错误提示信息
    public TextView passwordTitleView; //密码标题
    public TextView sendMsgView; //验证码已发送摘要
    public TextView changePwdView; //修改密码
    public Button submitButton; //提交按钮
    /**
     * These rows are shown or hidden as groups by updateState for each login type; focusListener
     * marks the parent of the focused input as selected.
     */
    public LinearLayout nameInputLayout;
    public LinearLayout passwordInputLayout;
    public LinearLayout pcodeLayout;
    public LinearLayout tipsLayout;
    
    /**
     * Tracks the send-code button's enabled state: it is cleared when a send starts and is set
     * again only through setPasswordButton.
     */
    public boolean passwordButtonEnabled;
    /**
     * Set on every tap of the send-code button, even when no pcodeListener is set; nothing here
     * resets it.
     */
    public boolean sendRequested;
    
    public String errorMsg;
    
    public ResultCallback loginListener; //登录结果
    public AccountCallback pcodeListener; //获取验证码
    public ChoiceListener uiChangePwdListener; //修改密码点击
    /**
     * Chooses the layout in updateState. It stays 0 until setLoginType is called, and 0 matches no
     * case, so the visibility from the inflated layout is kept.
     */
    public int loginType;
    public boolean codeSentFlag;
    
    /**
     * Both watchers just rerun updateState, so the submit button follows each edit to either
     * field.
     */
    public TextWatcher phoneWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // do nothing            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // do nothing
        }
        
        @Override
        public void afterTextChanged(Editable s)
        {
            updateState();
        }
    };
    
    public TextWatcher passwordWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // do nothing
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // do nothing
        }
        
        @Override
        public void afterTextChanged(Editable s)
        {
            updateState();
        }
    };
    
    public OnClickListener sendCodeClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Without a pcodeListener the button is not disabled and no request goes out, but the
            // focus move and state update below still happen.
            if(pcodeListener != null)
            {
            	passwordButtonEnabled=false;
                // The button stays disabled with the sending text until the host calls
                // setPasswordButton, which is the only call here that re-enables it.
                passwordButton.setText(R.string.login_tip_sending);
                passwordButton.setEnabled(false);
                String phoneNum = phoneInput.getText().toString();
                pcodeListener.onResult(phoneNum);
            }
            sendRequested = true;
            
            passwordInput.requestFocus();
            updateState();

            // Records a behaviour event through BEvent on every tap, whether or not a request was
            // sent.
            BEvent.event("FeatureCode.Unreach");
        }
    };
    
    public OnClickListener submitClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (loginListener != null)
            {
            	// Passes the raw text of both fields; their validity was enforced only through the
            	// button's enabled state.
            	loginListener.onResult(LoginType.Phone, phoneInput.getText().toString(), passwordInput.getText().toString());
            }
        }
    };

    public OnClickListener changePwdClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (uiChangePwdListener != null)
            	uiChangePwdListener.onClick(0);
        }
    };

    
    public OnFocusChangeListener focusListener = new OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            ViewGroup vp = ((ViewGroup)v.getParent());
            // Highlights the row that holds the field while the field has focus, but never for a
            // disabled field.
            vp.setSelected(v.isEnabled() && hasFocus);
        }
    };
    
    public LoginViewPhone(Context context)
    {
        super(context);
        initView(context);
    }
    
    public LoginViewPhone(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    public LoginViewPhone(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_phonenum_login, this);
        phoneInput = (EditText) this.findViewById(R.id.account_block_phonenum_login_name);
        passwordInput = (EditText) this.findViewById(R.id.account_block_phonenum_login_password);
        passwordButton = (TextView) this.findViewById(R.id.account_block_phonenum_login_getPassword);
        errorView = (TextView) this.findViewById(R.id.account_block_phonenum_login_errormsg);
        passwordTitleView = (TextView) this.findViewById(R.id.account_block_phonenum_login_password_title);
        sendMsgView = (TextView) this.findViewById(R.id.account_block_phonenum_login_sendmsg);
        submitButton = (Button) this.findViewById(R.id.account_block_phonenum_login_submit);
        nameInputLayout = (LinearLayout) this.findViewById(R.id.account_block_phonenum_login_layout_nameinput);
        passwordInputLayout = (LinearLayout) this.findViewById(R.id.account_block_phonenum_login_layout_passwordinput);
        pcodeLayout = (LinearLayout) this.findViewById(R.id.account_block_phonenum_login_layout_pcode);
        tipsLayout = (LinearLayout) this.findViewById(R.id.account_block_phonenum_login_layout_tips);
        changePwdView=(TextView)this.findViewById(R.id.account_block_phonenum_login_changepwd_pwd);
        passwordButtonEnabled=true;
        
        passwordButton.setOnClickListener(sendCodeClickListener);
        submitButton.setOnClickListener(submitClickListener);
        phoneInput.addTextChangedListener(phoneWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        
        phoneInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
        changePwdView.setOnClickListener(changePwdClickListener);
        // With loginType still 0, this call only sets the submit button from phone validity and
        // hides the change-password link and the error line. The sections keep their layout
        // defaults until setLoginType is called.
        updateState();
    }
    
    public void setPhoneNum(String phoneNum)
    {
        if(!TextUtils.isEmpty(phoneNum))
        {
            phoneInput.setText(phoneNum);
            phoneInput.setSelection(phoneNum.length());
        }
    }
    
    public void disablePhoneInput()
    {
    	phoneInput.setEnabled(false);
        // The parent row is also unselected and disabled, so it no longer shows the focus
        // highlight from focusListener.
        ViewGroup vp = ((ViewGroup)phoneInput.getParent());
        vp.setSelected(false);
        vp.setEnabled(false);
    }
    
    /**
     * 向验证码输入框置入验证码
     *
     */
    public void setSMSCode(String code)
    {
        // Ignores null or empty codes; otherwise setText fires passwordWatcher, so the submit
        // button updates at once.
        if(!TextUtils.isEmpty(code))
        {
            passwordInput.setText(code);
            passwordInput.setSelection(code.length());
        }
    }
    
    /**
     *判断密码框是否已输入。
     */
    private boolean hasPasswordText()
    {
        return !TextUtils.isEmpty(passwordInput.getText().toString());
    }
    
    /**
     *判断手机号码是否合法。
     */
    private boolean isPhoneValid()
    {
        String phoneNum = phoneInput.getText().toString();
        // Empty input fails without calling Util.isPhoneNumber, which decides every non-empty
        // value.
        if(TextUtils.isEmpty(phoneNum)){
        	return false;
        }else{
        	return Util.isPhoneNumber(phoneNum);
        }
        
    }
    
    /**
     * 根据当前状态更新
     *
     */
    private void updateState()
    {
        boolean visiblePwd=false;
        boolean phoneValid = isPhoneValid();
        boolean hasPassword = hasPasswordText();
        // By default only the phone number gates submit; cases that show the code row tighten this
        // below.
        boolean enableButton = phoneValid;
        
        // Codes not listed here, such as 0 or 100, leave all section visibility and the submit
        // text unchanged.
        switch (loginType)
        {
        case 10:            
        case 12:
        case 101:
        case 1000:
        	submitButton.setText(R.string.login_next);
            nameInputLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            passwordInputLayout.setVisibility(View.GONE);
            pcodeLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            break;
            
        case 120:
            submitButton.setText(R.string.login_login);
        	nameInputLayout.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.VISIBLE);
            passwordInputLayout.setVisibility(View.VISIBLE);
            pcodeLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            // Focus is requested on every update, so each keystroke keeps focus in the code field
            // while the phone row is hidden.
            passwordInput.requestFocus();
            visiblePwd=true;
            break;
            
        case 1010:    
        case 10000:
        case 10011:
            submitButton.setText(R.string.login_next);
        	nameInputLayout.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.VISIBLE);
            passwordInputLayout.setVisibility(View.VISIBLE);
            pcodeLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            passwordInput.requestFocus();
            visiblePwd=true;
            break;
        case 1001:
            submitButton.setText(R.string.login_next);
            nameInputLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            passwordInputLayout.setVisibility(View.GONE);
            pcodeLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            visiblePwd=false;
            break;            
        }
        boolean hasError = !TextUtils.isEmpty(errorMsg);
        
        // 显示验证码输入时，需要手机号合法且已输入验证码
        if(visiblePwd)
        {
            // Example: type 120 with a valid number but an empty code disables submit, while type
            // 10 with the same input enables it, because the code row is hidden there.
            enableButton = phoneValid && hasPassword;
        }

        // The change-password link is shown for type 1001 alone and hidden for every other value.
        changePwdView.setVisibility(loginType==1001 ? View.VISIBLE: View.GONE);
        submitButton.setEnabled(enableButton);
        // Error-line visibility depends only on errorMsg, so setErrorMsg with null or an empty
        // message hides it.
        errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交请求
     */
    public void submitLogin()
    {
        // Makes the same call as the submit button, without checking whether the button is
        // enabled.
        if (loginListener != null)
        {
        	loginListener.onResult(LoginType.Phone, phoneInput.getText().toString(), passwordInput.getText().toString());
        }
    }

    /**
     * 状态更新，清除错误信息
     *
     */
    public void setLoginType(int loginType)
    {
        this.loginType = loginType;
        // The error is cleared before updateState runs, so the new layout starts without the
        // previous message.
        this.errorMsg = null;
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        updateState();
    }

    /**
     * 设置错误提示信息
     *
     */
    public void setErrorMsg(String msg)
    {
        this.errorMsg = msg;
        // updateState then shows the line because errorMsg is non-empty, and it recomputes the
        // submit state at the same time.
        errorView.setText(msg);
        updateState();
    }

    /**
     * 设置密码按钮
     * 
     */
    public void setPasswordButton(boolean visible, boolean enable,
    		String buttonText)
    {
    	// Updates the flag and the button together, so they stay in step with the disabling done
    	// in sendCodeClickListener.
    	passwordButtonEnabled = enable;
    	passwordButton.setEnabled(enable);
    	passwordButton.setText(buttonText);
        if(visible)
        {
            passwordButton.setVisibility(View.VISIBLE);
        }
        else
        {
            passwordButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置‘短信已发送’描述文字
     * 
     */
    public void setSendMsgText(boolean visible,
    		String format)
    {
        // The format receives the current phone text as its only argument; for example, "Sent to
        // %s" with input 123 gives "Sent to 123". The text is set even when the view is hidden,
        // and a null format makes String.format throw.
        String  buttonText = String.format(format, phoneInput.getText().toString());
        sendMsgView.setText(buttonText);
        if(visible)
        {
        	sendMsgView.setVisibility(View.VISIBLE);
        }
        else
        {
        	sendMsgView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置登录监听
     *
     */
    public void setLoginListener(ResultCallback loginListener)
    {
        this.loginListener = loginListener;
    }
    
    /**
     * 设置密码变更监听
     *
     */
    public void setOnUiChangePWDClickListener(ChoiceListener listener)
    {
        this.uiChangePwdListener = listener;
    }
    
    /**
     * 设置验证码申请监听
     *
     */
    public void setPcodeListener(AccountCallback listener)
    {
        this.pcodeListener = listener;
    }
}
