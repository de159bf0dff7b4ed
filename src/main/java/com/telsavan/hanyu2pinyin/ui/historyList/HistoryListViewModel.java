/*
 * Feeds the history-list layout through observable fields: a poem sentence with its tags and
 * origin from YiyanController, a flag for showing that block, and a tip line with the lunar date.
 * The constructor subscribes to the sentence LiveData without a lifecycle owner, and onCleared
 * removes that same observer. onResume rebuilds the date tip each time it is called. Flag updates
 * over EventBus arrive only between onStart and onStop.
 */
package com.telsavan.hanyu2pinyin.ui.historyList;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.YiyanController;
import com.telsavan.hanyu2pinyin.utils.LunarCalenderUtils;
import com.jinrishici.sdk.android.model.PoetySentence;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryListViewModel extends BaseViewModel<HistoryListModel> {

    public ObservableField<String> contentObservable = new ObservableField<>();
    public ObservableField<String> tagObservable = new ObservableField<>();
    public ObservableField<String> authObservable = new ObservableField<>();

    public ObservableField<Boolean> showYiYanObservable = new ObservableField<>();

    public ObservableField<String> tipsObservable = new ObservableField<>();

    /**
     * Kept so that onCleared can remove exactly the instance registered in the constructor.
     */
    private Observer<PoetySentence> sentenceObserver;


    public HistoryListViewModel(@NonNull Application application) {
        super(application);

        // observeForever has no lifecycle owner, so this callback keeps receiving updates
        // independently of screen visibility, until onCleared removes it.
        YiyanController.getInstance().poetySentenceLiveData.observeForever(sentenceObserver = poetySentence -> {
            contentObservable.set(poetySentence.getData().getContent());
            StringBuilder sb = new StringBuilder();

            // Each tag becomes "#tag " with a trailing space, so tags a and b give "#a #b ".
            for (String tag : poetySentence.getData().getMatchTags()) {
                sb.append("#" + tag + " ");
            }

            tagObservable.set(sb.toString());
            StringBuilder originLine = new StringBuilder();

            // Builds "《title》 author·dynasty"; for example, title T, author A and dynasty D give
            // "《T》 A·D".
            originLine.append("《" + poetySentence.getData().getOrigin().getTitle() + "》").append(" ").append(poetySentence.getData().getOrigin().getAuthor())
                    .append("·").append(poetySentence.getData().getOrigin().getDynasty());

            authObservable.set(originLine.toString());
        });

        // Initial value only; later changes arrive through onHistoryListEvent.
        showYiYanObservable.set(YiyanController.getInstance().isShow());

    }

    @Override
    public void onResume() {
        super.onResume();
        //公历转化农历
        LunarCalenderUtils calenderUtils = new LunarCalenderUtils();

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads 2 and becomes 3 here.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);

        String lunarDate = calenderUtils.getLunarString(year, month, day);

        // initGanZhi must run before getGanZhi on the shared instance, while the lunar string and
        // festival come from the separate local instance.
        LunarCalenderUtils.getInstance().initGanZhi(year, month, day);

        tipsObservable.set(LunarCalenderUtils.getInstance().getGanZhi() + "\n" + calenderUtils.getFestival(year, month, day) + "   " + lunarDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryListEvent(String msg) {
        // Any String posted on the bus arrives here; only the status message refreshes the flag,
        // and TextUtils.equals tolerates a null msg.
        if (TextUtils.equals(msg, EventBusController.UPDATE_YIYAN_STATUS)) {
            showYiYanObservable.set(YiyanController.getInstance().isShow());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart repeats, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        YiyanController.getInstance().poetySentenceLiveData.removeObserver(sentenceObserver);
    }

    public void shiToPinyin() {
        EventBusController.toPinyin(contentObservable.get());
    }

    public void infoToPinyin() {
        EventBusController.toPinyin(authObservable.get());
    }
}
