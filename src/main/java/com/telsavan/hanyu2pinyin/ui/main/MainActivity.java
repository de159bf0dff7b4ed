/*
 * Hosts the app's two layers of screens: three tab fragments in frameLayout, switched by the
 * bottom bar through showTab, and a stack of pushed fragments in otherFlContainer, opened from the
 * ViewModel's LiveData or a search event and closed by a back press or an OtherFragmentBackEvent.
 * currentTab and otherFragments share one rule: the last pushed fragment is the only visible one,
 * and the overlay shows only while the stack is non-empty. titleField holds the current title. A
 * tab's title is written only when no pushed screen covers the tabs; otherwise pushed
 * BaseFragments write their own through setTitleHolder. initData registers with EventBus and
 * onDestroy unregisters.
 */
package com.telsavan.hanyu2pinyin.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseActivity;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.bus.OtherFragmentBackEvent;
import com.telsavan.hanyu2pinyin.bus.SearchWordEvent;
import com.telsavan.hanyu2pinyin.bus.ShowVipMenuEvent;
import com.telsavan.hanyu2pinyin.controller.PyController;
import com.telsavan.hanyu2pinyin.controller.YiyanController;
import com.telsavan.hanyu2pinyin.databinding.ActivityMainBinding;
import com.telsavan.hanyu2pinyin.ui.collection.CollectionFragment;
import com.telsavan.hanyu2pinyin.ui.index.IndexFragment;
import com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment;
import com.telsavan.hanyu2pinyin.ui.setting.SettingFragment;
import com.telsavan.hanyu2pinyin.utils.MarketAppraiseUtils;
import com.telsavan.hanyu2pinyin.view.ChineseWordSelectFragment;
import com.telsavan.hanyu2pinyin.view.VipMenuFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host: the tabs on the bottom bar, and an overlay with a title and back for the screens that
 * MainViewModel and the events push.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * The order must match tabFragments and the icons in initData, because the bottom bar's tab
     * index picks from all three arrays.
     */
    public static final String[] TAB_TITLES = {"首页", "收藏", "设置"};

    /**
     * Pushed BaseFragments get this field through setTitleHolder and write their titles into it.
     * The tab title is written back only when the stack empties.
     */
    public ObservableField<String> titleField = new ObservableField<>();

    /**
     * Kept apart from tabFragments because onSearchWordEvent reads its text with getContent.
     */
    private IndexFragment indexFragment;
    /**
     * Filled once in initData; the index is the bottom bar's tab index.
     */
    private Fragment[] tabFragments;
    /**
     * Starts at 0, so the first fragment in tabFragments is the visible tab after start-up.
     */
    private int currentTab = 0;
    /**
     * Stack of pushed screens; the last element is the top and the only one not hidden.
     */
    private final List<Fragment> otherFragments = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.mainViewModel;
    }

    @Override
    public void initData() {
        // The base setup runs first, so binding and viewModel are ready before the steps below use
        // them.
        super.initData();
        binding.setActivity(this);
        EventBus.getDefault().register(this);
        PyController.getInstance().init(this);
        YiyanController.getInstance().loadPoem();
        MarketAppraiseUtils.checkTips(this);
        binding.bannerView.loadBannerAd();
        binding.bannerView2.loadBannerAd();

        // All tabs are added once, and every tab but currentTab is hidden. Later switches only
        // hide and show, so each tab keeps its views and state.
        indexFragment = new IndexFragment();
        tabFragments = new Fragment[]{indexFragment, new CollectionFragment(), SettingFragment.newInstance()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            transaction.add(R.id.frameLayout, tabFragments[i]);
            if (i != currentTab) {
                transaction.hide(tabFragments[i]);
            }
        }
        transaction.commit();
        int[] tabIcons = {R.drawable.ic_tab_index, R.drawable.ic_tab_collection, R.drawable.ic_tab_setting};
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Tabs are added in TAB_TITLES order, so the index the listener receives matches
            // tabFragments.
            binding.pagerBottomTab.addTab(TAB_TITLES[i], ContextCompat.getDrawable(this, tabIcons[i]));
        }
        binding.pagerBottomTab.setOnTabSelectedListener((index, old) -> showTab(index));
        // Sets the start title, since showTab returns early for the tab that is already current.
        titleField.set(TAB_TITLES[currentTab]);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each posted fragment is pushed; a null value is ignored by showOtherFragment.
        viewModel.toFragmentLiveData.observe(this, this::showOtherFragment);
    }

    public void showTab(int index) {
        // Selecting the current tab again does nothing, so the transaction never hides and shows
        // the same fragment.
        if (index == currentTab) {
            return;
        }
        // commitAllowingStateLoss lets a switch happen even after the activity state was saved,
        // where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .hide(tabFragments[currentTab])
                .show(tabFragments[index])
                .commitAllowingStateLoss();
        currentTab = index;
        // While a pushed screen covers the tabs, its title stays. removeOtherFragment restores the
        // tab title from currentTab when the last one closes.
        if (otherFragments.isEmpty()) {
            titleField.set(TAB_TITLES[index]);
        }
    }

    /**
     * Shows a pushed screen over the tabs; the fragment sets the title through its holder.
     */
    public void showOtherFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Cleared first so a pushed screen that sets no title does not show the previous screen's
        // title.
        titleField.set("");
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setTitleHolder(titleField);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous top is hidden, not removed, so it comes back with its state when this one
        // closes.
        if (!otherFragments.isEmpty()) {
            transaction.hide(otherFragments.get(otherFragments.size() - 1));
        }
        transaction.add(R.id.otherFlContainer, fragment).commitAllowingStateLoss();
        // The list is updated right after the transaction is built, so the stack and the fragments
        // in the container stay in step.
        otherFragments.add(fragment);
        binding.otherLlContainer.setVisibility(View.VISIBLE);
    }

    private void removeOtherFragment(Fragment fragment) {
        // Unknown fragments are ignored, so removing the same screen twice, or one never pushed,
        // has no effect.
        int index = otherFragments.indexOf(fragment);
        if (index < 0) {
            return;
        }
        // Removed from the list first, so the next line's stack is already without it and the new
        // top can be read.
        otherFragments.remove(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(fragment);
        // Last screen gone: the overlay hides and the title goes back to the current tab, for
        // example TAB_TITLES[1] while the second tab is selected.
        if (otherFragments.isEmpty()) {
            binding.otherLlContainer.setVisibility(View.GONE);
            titleField.set(TAB_TITLES[currentTab]);
        } else {
            // The fragment below becomes visible. It gets the holder again, so a BaseFragment can
            // write its title back in.
            Fragment top = otherFragments.get(otherFragments.size() - 1);
            transaction.show(top);
            if (top instanceof BaseFragment) {
                ((BaseFragment) top).setTitleHolder(titleField);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * A word opens its dictionary page; an empty word first lets the user pick a character of the
     * current text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchWordEvent(SearchWordEvent event) {
        // TextUtils.isEmpty is true for null as well as "", so both open the character picker over
        // the index tab's text.
        if (TextUtils.isEmpty(event.getWord())) {
            ChineseWordSelectFragment.showMenu(this, indexFragment.getContent());
        } else {
            showOtherFragment(PinyinSearchFragment.newInstance(event.getWord()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVipMenuEvent(ShowVipMenuEvent event) {
        VipMenuFragment.showMenu(this);
    }

    /**
     * Closes the pushed screens of that class; a second event for the same screen does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtherFragmentBackEvent(OtherFragmentBackEvent event) {
        // Iterates a copy because removeOtherFragment changes otherFragments, which would break
        // iteration over the list itself. Classes are compared exactly, so subclasses do not
        // match, and every matching instance is closed.
        for (Fragment fragment : new ArrayList<>(otherFragments)) {
            if (fragment.getClass() == event.fragmentClass) {
                removeOtherFragment(fragment);
            }
        }
    }

    /**
     * The screen on top takes the back press first; if it does not, it is closed, and with no
     * pushed screen the current tab is asked before the app is left.
     */
    @Override
    public void onBackPressed() {
        // A pushed screen always takes the press, so the activity never finishes while the stack
        // is non-empty. A BaseFragment that returns true from onFragmentBackClick stays open; any
        // other top is closed.
        if (!otherFragments.isEmpty()) {
            Fragment top = otherFragments.get(otherFragments.size() - 1);
            if (!(top instanceof BaseFragment) || !((BaseFragment) top).onFragmentBackClick()) {
                removeOtherFragment(top);
            }
            return;
        }
        // With no pushed screen, the visible tab gets the press before the default handling
        // finishes the activity.
        Fragment tab = tabFragments[currentTab];
        if (tab instanceof BaseFragment && ((BaseFragment) tab).onFragmentBackClick()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Results of activities started from this activity for a fragment (the QQ login) are handed to
     * the pushed screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every pushed fragment gets every result, whatever the request code, so each one must
        // check the request code itself.
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : otherFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
