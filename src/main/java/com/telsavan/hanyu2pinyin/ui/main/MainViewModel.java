/*
 * Turns navigation events from the event bus into fragments for the main screen. Each subscriber
 * builds one fragment from the data its event carries and publishes it through toFragmentLiveData,
 * which an observer of this view model uses to show it. The handlers share only that LiveData
 * field, so the latest request replaces any value not yet observed.
 */
package com.telsavan.hanyu2pinyin.ui.main;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.bus.CollectionDetailEvent;
import com.telsavan.hanyu2pinyin.bus.JigsawEvent;
import com.telsavan.hanyu2pinyin.bus.ShareListEvent;
import com.telsavan.hanyu2pinyin.bus.ToLoginEvent;
import com.telsavan.hanyu2pinyin.bus.ToRegisterOrFindEvent;
import com.telsavan.hanyu2pinyin.bus.Web2PinyinEvent;
import com.telsavan.hanyu2pinyin.ui.jigsaw.JigsawFragment;
import com.telsavan.hanyu2pinyin.ui.loginOrRegister.LoginOrRegisterFragment;
import com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindFragment;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;
import com.telsavan.hanyu2pinyin.ui.shareList.ShareListFragment;
import com.telsavan.hanyu2pinyin.ui.web2Pinyin.Web2PinyinFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainViewModel extends BaseViewModel<MainModel> {
    /**
     * Holds the next fragment to display. LiveData keeps only its most recent value, so if two
     * events arrive before an observer is active, only the second fragment is delivered.
     */
    public MutableLiveData<Fragment> toFragmentLiveData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Main-thread delivery matters because LiveData.setValue may only be called on the main
     * thread; every handler here uses the same thread mode for that reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(Web2PinyinEvent event) {
        Web2PinyinFragment fragment = Web2PinyinFragment.newInstance(event.getContent());
        toFragmentLiveData.setValue(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(ShareListEvent event) {
        // PinYinItem_LIST carries pinyin items and Web2PinyinEntity_LIST carries web-to-pinyin
        // entities. Any other type is ignored and posts nothing.
        if (event.getType() == ShareListEvent.PinYinItem_LIST) {
            // Both branches copy the event's list into a new ArrayList, so later changes to the
            // event's list do not reach the fragment.
            ShareListFragment fragment = ShareListFragment.newInstance_PinYinItem(new ArrayList<>(event.getPinYinItemList()));
            toFragmentLiveData.setValue(fragment);
        } else if (event.getType() == ShareListEvent.Web2PinyinEntity_LIST) {
            ShareListFragment fragment = ShareListFragment.newInstance_Web2PinyinEntity(new ArrayList<>(event.getWeb2PinyinEntityList()));
            toFragmentLiveData.setValue(fragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJigsawEvent(JigsawEvent event) {
        JigsawFragment fragment = JigsawFragment.newInstance(event.getArrayList());
        toFragmentLiveData.setValue(fragment);
    }

    /**
     * Opens a result list for the single history entity the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(CollectionDetailEvent event) {
        ResultListFragment fragment = ResultListFragment.newInstance(event.getHistoryEntity());
        toFragmentLiveData.setValue(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(ToLoginEvent event) {
        LoginOrRegisterFragment fragment = LoginOrRegisterFragment.newInstance();
        toFragmentLiveData.setValue(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(ToRegisterOrFindEvent event) {
        // The event's isRegister flag is passed unchanged to the fragment's factory.
        RegisterOrFindFragment fragment = RegisterOrFindFragment.newInstance(event.isRegister);
        toFragmentLiveData.setValue(fragment);
    }
}
