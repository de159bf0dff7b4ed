/*
 * Bottom dialog that sells a one-time VIP product through WeChat Pay or Alipay and offers two free
 * routes to temporary VIP: watching a reward video or leaving a store review. On view creation it
 * shows the cached product and requests the product list; the first returned item replaces both
 * the display and the cache, and its id is what the pay buttons order. Network results return
 * through onSuccess/onFault, keyed by request code. The Alipay call runs on a worker thread and
 * reports back through mHandler. EventBus events either restart the gift countdown or close the
 * dialog once the user is VIP.
 */
package com.telsavan.hanyu2pinyin.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adHelper.AdSwitch;
import com.telsavan.hanyu2pinyin.adHelper.ttView.RewardVideoAdView;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseActivity;
import com.telsavan.hanyu2pinyin.bus.ToLoginEvent;
import com.telsavan.hanyu2pinyin.bus.UserInfoChangeEvent;
import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.entity.PayResult;
import com.telsavan.hanyu2pinyin.entity.VipEntity;
import com.telsavan.hanyu2pinyin.entity.WxPayEntity;
import com.telsavan.hanyu2pinyin.entity.model.AliPayModel;
import com.telsavan.hanyu2pinyin.entity.model.VipModel;
import com.telsavan.hanyu2pinyin.entity.model.WxPayModel;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultListener;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;
import com.telsavan.hanyu2pinyin.utils.DateUtils;
import com.telsavan.hanyu2pinyin.utils.MarketAppraiseUtils;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;
import com.telsavan.hanyu2pinyin.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipMenuFragment extends DialogFragment implements View.OnClickListener, OnSuccessAndFaultListener {

    /**
     * Preference key for the tips strip. It reads as true until the tip button is tapped, and
     * after that it stays false across openings.
     */
    public static final String SP_VIPMENU_TIPS = "sp_vipmenu_tips";

    public static VipMenuFragment showMenu(FragmentActivity activity) {
        VipMenuFragment fragment = new VipMenuFragment();
        fragment.show(activity.getSupportFragmentManager(), "DF");
        return fragment;
    }

    private View frView;
    private LinearLayout llPayWx,llPayAli, llAdGiftLayout,llHaopingGiftLayout,mLlTips;
    private Window window;
    private VipEntity vipEntity;
    private TextView tvVipTitle, tvVipPrice, tvVipprivacy,tvAdGift,mTvTipBtn;
    /**
     * The single countdown for remaining gift-VIP time. Each call to countDownTime replaces it,
     * and onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_vipmenu, null);
        tvVipTitle = frView.findViewById(R.id.tv_vipmenu_title);
        tvVipPrice = frView.findViewById(R.id.tv_vipmenu_price);
        tvVipprivacy = frView.findViewById(R.id.tv_vupmenu_vipprivacy);
        tvVipprivacy.setOnClickListener(this);
        llPayWx = frView.findViewById(R.id.ll_vupmenu_wx);
        llPayWx.setOnClickListener(this);
        llPayAli = frView.findViewById(R.id.ll_vupmenu_ali);
        llPayAli.setOnClickListener(this);
        llAdGiftLayout = frView.findViewById(R.id.ll_vipmenu_adgift);
        llAdGiftLayout.setOnClickListener(this);
        tvAdGift = frView.findViewById(R.id.tv_vipmenu_adgift);
        // Started only after tvAdGift is found, because onTick and onFinish write into it.
        countDownTime();

        llHaopingGiftLayout = frView.findViewById(R.id.ll_vipmenu_haopinggift);
        llHaopingGiftLayout.setOnClickListener(this);
        //检查是否可以领取好评奖励
        if (MarketAppraiseUtils.canTaskHaoping()) {
            // Only switched on here. onResume hides it again once the review reward is granted.
            llHaopingGiftLayout.setVisibility(View.VISIBLE);
        }
        mLlTips = frView.findViewById(R.id.ll_vipmenu_tipknow);
        //提示未被关闭且不在山合应用中时才显示
        if (canShowVipTips()&&(!MarketAppraiseUtils.inShanhe())) {
            mLlTips.setVisibility(View.VISIBLE);
        } else {
            mLlTips.setVisibility(View.GONE);
        }
        mTvTipBtn = frView.findViewById(R.id.tv_vipmenu_tipknow);
        mTvTipBtn.setOnClickListener(this);
        return frView;
    }

    /**
     * Reads the remaining gift-VIP milliseconds. Zero or less leaves the label untouched.
     * Otherwise any earlier timer is cancelled so two timers never write the same label, and a new
     * one ticks once a second. For example, 90000 ms left gives roughly 90 updates of "剩余会员时间：" in
     * red, then onFinish restores "点击获取" in the theme colour.
     */
    private void countDownTime() {
        long remainderGiftStamp = AdSwitch.getRemainderGiftStamp();
        if (remainderGiftStamp <= 0) {
            return;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(remainderGiftStamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvAdGift.setTextColor(ContextCompat.getColor(getContext(), R.color.useRed));
                String format = DateUtils.formatDateTime(millisUntilFinished);
                tvAdGift.setText("剩余会员时间：" + format);
            }

            @Override
            public void onFinish() {
                tvAdGift.setText("点击获取");
                tvAdGift.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                cancel();
            }
        };
        mCountDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEvent(String event) {
        // Only the exact "refresh_ad_gift" string restarts the countdown, for instance after more
        // gift time has been granted. Any other String posted on the bus is ignored.
        if (TextUtils.equals(event, "refresh_ad_gift"))
            countDownTime();
    }

    /**
     * Going to the store leaves the app, so this runs on return, and haopingStartTime measures the
     * time spent away. A VIP user just closes the dialog. Otherwise, after more than HAOPING_DUR
     * the user gets 259200000 ms (72 hours) of gift VIP and the review entry is hidden. For
     * example, returning after 15 s shows the failure toast and returning after 25 s grants the
     * reward.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(UserController.getInstance().isVip()){
            dismiss();
        }else{//不是vip
            if(haopingStartTime>0){
                // The test is strictly greater, so exactly 20000 ms still counts as a failure.
                if((System.currentTimeMillis()-haopingStartTime)>HAOPING_DUR){
                    AppInstance.showToastSuccess("恭喜您获得3天好评奖励会员，十分感谢您的评价和反馈，我们将会继续认真的为您提供服务。");
                    MarketAppraiseUtils.setTaskHaoping(true);
                    AdSwitch.setGitVipStamp(259200000L);
                    llHaopingGiftLayout.setVisibility(View.GONE);
                }else{
                    AppInstance.showToastSuccess("好评任务失败，请重试。\nTips：多写一点真实评价可以提升好评成功率");
                }
                // Cleared in both cases so that a later resume does not judge the same task again.
                haopingStartTime=0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(UserInfoChangeEvent event) {
        // Closes the dialog whenever a user-info change leaves the user VIP, whatever caused the
        // change.
        if(UserController.getInstance().isVip())
            dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent first, and the cached product fills the views meanwhile. A later
        // success overwrites them. A failure leaves the cached values in place.
        BasicSubscribe.products(new OnSuccessAndFaultSub(REFRESH_VIP_CODE, this, VipModel.class));
        VipEntity vipInfo = SPUtils.getVipInfo();
        // With no cache, vipEntity stays null and orders fall back to id 1 in onClick.
        if (vipInfo != null)
            setVipInfo(vipInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart. Bottom gravity with full screen width makes it a
        // bottom sheet, and the transparent background lets the layout's own background show.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attrs);
    }

    @Override
    public void onClick(View v) {
        //点击隐私协议：
        if (R.id.tv_vupmenu_vipprivacy == v.getId()) {
            PrivacyController.showVipPolicy();
            return;
        }
        if (R.id.ll_vipmenu_adgift == v.getId()) {
            // No new video is offered while gift time remains.
            if (AdSwitch.getRemainderGiftStamp() > 0) {
                Toasty.info(getContext(), "特权使用结束后再来吧~").show();
                return;
            }
            // The host activity must be a BaseActivity, or this cast throws ClassCastException.
            RewardVideoAdView.getInstance().showVideo((BaseActivity) getActivity());
            return;
        }
        //提示按钮
        if(R.id.tv_vipmenu_tipknow == v.getId()){
            //不再显示提示
            setShowVipTips(false);
            mLlTips.setVisibility(View.GONE);
            return;
        }
        //好评礼物
        if (R.id.ll_vipmenu_haopinggift == v.getId()){
            // The positive button is labelled cancel and has no callback. Only the negative
            // "去市场好评" path opens the store and starts the timer that onResume checks.
            MaterialDialogUtils.showBasicDialog(getActivity(),"完成好评任务，作为答谢我们将会赠送3天会员。\n\n任务要求：\n五星好评！并给予真实的用户评价或改进意见！")
                    .positiveText("取消").negativeText("去市场好评").onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    MarketAppraiseUtils.goToAppMarket(getActivity());
                    //记录开始时间
                    haopingStartTime=System.currentTimeMillis();
                }
            }).show();
            return;
        }
        if (!UserController.getInstance().isLogin()) {
            MaterialDialogUtils.showBasicDialog(getActivity(),"为保证换设备后能正常使用，请先登录")
                    .positiveText("去登陆").negativeText("")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //再次确认仍未登录才跳转登录并关闭
                            if (!UserController.getInstance().isLogin()) {
                                // Login state may have changed while the prompt was open, so it is
                                // checked again before posting the event and closing.
                                EventBus.getDefault().post(new ToLoginEvent());
                                dismiss();
                            }
                        }
                    }).show();
            return;
        }
        // Falls back to product id 1 when no product has been loaded or cached.
        int id = 1;
        if (vipEntity != null)
            id = vipEntity.getId();
        // Only the two pay layouts can reach this point, and any other id falls through without
        // effect.
        switch (v.getId()) {
            case R.id.ll_vupmenu_wx:
                BasicSubscribe.wxPay(id, new OnSuccessAndFaultSub(WX_PAYS_CODE, this, WxPayModel.class));
                break;
            case R.id.ll_vupmenu_ali:
                BasicSubscribe.aliPay(id, new OnSuccessAndFaultSub(ALI_PAYS_CODE, this, AliPayModel.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel(); // 关闭计时器，释放资源
            mCountDownTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        frView = null;
        window = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //显示会员商品信息并缓存
    private void setVipInfo(VipEntity vipEntity) {
        // Kept so that onClick orders this product's id.
        this.vipEntity = vipEntity;
        tvVipTitle.setText(vipEntity.getPro_name());
        // The price is shown with the "/永久" suffix, and the entity is written back to the cache
        // for the next opening.
        tvVipPrice.setText(vipEntity.getPrice()+"/永久");
        SPUtils.saveVipInfo(vipEntity);
    }

    /*网络请求与支付标识*/
    private static final int REFRESH_VIP_CODE = 1000;
    private static final int WX_PAYS_CODE = 2000;
    private static final int ALI_PAYS_CODE = 2001;
    /**
     * Marks handler messages that carry the Alipay result map.
     */
    public static final int SDK_PAY_FLAG = 10086;

    @Override
    public void onSuccess(int what, Object o) {
        String toastInfo;
        switch (what) {
            case REFRESH_VIP_CODE:
                if (o != null && o instanceof VipModel) {
                    VipModel model = (VipModel) o;
                    if (model.getData() != null && model.getData().size() > 0) {
                        // Only the first product is used.
                        setVipInfo(model.getData().get(0));
                        return;
                    }
                    toastInfo = model.getMessage();
                } else
                    toastInfo = "错误，请稍后重试";
                break;
            case WX_PAYS_CODE://微信支付返回数据
                if (o != null && o instanceof WxPayModel) {
                    WxPayModel model = (WxPayModel) o;
                    if (model.getData() != null) {
                        WxPayEntity data = model.getData();
                        // The PayReq is filled field by field from the server response, unchanged.
                        // This method only hands it to the WeChat client and does not wait for the
                        // payment outcome.
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), data.getAppid());
                        api.registerApp(data.getAppid());
                        PayReq req = new PayReq();
                        req.appId = data.getAppid();
                        req.partnerId = data.getPartnerid();
                        req.prepayId = data.getPrepayid();
                        req.packageValue = data.getPackageX();
                        req.nonceStr = data.getNoncestr();
                        req.timeStamp = data.getTimestamp();
                        req.sign = data.getSign();
                        api.sendReq(req);
                        return;
                    }
                    toastInfo = model.getMessage();
                } else
                    toastInfo = "错误，请稍后重试";
                break;
            case ALI_PAYS_CODE:
                if (o != null && o instanceof AliPayModel) {
                    AliPayModel model = (AliPayModel) o;
                    if (model.getData() != null) {
                        String data = model.getData();
                        final String orderInfo = data;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                // payV2 blocks until the payment flow ends, which is why it runs
                                // on its own thread. The result map is then passed to mHandler.
                                final Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg); // 必须放到线程里执行
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        return;
                    }
                    toastInfo = model.getMessage();
                } else
                    toastInfo = "错误，请稍后重试";
                break;
            default:
                toastInfo = "错误，请稍后重试";
                break;
        }
        AppInstance.showToastInfo(toastInfo);
    }

    @Override
    public void onFault(int what, String errorMsg) {
        // The prefix depends only on the code: product refresh failures get one prefix, and
        // failures of either pay order get the other.
        AppInstance.showToastInfo((what == REFRESH_VIP_CODE ? "获取商品信息失败：" : "下单失败：") + errorMsg);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. handleMessage therefore runs there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success. Any other status, including null,
                    // shows "购买失败".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AppInstance.showToastInfo("支付成功，获得永久会员");
                        // Marks the user as VIP locally. onResume or onMainPageEvent then closes
                        // the dialog.
                        UserController.getInstance().setVipState(true);
                    } else
                        AppInstance.showToastInfo("购买失败");
                    break;
            }
        }
    };

    /**
     * Defaults to true, so the tips show until the user dismisses them once.
     */
    private boolean canShowVipTips(){
        return SPUtils.getKBoolean(SP_VIPMENU_TIPS,true);
    }

    private void setShowVipTips(boolean show){
        SPUtils.saveKVBoolean(SP_VIPMENU_TIPS,show);
    }

    /**
     * Zero means no review task is pending. It is set when the user leaves for the store, and
     * onResume reads it and resets it.
     */
    private long haopingStartTime=0;

    /**
     * 好评任务最短离开时长：20秒
     */
    public static final int HAOPING_DUR=20000;

}
