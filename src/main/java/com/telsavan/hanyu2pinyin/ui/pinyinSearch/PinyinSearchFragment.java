/*
 * Shows a web dictionary page for a piece of text inside a WebView. The fragment hands its
 * arguments to the view model, which builds the search URL and posts it through urlLiveData; the
 * observer here loads it. A WebViewClient hides the WebView and shows a progress dialog while each
 * page loads. When loading ends it injects script to strip page chrome, and it shows an error
 * layout when the page itself fails. A WebChromeClient copies the page title, cut at its first
 * underscore, into the title holder the host supplies through setTitleHolder.
 */
package com.telsavan.hanyu2pinyin.ui.pinyinSearch;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ObservableField;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentPinyinsearchBinding;
import com.telsavan.hanyu2pinyin.utils.LogUtils;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;

public class PinyinSearchFragment extends BaseFragment<FragmentPinyinsearchBinding, PinyinSearchViewModel> {
    /**
     * Argument key for the text to look up; the view model reads the same key.
     */
    public static final String TEXT = "text";

    /**
     * Built on the first page start and reused for every later load, so one dialog is shown and
     * dismissed per page.
     */
    private MaterialDialog progressMaterialDialog;

    public static PinyinSearchFragment newInstance(String text) {
        PinyinSearchFragment fragment = new PinyinSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only through setTitleHolder; while it is null, page titles are ignored.
     */
    private ObservableField<String> titleField;

    @Override
    public void initData() {
        super.initData();
        // Arguments go to the view model before the observer is attached, but LiveData still hands
        // the posted URL to the observer once it is active, so the first load is not lost. The
        // WebView is configured first so that its clients and settings apply to that load.
        viewModel.setArguments(getArguments());
        initWebView(binding.wbPinyinsearchWebview);
        viewModel.urlLiveData.observe(this, url -> {
            // An empty or null URL is skipped rather than loaded.
            if (!TextUtils.isEmpty(url)) {
                binding.wbPinyinsearchWebview.loadUrl(url);
            }
        });
    }

    @Override
    public boolean onFragmentBackClick() {
        // Back first walks the WebView's own history; the fragment's default back handling runs
        // only when there is no earlier page.
        if (binding.wbPinyinsearchWebview.canGoBack()) {
            binding.wbPinyinsearchWebview.goBack();
            return true;
        }
        return super.onFragmentBackClick();
    }

    private void initWebView(WebView webView) {
        //创建WebVeiw后，对WebView的一些必要的初始化操作
        WebSettings webSettings = webView.getSettings();
        // The returned user agent is discarded, so the WebView keeps its default.
        webSettings.getUserAgentString(); // 系统默认的UserAgent

        // 启用或禁用WEB页面中的脚本执行 (JavaScript)
        webSettings.setJavaScriptEnabled(true);

        // 启用DOM存储。允许页面使用localStorage API
        webSettings.setDomStorageEnabled(true);

        // 缩放操作
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(false);//禁用网页放大缩小

        webSettings.setTextZoom(100);  //设置字体缩放为100%

        //设置应用程序缓存的最大大小(设置WebView的缓存区大小为10M)
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        // 设置WebView中内容的缓存模式(LOAD_DEFAULT：使用默认缓存模式)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置是否开启 DOM 存储API权限
        webSettings.setDomStorageEnabled(true);

        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);

        // 确定网页是否应该加载图片。将其设置为false可以阻止网络上的图片加载，而无需阻止来自其他可靠来源的图像
        webSettings.setLoadsImagesAutomatically(true);

        // 禁用WebView中的文件访问
        webSettings.setAllowFileAccess(false);

        // 不保存Webview中的密码
        webSettings.setSavePassword(false);

        // 启用H5调试模式到WebView的webcontent。这允许在Chrome开发工具的WebView内调试HTML，JavaScript和CSS(仅在Android Kitkat及以上版本)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging is switched on only for builds whose application info carries the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //Android5允许第三方Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        //Android5混合内容使用兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e("kkmErr", "onPageStarted:" + url);
                // The WebView stays hidden while loading so that the page appears only after the
                // injected script has hidden its header. The error layout is also cleared here, so
                // a new load starts without a stale error.
                binding.wbPinyinsearchWebview.setVisibility(View.INVISIBLE);
                binding.flPinyinsearchErr.setVisibility(View.GONE);
                if (progressMaterialDialog == null) {
                    progressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getActivity(), "正在为您查询...", true).build();
                }
                progressMaterialDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("kkmErr", "onPageFinished:" + url);

                // 隐藏页面头部、下载提示等元素
                String javascript = "javascript:(function() { " +
                        "var divToHide = document.getElementById(\"j_page-header\");" +
                        "if (divToHide) { " +
                        "divToHide.style.display = \"none\"; " +
                        "}" +
                        "var parentDiv = document.getElementById(\"j_tab-nav-wrapper\");" +
                        "if (parentDiv) { " +
                        "var firstChildDiv = parentDiv.querySelector(\"div\");" +
                        "if (firstChildDiv) { " +
                        "firstChildDiv.style.top = \"0\"; " +
                        "}" +
                        "}" +
                        "var parentDiv2 = document.getElementById(\"tab-nav-wrapper\");" +
                        "if (parentDiv2) { " +
                        "var firstChildDiv2 = parentDiv2.querySelector(\"div\");" +
                        "if (firstChildDiv2) { " +
                        "firstChildDiv2.style.top = \"0\"; " +
                        "}" +
                        "}" +
                        "var divToHide2 = document.querySelector(\".row-app-download\");" +
                        "if (divToHide2) { " +
                        "divToHide2.style.display = \"none\"; " +
                        "}" +
                        "var divToHide2_1 = document.querySelector(\".hanyu-download\");" +
                        "if (divToHide2_1) { " +
                        "divToHide2_1.style.display = \"none\"; " +
                        "}" +
                        "var divToHide3 = document.querySelector(\".business-el-line\");" +
                        "if (divToHide3) { " +
                        "divToHide3.style.display = \"none\"; " +
                        "}" +
                        "})()";

                // A javascript: URL runs the script in the current page instead of navigating. The
                // script hides the header, the download rows and the business line. It also sets
                // top to 0 on the first div inside either tab-nav wrapper so the tabs move up into
                // the freed space. Each lookup is checked, so a page that lacks an element is left
                // as it is.
                view.loadUrl(javascript);

                // The dialog is created only in onPageStarted, so this check covers a finish
                // callback that arrives before any dialog exists.
                if (progressMaterialDialog != null) {
                    progressMaterialDialog.dismiss();
                }
                binding.wbPinyinsearchWebview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This fires for any failing resource; only the page itself failing shows the
                // error layout, not one broken sub-resource.
                if (request.isForMainFrame()) binding.flPinyinsearchErr.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older overload has no main-frame check and shows the error layout for any
                // error it reports.
                binding.flPinyinsearchErr.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses come from any resource; only the page's own, not a 404 on
                // an image, shows the error layout.
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame()) binding.flPinyinsearchErr.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleField != null) {
                    String defaultTitle = "单字详解";
                    if (!TextUtils.isEmpty(title)) {
                        // A title is cut at its first underscore, so "A_B_C" becomes "A". A title
                        // of just "_" splits into an empty array, which falls back to the default,
                        // and an empty or null title also gets the default.
                        if (title.contains("_")) {
                            String[] titleArr = title.split("_");
                            if (titleArr.length > 0) {
                                title = titleArr[0];
                            } else {
                                title = defaultTitle;
                            }
                        }
                    } else {
                        title = defaultTitle;
                    }
                    titleField.set(title);
                }
            }
        });
    }

    @Override
    public void setTitleHolder(ObservableField<String> titleField) {
        // The default heading is shown at once and later replaced by onReceivedTitle; the page
        // title updates this holder, not the view model's titleField.
        this.titleField = titleField;
        if (titleField != null) {
            this.titleField.set("单字详解");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_pinyinsearch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    public void backClick() {
    }

    public void moreClick() {
    }
}
