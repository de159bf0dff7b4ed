package com.telsavan.hanyu2pinyin.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adHelper.ttView.SplashView;
import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.base.BaseActivity;
import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.databinding.ActivitySplashBinding;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

/**
 * Launcher: asks for privacy consent on the first start (declining exits), starts what waits for
 * consent, then shows the splash ad, which ends in MainActivity.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> implements SplashView.SplashImpl {
    /**
     * Set by the first splashToNext; later calls return early.
     */
    private boolean toNext = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // App.onCreate started the consent-only parts already when consent was given before.
        boolean agreedBefore = PrivacyController.isAgree();
        PrivacyController.check(this, isagree -> {
            if (!agreedBefore) {
                ((App) getApplication()).initAfterAgree();
            }
            // The ad loads only inside the consent callback, after the consent-only setup.
            binding.splashView.loadAd(this);
        });
    }

    /**
     * The splash view may call this twice (a click, then the close); only the first call counts.
     */
    @Override
    public void splashToNext() {
        if (toNext) {
            return;
        }
        // Set before starting MainActivity, so a second call cannot open it again.
        toNext = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The splash view is released before the activity goes.
        binding.splashView.onDestroy();
        super.onDestroy();
    }
}
