/*
 * Supplies a poem line through poetySentenceLiveData and stores whether that line should be shown.
 * The single instance initialises the Jinrishici SDK with the application context and keeps one
 * client. loadPoem always publishes something: the fetched sentence if its content is non-empty,
 * otherwise the built-in poem from makePoety. setShow saves the visibility flag and posts
 * UPDATE_YIYAN_STATUS on EventBus, so screens can read isShow again.
 */
package com.telsavan.hanyu2pinyin.controller;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.target.Target;
import com.jinrishici.sdk.android.JinrishiciClient;
import com.jinrishici.sdk.android.factory.JinrishiciFactory;
import com.jinrishici.sdk.android.listener.JinrishiciCallback;
import com.jinrishici.sdk.android.model.JinrishiciRuntimeException;
import com.jinrishici.sdk.android.model.PoetySentence;
import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YiyanController {

    private static volatile YiyanController instance = null;
    private JinrishiciClient mClient;
    public Target target;


    private YiyanController() {
        // The SDK is initialised before the client is created, and this order is kept.
        JinrishiciFactory.init(App.sContext);

        mClient = new JinrishiciClient();

    }


    public static YiyanController getInstance() {
        if (instance == null) {
            synchronized (YiyanController.class) {
                if (instance == null) {
                    instance = new YiyanController();
                }
            }
        }
        return instance;
    }

    public boolean isShow(){
        // Defaults to visible when nothing has been saved under the key.
        return SPUtils.getKBoolean("yiyan_visiable",true);
    }

    public void setShow(boolean show){
        SPUtils.saveKVBoolean("yiyan_visiable",show);
        // Posted after saving, so receivers that call isShow read the new value.
        EventBus.getDefault().post(EventBusController.UPDATE_YIYAN_STATUS);
    }


    /**
     * Observers get the sentence from each loadPoem call. It holds no value until the first call
     * completes.
     */
    public MutableLiveData<PoetySentence> poetySentenceLiveData = new MutableLiveData<>();

    public void loadPoem() {
        mClient.getOneSentenceBackground(new JinrishiciCallback() {

            @Override
            public void done(PoetySentence poetySentence) {
                // 获取数据成功
                if (
                        poetySentence != null
                                && poetySentence.getData() != null
                                && !TextUtils.isEmpty(poetySentence.getData().getContent())) {
                    poetySentenceLiveData.setValue(poetySentence);
                } else {
                    poetySentenceLiveData.setValue(makePoety());
                }


            }

            @Override
            public void error(JinrishiciRuntimeException exception) {
                // Errors are not passed on to observers; they simply receive the fallback poem.
                poetySentenceLiveData.setValue(makePoety());
            }

        });
    }

    /**
     * Builds a fixed sentence that fills content, one tag, author, dynasty, title and the
     * twelve-line source text. Code that reads any of these fields therefore finds values, just as
     * it would with a fetched sentence.
     */
    private PoetySentence makePoety(){
        PoetySentence.DataBean data = new PoetySentence.DataBean();
        data.setContent("天生我材必有用，千金散尽还复来。");
        List<String> tags = new ArrayList<>();
        tags.add("自信");
        data.setMatchTags(tags);
        PoetySentence.DataBean.OriginBean origin = new PoetySentence.DataBean.OriginBean();
        origin.setAuthor("李白");
        origin.setDynasty("唐");
        origin.setTitle("将进酒");
        List<String> originContent = new ArrayList<>();
        originContent.add("君不见黄河之水天上来，奔流到海不复回。");
        originContent.add("君不见高堂明镜悲白发，朝如青丝暮成雪。");
        originContent.add("人生得意须尽欢，莫使金樽空对月。");
        originContent.add("天生我材必有用，千金散尽还复来。");
        originContent.add("烹羊宰牛且为乐，会须一饮三百杯。");
        originContent.add("岑夫子，丹丘生，将进酒，杯莫停。");
        originContent.add("与君歌一曲，请君为我倾耳听。");
        originContent.add("钟鼓馔玉不足贵，但愿长醉不愿醒。");
        originContent.add("古来圣贤皆寂寞，惟有饮者留其名。");
        originContent.add("陈王昔时宴平乐，斗酒十千恣欢谑。");
        originContent.add("主人何为言少钱，径须沽取对君酌。");
        originContent.add("五花马、千金裘，呼儿将出换美酒，与尔同销万古愁。");
        origin.setContent(originContent);
        data.setOrigin(origin);

        PoetySentence poetySentence = new PoetySentence();
        poetySentence.setData(data);

        return poetySentence;
    }
}
