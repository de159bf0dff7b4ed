/*
 * Tests that looking up one character opens PinyinSearchFragment on top of the main screen and
 * asks its WebView to load a dictionary URL, with the character percent-encoded as UTF-8. page
 * waits for that fragment's view and returns its WebView. The page's life is then played out by
 * calling the WebViewClient and WebChromeClient that ShadowWebView holds, in the order a real
 * engine would call them. subResource builds requests that stand for parts of the page rather than
 * the page itself.
 */
package com.telsavan.hanyu2pinyin;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A character looked up from the grid or the character picker opens its dictionary page in
 * the pushed search screen's WebView (only asked to load: no test reaches the internet).
 */
@RunWith(RobolectricTestRunner.class)
public class LookUpTest {

    /**
     * The looked-up character is appended to this prefix as percent-encoded UTF-8, so 好 gives PAGE
     * + "%E5%A5%BD".
     */
    private static final String PAGE = "https://hanyu.baidu.com/hanyu-page/zici/s?wd=";

    /** The search screen's WebView, once it is pushed on top. */
    private static WebView page(MainActivity main) {
        // The fragment is added by a transaction that runs later. The test waits until the
        // fragment also has a view, since the WebView lives in that view.
        AppRunner.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof PinyinSearchFragment && f.getView() != null));
        // The pushed screen is shown in the otherLlContainer overlay, which must be visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.otherLlContainer).getVisibility());
        // The WebView is searched inside otherFlContainer, where the pushed screen's view sits.
        return main.findViewById(R.id.otherFlContainer).findViewById(R.id.wb_pinyinsearch_webview);
    }

    /** A request the page makes for one of its parts, as the web engine reports it. */
    private static WebResourceRequest subResource(String url) {
        // isForMainFrame returning false is what marks these failures as belonging to a script or
        // image, not to the page. The other getters only return neutral values.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void gridCellOpensItsDictionaryPageWithTitleAndErrorLayer() {
        MainActivity main = ConvertTest.type(AppRunner.startMain(), "你好", 2);
        // Enters select mode. The following edit acts on grid cell 1, which holds 好, as the URL
        // assertion shows.
        GridEditTest.text(main, "选字操作更多").performClick();
        GridEditTest.edit(main, 1, "查看文字详解");
        WebView web = page(main);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE + "%E5%A5%BD", shadow.getLastLoadedUrl());
        assertEquals("单字详解", main.titleField.get());
        assertNotNull("select mode is left", GridEditTest.text(main, "选字操作更多"));

        View error = main.findViewById(R.id.otherFlContainer).findViewById(R.id.fl_pinyinsearch_err);
        // While a page loads, the WebView is hidden.
        shadow.getWebViewClient().onPageStarted(web, PAGE, null);
        assertEquals(View.INVISIBLE, web.getVisibility());
        // a broken script or image of the page leaves the error layer hidden
        shadow.getWebViewClient().onReceivedError(web, subResource("https://hanyu.baidu.com/a.js"), null);
        // The HTTP error is also for a sub-resource, so it must not raise the error layer either.
        shadow.getWebViewClient().onReceivedHttpError(web, subResource("https://hanyu.baidu.com/a.png"), null);
        assertEquals(View.GONE, error.getVisibility());
        // The four-argument onReceivedError reports a failure of the page itself. The error layer
        // appears once the page finishes.
        shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        // Finishing shows the WebView again even after an error, with the error layer on top of
        // it.
        shadow.getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // ShadowWebView records the app's javascript: load as the last loaded URL, so that load
        // must come after the dictionary URL.
        assertTrue("page chrome is hidden by script", shadow.getLastLoadedUrl().startsWith("javascript:"));
        // The title is cut at the underscore: "好_百度汉语" becomes "好" in the title field.
        shadow.getWebChromeClient().onReceivedTitle(web, "好_百度汉语");
        assertEquals("好", main.titleField.get());

        // Back pops the search screen, hides the overlay and restores the home title "首页".
        main.onBackPressed();
        AppRunner.idle();
        assertEquals(View.GONE, main.findViewById(R.id.otherLlContainer).getVisibility());
        assertEquals("首页", main.titleField.get());
    }

    @Test
    public void characterPickerLooksUpOnlyChineseCharacters() {
        // The input mixes a Latin letter with a character, so the picker offers one choice that
        // must be refused.
        MainActivity main = ConvertTest.type(AppRunner.startMain(), "o界", 2);
        GridEditTest.text(main, "选字查询").performClick();
        AppRunner.idle();
        // The picker is the DialogFragment the app adds under the tag "DF".
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DF");
        AppRunner.viewWithText(picker.getView(), "o").performClick();
        // Picking "o" names the refused text in the toast, and no lookup starts.
        assertEquals("o 不是汉字，请重新选择", ShadowToast.getTextOfLatestToast());
        AppRunner.viewWithText(picker.getView(), "界").performClick();
        // 界 is encoded as %E7%95%8C and loaded in the pushed screen.
        assertEquals(PAGE + "%E7%95%8C", shadowOf(page(main)).getLastLoadedUrl());
        assertNull("the picker closes", main.getSupportFragmentManager().findFragmentByTag("DF"));
    }
}
