/*
 * Offers a bottom dialog for choosing how pinyin is placed relative to text, which romanization
 * style is used, and three on/off options, with a preview built from one sample character. Each
 * radio or checkbox change saves at once through PinyinController; style and option changes also
 * rebuild the preview with makeData. initView attaches listeners before initData restores saved
 * state, so restoring runs the same handlers. Users who are not general VIPs get every control
 * disabled and a VIP entry that opens VipMenuFragment. Any dismissal reaching onDismiss is
 * forwarded to an optional OnDismissListener.
 */
package com.telsavan.hanyu2pinyin.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.controller.PyController;
import com.telsavan.hanyu2pinyin.controller.UserController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinyinModelFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = PinyinModelFragment.class.getSimpleName();
    private View         frView;
    private Window       window;
    private RadioGroup   rgPinyin;
    private RadioGroup   rgStyle;
    private TextView     tvPinyin;
    private TextView     tvPinyin2;
    private TextView     tvText;
    private RadioButton  rbMode1;
    private RadioButton  rbMode2;
    private RadioButton  rbMode3;
    private RadioButton  rbPinyin;
    private RadioButton  rbShuziPinyin;
    private RadioButton  rbZhuyin;
    private RadioButton  rbWeituoma;
    private CheckBox     cbUv;
    private CheckBox     cbShuzishengmu;
    private CheckBox     cbShengdiao;
    private Activity     activity;
    private TextView     tvVip;
    private OnDismissListener mOnDismissListener;

    /**
     * Takes no arguments; initData reads all of the dialog's state from PinyinController.
     */
    public static PinyinModelFragment showMenu(FragmentActivity activity) {
        PinyinModelFragment fragment = new PinyinModelFragment();
        fragment.show(activity.getSupportFragmentManager(), PinyinModelFragment.class.getSimpleName());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_pinyinmodel, null);
        // initView must come first, because it finds the views and attaches the listeners that the
        // setChecked calls in initData then trigger.
        initView(frView);
        initData();
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity BOTTOM, with the width set to the display width in pixels, places the dialog
        // across the bottom of the screen. The transparent window background shows only the
        // layout's own drawing.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);    //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_pinyinmode_1:
                tvPinyin.setVisibility(View.VISIBLE);
                tvPinyin2.setVisibility(View.GONE);
                PinyinController.getInstance().savePinyinMode(PinyinController.MODE_TOP_BOTTOM);
                tvText.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_pinyinmode_2:
                tvText.setVisibility(View.VISIBLE);
                tvPinyin.setVisibility(View.GONE);
                tvPinyin2.setVisibility(View.VISIBLE);
                PinyinController.getInstance().savePinyinMode(PinyinController.MODE_RIGHT_LEFT);
                break;
            case R.id.rb_pinyinmode_3:
                tvText.setVisibility(View.GONE);
                tvPinyin.setVisibility(View.GONE);
                tvPinyin2.setVisibility(View.VISIBLE);
                PinyinController.getInstance().savePinyinMode(PinyinController.MODE_JUST_PINYIN);
                break;
            case R.id.rb_pinyinmode_pinyin:
                PinyinController.getInstance().savePinyinStyle(PinyinController.STYLE_PINYIN);
                makeData();
                break;
            case R.id.rb_pinyinmode_shuzipinyin:
                PinyinController.getInstance().savePinyinStyle(PinyinController.STYLE_SHUZIPINYIN);
                makeData();
                break;
            case R.id.rb_pinyinmode_zhuyin:
                PinyinController.getInstance().savePinyinStyle(PinyinController.STYLE_ZHUYIN);
                makeData();
                break;
            case R.id.rb_pinyinmode_weituoma:
                PinyinController.getInstance().savePinyinStyle(PinyinController.STYLE_WEITUOMA);
                makeData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == cbUv) {
            PinyinController.getInstance().savePinyinUV(isChecked);
            makeData();
        } else if (compoundButton == cbShuzishengmu) {
            PinyinController.getInstance().savePinyinShuzishengmu(isChecked);
            makeData();
        } else if (compoundButton == cbShengdiao) {
            PinyinController.getInstance().savePinyinYindiao(isChecked);
            makeData();
        }

    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so a fragment destroyed before onCreateView ran makes
        // no unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        frView = null;
        window = null;
    }

    private void initData() {
        // The preview text is set first. Each setChecked below runs a listener when it changes the
        // check state; the listener saves the value just read back to PinyinController and, for
        // mode buttons, applies the matching visibility. A stored value matching none of the
        // constants leaves that group as the layout defines it.
        makeData();
        int pinyinMode = PinyinController.getInstance().getPinyinMode();
        switch (pinyinMode) {
            case PinyinController.MODE_TOP_BOTTOM:
                rbMode1.setChecked(true);
                break;
            case PinyinController.MODE_RIGHT_LEFT:
                rbMode2.setChecked(true);
                break;
            case PinyinController.MODE_JUST_PINYIN:
                rbMode3.setChecked(true);
                break;
        }
        int pinyinStyle = PinyinController.getInstance().getPinyinStyle();
        switch (pinyinStyle) {
            case PinyinController.STYLE_PINYIN:
                rbPinyin.setChecked(true);
                break;
            case PinyinController.STYLE_SHUZIPINYIN:
                rbShuziPinyin.setChecked(true);
                break;
            case PinyinController.STYLE_ZHUYIN:
                rbZhuyin.setChecked(true);
                break;
            case PinyinController.STYLE_WEITUOMA:
                rbWeituoma.setChecked(true);
                break;
        }
        // The three flags are restored the same way; a checkbox whose state changes here also
        // rebuilds the preview.
        cbUv.setChecked(PinyinController.getInstance().getPinyinUV());
        cbShuzishengmu.setChecked(PinyinController.getInstance().getPinyinShuzishengmu());
        cbShengdiao.setChecked(PinyinController.getInstance().getPinyinYindiao());

    }

    private void makeData() {
        // Renders the sample character 路 through PyController and shows element [0][0] of the
        // returned array in both preview views. Both mode layouts therefore display the same
        // reading, refreshed after every style or option save.
        String result = PyController.getInstance().pinyin("路")[0][0];
        tvPinyin.setText(result);
        tvPinyin2.setText(result);
    }

    private void initView(View frView) {
        // Listeners go onto the groups and checkboxes as soon as they are found. The preview
        // TextViews are looked up later, which works because no check state changes before the
        // setChecked calls at the end of this method.
        rgPinyin = frView.findViewById(R.id.rg_pinyinmode_pinyin);
        rgPinyin.setOnCheckedChangeListener(this);
        rbMode1 = frView.findViewById(R.id.rb_pinyinmode_1);
        rbMode2 = frView.findViewById(R.id.rb_pinyinmode_2);
        rbMode3 = frView.findViewById(R.id.rb_pinyinmode_3);
        rgStyle = frView.findViewById(R.id.rg_pinyinmode_style);
        rgStyle.setOnCheckedChangeListener(this);
        rbPinyin = frView.findViewById(R.id.rb_pinyinmode_pinyin);
        rbShuziPinyin = frView.findViewById(R.id.rb_pinyinmode_shuzipinyin);
        rbZhuyin = frView.findViewById(R.id.rb_pinyinmode_zhuyin);
        rbWeituoma = frView.findViewById(R.id.rb_pinyinmode_weituoma);
        cbUv = frView.findViewById(R.id.rb_pinyinmode_uv);
        cbShuzishengmu = frView.findViewById(R.id.rb_pinyinmode_shuzishengmu);
        cbShengdiao = frView.findViewById(R.id.rb_pinyinmode_shengdiao);
        cbUv.setOnCheckedChangeListener(this);
        cbShuzishengmu.setOnCheckedChangeListener(this);
        cbShengdiao.setOnCheckedChangeListener(this);
        tvPinyin = frView.findViewById(R.id.tv_pinyinmode_pinyin);
        tvPinyin2 = frView.findViewById(R.id.tv_pinyinmode_pinyin2);
        tvText = frView.findViewById(R.id.tv_pinyinmode_text);
        tvVip = frView.findViewById(R.id.tv_pinyinmode_vip);
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP dialog on the activity that AppActivityManager reports as current,
                // cast to FragmentActivity, then closes this dialog.
                VipMenuFragment.showMenu((FragmentActivity) AppActivityManager.getInstance().getCurrentActivity());
                dismiss();
            }
        });
        // Turns the same ten controls on or off together based on general-VIP status, and shows
        // the VIP entry only when they are off. Disabled buttons still receive their saved state
        // from initData.
        if (UserController.getInstance().isGeneralVip()) {
            rbMode1.setEnabled(true);
            rbMode2.setEnabled(true);
            rbMode3.setEnabled(true);
            rbPinyin.setEnabled(true);
            rbShuziPinyin.setEnabled(true);
            rbZhuyin.setEnabled(true);
            rbWeituoma.setEnabled(true);
            cbUv.setEnabled(true);
            cbShuzishengmu.setEnabled(true);
            cbShengdiao.setEnabled(true);
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
            rbMode1.setEnabled(false);
            rbMode2.setEnabled(false);
            rbMode3.setEnabled(false);
            rbPinyin.setEnabled(false);
            rbShuziPinyin.setEnabled(false);
            rbZhuyin.setEnabled(false);
            rbWeituoma.setEnabled(false);
            cbUv.setEnabled(false);
            cbShuzishengmu.setEnabled(false);
            cbShengdiao.setEnabled(false);

        }
        // These run after tvPinyin and tvPinyin2 are found, since a state change here calls
        // makeData, which writes to both views.
        cbShuzishengmu.setChecked(PinyinController.getInstance().getPinyinShuzishengmu());
        cbShengdiao.setChecked(PinyinController.getInstance().getPinyinYindiao());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEvent(String event) {

    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
