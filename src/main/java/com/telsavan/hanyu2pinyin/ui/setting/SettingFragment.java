/*
 * Settings screen built around a NavigationView. initData labels the poem-recommendation item from
 * YiyanController's show flag, wires menu selections to dialogs and helpers, and caches header
 * views with this fragment as their click listener. makeUserInfo then fills the header and the
 * account-deletion item from UserController's VIP and login state. It reruns on resume, when the
 * fragment is unhidden, and on each UserInfoChangeEvent, so the header follows login, logout and
 * membership changes. Header clicks post a ToLoginEvent, open the VIP menu, or confirm and perform
 * logout.
 */
package com.telsavan.hanyu2pinyin.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.bus.ToLoginEvent;
import com.telsavan.hanyu2pinyin.bus.UserInfoChangeEvent;
import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.controller.YiyanController;
import com.telsavan.hanyu2pinyin.databinding.FragmentSettingBinding;
import com.telsavan.hanyu2pinyin.utils.AppUtils;
import com.telsavan.hanyu2pinyin.utils.ContactUtils;
import com.telsavan.hanyu2pinyin.utils.MarketAppraiseUtils;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;
import com.telsavan.hanyu2pinyin.view.VipMenuFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment<FragmentSettingBinding,SettingViewModel>
        implements View.OnClickListener{


    /**
     * Plain factory; it takes no arguments and sets none.
     */
    public static SettingFragment newInstance(){
        return new SettingFragment();
    }


    @Override
    public void initData() {
        super.initData();
        // The title is set once here from the stored flag; after that only the dialog callbacks
        // below change it, together with the flag.
        MenuItem recommendItem =binding.naviView.getMenu().findItem(R.id.nav_recommend);
        if(YiyanController.getInstance().isShow()){
            recommendItem.setTitle("名诗推荐:开启");
        }else{
            recommendItem.setTitle("名诗推荐:关闭");
        }
        binding.naviView.setNavigationItemSelectedListener(  new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.nav_aboutus:
                        // The version string comes from AppUtils.getVerName at the moment the
                        // dialog opens.
                        MaterialDialogUtils.showBasicDialog(getActivity(),"关于我们",getString(R.string.app_name_dynamic)
                                +"\n\n基于8万汉字以及衍生词语的Ai训练，精准快速的将汉字转为拼音。\n" +
                                "支持本机和云端两种转换方式\n\n" +
                                "v"+ AppUtils.getVerName(getContext()))
                                .positiveText("知道了")
                                .neutralText("")
                                .negativeText("")
                                .show();
                        break;
                    case R.id.nav_haoping:
                        MarketAppraiseUtils.goToAppMarket(getActivity());
                        break;
                    case R.id.nav_recommend:
                        // Opening this dialog changes nothing by itself; only the positive or
                        // negative button writes the flag.
                        MaterialDialogUtils.showBasicDialog(getActivity(),"精品推荐","开启或关闭首页诗词功能，默认开启")
                                .positiveText("开启")
                                .neutralText("")
                                .negativeText("关闭")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // item is the tapped MenuItem captured as final, so its
                                        // title and YiyanController's flag are updated together.
                                        item.setTitle("名诗推荐:开启");
                                        YiyanController.getInstance().setShow(true);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        item.setTitle("名诗推荐:关闭");
                                        YiyanController.getInstance().setShow(false);
                                    }
                                }) .show();

                        break;
                    case R.id.nav_suggest:
                        ContactUtils.tips(getActivity());
                        break;
                    case R.id.nav_yonghuxieyi:
                        PrivacyController.showUserAgreement();
                        break;
                    case R.id.nav_yinsizhengce:
                        PrivacyController.showPrivacyPolicy();
                        break;
                    case R.id.nav_zhanghaozhuxiao:
                        // No callbacks are attached, so neither button changes any state; the text
                        // tells users to request deletion through the feedback channel.
                        MaterialDialogUtils.showBasicDialog(getActivity(),"提醒","在本App的体系中，我们不会记录您的任何个人信息，因此账号系统是一个很弱的存在，仅会生成一个唯一ID用于记录会员身份。" +
                                "\n一般情况下，注销操作意义不大，您并不需要去特意注销。\n" +
                                    "\n如果您需要注销，请提供您的账号信息截图（设置页面截图）、支付账单截图（如果您开过会员），通过“联系开发者意见反馈”发送给我们。我们会联系您，并在核实身份后协助您完成注销。")
                                .positiveText("取消")
                                .negativeText("我知道啦")
                                .show();
                        break;
                }


                // Returned for every item, including ids with no case, so the listener reports
                // each selection as handled.
                return true;
            }
        });


        // All header views come from the header at index 0; makeUserInfo and onClick depend on
        // these fields being set here first.
        headerLayout = binding.naviView.getHeaderView(0);
        llUserInfo =headerLayout.findViewById(R.id.ll_header_userinfo);
        llUserInfo.setOnClickListener(this);
        llVip =headerLayout.findViewById(R.id.ll_header_tovip);
        llVip.setOnClickListener(this);

        // These four are display-only; tvQuit, llUserInfo and llVip are the views that get this
        // fragment as click listener.
        tvUserName =headerLayout.findViewById(R.id.tv_header_username);
        tvVip =headerLayout.findViewById(R.id.tv_header_vip);
        llQuit =headerLayout.findViewById(R.id.ll_header_quit);
        tvId =headerLayout.findViewById(R.id.tv_header_id);
        tvQuit=headerLayout.findViewById(R.id.tv_header_quit);
        tvQuit.setOnClickListener(this);

    }
    private View headerLayout;
    private View llUserInfo;
    private TextView tvUserName;
    private TextView tvVip;
    private LinearLayout llQuit;
    private TextView tvQuit;
    private TextView tvId;
    private View llVip;







    /**
     * Delivered on the main thread, which the view updates in makeUserInfo need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(UserInfoChangeEvent event) {
        makeUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        makeUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            makeUserInfo();
        }
    }

    /**
     * 构建侧滑菜单的id，VIP，以及退出登录等内容
     */
    private void makeUserInfo() {
        // VIP and login state are checked independently, so either VIP label can appear in either
        // login branch; the to-VIP row is hidden once VIP.
        if(UserController.getInstance().isVip()){
            llVip.setVisibility(View.GONE);
            tvVip.setText("永久会员");
            tvVip.setTextColor(ContextCompat.getColor(getContext(),R.color.vipTextColor));
        }else{
            llVip.setVisibility(View.VISIBLE);
            tvVip.setText("非会员，普通用户");
            tvVip.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        }
        // The account-deletion menu item is visible only while logged in, matching the logout row.
        MenuItem deleteAccountItem =binding.naviView.getMenu().findItem(R.id.nav_zhanghaozhuxiao);
        if(UserController.getInstance().isLogin()){
            llQuit.setVisibility(View.VISIBLE);
            tvUserName.setText(UserController.getInstance().getUserName());
            // getUserEntity is read only in the logged-in branch.
            tvId.setText("ID："+UserController.getInstance().getUserEntity().getId());
            deleteAccountItem.setVisible(true);
        }else{
            llQuit.setVisibility(View.GONE);

            tvUserName.setText("点击登录");
            // Cleared so a previous user's ID does not remain after logout.
            tvId.setText("");
            deleteAccountItem.setVisible(false);
        }
    }


    @Override
    public void setTitleHolder(ObservableField<String> titleField) {
        // A null holder is ignored.
        if(titleField!=null){
            titleField.set("设置");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_header_userinfo:
                // Taps from logged-in users do nothing; only logged-out taps post ToLoginEvent.
                if(!UserController.getInstance().isLogin()){
                    EventBus.getDefault().post(new ToLoginEvent());
                }
                break;
            case R.id.ll_header_tovip:
                VipMenuFragment.showMenu(getActivity());
                break;
            case R.id.tv_header_quit:
                // Buttons are reversed from the usual order: positive is cancel and only the
                // negative button logs out, so moving the labels means moving the callback too.
                MaterialDialogUtils.showBasicDialog(getActivity(),
                        "确定要退出当前账号吗？")
                        .positiveText("取消")
                        .negativeText("确定退出")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // No header refresh follows here; the header changes only when
                                // makeUserInfo next runs.
                                UserController.getInstance().quit();
                                AppInstance.showToastInfo("退出成功");
                            }
                        }).show();
                break;
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is returned rather than inflated; the inflater and container are unused
        // here.
        return R.layout.fragment_setting;
    }

    @Override
    public int initVariableId() {
        // BR.viewModel is the id data binding generates for a layout variable named viewModel, so
        // the layout must declare that variable.
        return BR.viewModel;
    }
}
