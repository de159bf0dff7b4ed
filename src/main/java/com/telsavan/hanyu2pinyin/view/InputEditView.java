/*
 * Wraps an inflated layout holding a text field, a clear button and a function button, and offers
 * chainable setters for hint, text, input type, mode and a click callback. An inner text watcher
 * and focus listener first forward each event to the caller's watcher or listener, then show or
 * hide the clear button from the field's text and focus. When the caller's callback returns true,
 * the function button disables itself and a handler runs a once-per-second countdown from 60 that
 * re-enables the button at zero. Both reset and detaching from the window remove the pending tick.
 */
package com.telsavan.hanyu2pinyin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telsavan.hanyu2pinyin.R;

/**
 * description：自定义输入框
 */

public class InputEditView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private FunctionBtnClick mFunctionBtnClick;
    public static final int SHOW_FUNCTION = 1000;//显示功能按钮
    public static final int SHOW_DEL = 1001;//显示删除按钮
    public static final int TIME_COUNTDOWN = 1002;
    /**
     * Seconds left in the countdown. Each tick decrements it, and it is put back to 60 when the
     * countdown ends or reset runs, so the next countdown again starts by showing 60s.
     */
    private int mCountdownTime=60;
    private TextWatcher mTextWatcher;
    private TextWatcher mInnerTextWatcher;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    private EditText mEtContent;
    private View mBtnDel;
    private TextView mBtnFunction;

    /**
     * Each TIME_COUNTDOWN message decrements the count and reposts itself one second later.
     * Starting from 60, the button shows 59s, 58s and so on, and at 0 returns to the clickable
     * label. Messages with any other code are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != TIME_COUNTDOWN) {
                return;
            }
            mCountdownTime--;
            if (mCountdownTime<=0) {
                mBtnFunction.setText("获取验证码");
                mBtnFunction.setBackgroundResource(R.drawable.shape_loginbtn_canclick_corner);
                mBtnFunction.setClickable(true);
                mCountdownTime=60;
            } else {
                mBtnFunction.setText(mCountdownTime+"s");
                // Only this repost schedules later ticks; removing the pending message stops the
                // whole chain.
                sendEmptyMessageDelayed(TIME_COUNTDOWN, 1000);
            }
        }
    };

    public InputEditView(Context context) {
        this(context,null);
    }

    public InputEditView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public InputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public InputEditView setHintText(String content){
        mEtContent.setHint(content);
        return this;
    }

    public InputEditView setText(String text){
        mEtContent.setText(text);
        return this;
    }

    public InputEditView setInputType(int inputType){
        mEtContent.setInputType(inputType);
        return this;
    }

    public void requestTheFocus(){
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
    }

    /**
     * Any mode value other than SHOW_FUNCTION or SHOW_DEL leaves both buttons' visibility
     * unchanged.
     */
    public InputEditView setMode(int mode) {
        if (mode == SHOW_FUNCTION) {
            mBtnDel.setVisibility(GONE);
            mBtnFunction.setVisibility(VISIBLE);
        } else if (mode == SHOW_DEL) {
            mBtnDel.setVisibility(VISIBLE);
            mBtnFunction.setVisibility(GONE);
        }
        return this;
    }

    public InputEditView setFunctionBtnClick(FunctionBtnClick functionBtnClick) {
        this.mFunctionBtnClick = functionBtnClick;
        return this;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        this.mOnFocusChangeListener=onFocusChangeListener;
    }
    public void setTextWatcher(TextWatcher textWatcher){
        this.mTextWatcher=textWatcher;
    }


    /**
     * The layout is inflated without a parent and then added as a child. The inner watcher is kept
     * in a field so onDetachedFromWindow can remove that exact instance. The listeners read
     * mBtnDel only when they fire, after initView has assigned it.
     */
    private void initView() {
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.view_inputedit, null);
        addView(view);
        mEtContent = view.findViewById(R.id.et_inputedit_content);
        mEtContent.addTextChangedListener(mInnerTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(mTextWatcher!=null){
                    mTextWatcher.beforeTextChanged(s,start,count,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mTextWatcher!=null){
                    mTextWatcher.onTextChanged(s,start,before,count);
                }
                // This runs on every edit, including setText calls and the clear button. An empty
                // result hides the clear button; any text shows it, whatever the focus.
                if(s.length()>0){
                    mBtnDel.setVisibility(VISIBLE);
                }else{
                    mBtnDel.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mTextWatcher!=null){
                    mTextWatcher.afterTextChanged(s);
                }
            }
        });
        mEtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mOnFocusChangeListener!=null)
                    mOnFocusChangeListener.onFocusChange(v,hasFocus);
                // Losing focus always hides the clear button. Gaining focus shows it only when the
                // field holds text, and otherwise leaves it as it was.
                if(!hasFocus){
                    mBtnDel.setVisibility(GONE);
                }else if(mEtContent.getText().toString().length()>0){
                    mBtnDel.setVisibility(VISIBLE);
                }
            }
        });
        mBtnDel = view.findViewById(R.id.iv_inputedit_del);
        mBtnDel.setOnClickListener(this);
        mBtnFunction = view.findViewById(R.id.tv_inputedit_functionbtn);
        mBtnFunction.setOnClickListener(this);
    }

    public String getString() {
        return mEtContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnDel) {
            mEtContent.setText("");
        } else if (v == mBtnFunction) {
            // The callback runs first, and only a true result starts the countdown. Because the
            // button is made unclickable, a second click cannot start a second tick chain while
            // one is running.
            if (mFunctionBtnClick != null && mFunctionBtnClick.click()) {
                mBtnFunction.setBackgroundResource(R.drawable.shape_loginbtn_cannotclick_corner);
                mBtnFunction.setClickable(false);
                mBtnFunction.setText(mCountdownTime+"s");
                mHandler.sendEmptyMessageDelayed(TIME_COUNTDOWN, 1000);
            }
        }
    }

    /**
     * The pending tick is removed before the label is restored. Otherwise the next tick would
     * overwrite the label with a seconds count.
     */
    public void reset(){
        mHandler.removeMessages(TIME_COUNTDOWN);
        mBtnFunction.setText("获取验证码");
        mBtnFunction.setBackgroundResource(R.drawable.shape_loginbtn_canclick_corner);
        mBtnFunction.setClickable(true);
        mCountdownTime=60;
    }

    @Override
    protected void onDetachedFromWindow() {
        mEtContent.removeTextChangedListener(mInnerTextWatcher);
        mEtContent.setOnFocusChangeListener(null);
        mContext=null;
        mFunctionBtnClick=null;
        mTextWatcher=null;
        mOnFocusChangeListener=null;
        mLayoutInflater=null;
        if(mHandler!=null){
            mHandler.removeMessages(TIME_COUNTDOWN);
            mHandler=null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Callback for the function button; its return value decides whether the countdown starts.
     */
    public interface FunctionBtnClick {
        boolean click();//if true then if count down else nothing
    }
}
