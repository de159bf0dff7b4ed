/*
 * Holds the state for a screen that lays out a list of pinyin items. That state is the items
 * passed in through a bundle, how many characters go on each line, and the VIP flag. setBundle
 * fills the list and refreshes the per-line title and VIP flag. textsizeClick lets the user pick 4
 * to 8 per line and keeps the number and its title text in step. Finish and VIP-menu clicks are
 * passed on through LiveData and the event bus.
 */
package com.telsavan.hanyu2pinyin.ui.jigsaw;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.bus.UserInfoChangeEvent;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JigsawViewModel extends BaseViewModel<JigsawModel> {

    public ObservableField<ArrayList<PinYinItem>> listObservable = new ObservableField<>();

    /**
     * Default 6 is one of the dialog choices, so the dialog opens with it preselected.
     */
    public ObservableField<Integer> lineTextSizeObservable = new ObservableField<>(6);//每行字数
    public ObservableField<String> lineTextSizeTitleObservable = new ObservableField<>("每行数量");
    //是否vip限制
    public ObservableField<Boolean> viplimitObservable = new ObservableField<>(true);

    /**
     * Starts false and turns true only through finishClick, for the screen to observe.
     */
    public MutableLiveData<Boolean> finishLiveData = new MutableLiveData<>(false);

    public JigsawViewModel(Application application) {
        super(application);
    }

    /**
     * Returns without changing anything when the bundle is null, lacks the key, or holds something
     * other than an ArrayList; the elements themselves are not checked by the cast.
     */
    public void setBundle(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        if (!bundle.containsKey(JigsawFragment.DATA_CONTENT_LIST)) {
            return;
        }
        Object object = bundle.getSerializable(JigsawFragment.DATA_CONTENT_LIST);
        if (!(object instanceof ArrayList)) {
            return;
        }
        ArrayList<PinYinItem> list = (ArrayList<PinYinItem>) object;
        listObservable.set(list);
        // The title is built from the current per-line count, so the default 6 gives "每行6字".
        lineTextSizeTitleObservable.set("每行" + lineTextSizeObservable.get() + "字");
        viplimitObservable.set(UserController.getInstance().isGeneralVip());
    }

    /**
     * Keeps the VIP limit in step with user changes; it is called while the view model is on
     * EventBus, from onStart to onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(UserInfoChangeEvent event) {
        viplimitObservable.set(UserController.getInstance().isGeneralVip());
    }

    public void textsizeClick() {
        // Choices are strings so that indexOf can find the current count as text; a count outside
        // 4 to 8 would give index -1.
        List<String> list = Arrays.asList("4", "5", "6", "7", "8");
        MaterialDialogUtils.showSingleListDialog(AppActivityManager.getInstance().getCurrentActivity(), "选择每行字数数量", list)
                .itemsCallbackSingleChoice(list.indexOf(
                        String.valueOf(lineTextSizeObservable.get())), (dialog, itemView, which, text) -> {
                    // The chosen label, for example "8", is parsed to 8, then the title is rebuilt
                    // so both fields agree.
                    lineTextSizeObservable.set(Integer.valueOf(String.valueOf(text)));
                    lineTextSizeTitleObservable.set("每行" + lineTextSizeObservable.get() + "字");
                    dialog.dismiss();
                    return true;
                }).show();
    }

    public void finishClick() {
        // postValue lets this run off the main thread; observers get true on the next main-thread
        // pass.
        finishLiveData.postValue(true);
    }

    public void viplimitClick() {
        EventBusController.showVipMenu();
    }
}
