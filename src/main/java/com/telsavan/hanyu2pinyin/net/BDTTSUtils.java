/*
 * Speaks a piece of text by streaming audio from a remote text-to-speech endpoint through one
 * shared MediaPlayer. startTTs checks the text on the caller's thread, then hands it to a
 * background thread running startNetVoice. startNetVoice holds the class lock while it uses the
 * shared player and mCurrentContent. Asking again for the text that is playing stops it instead of
 * restarting it, and mCurrentContent is cleared on stop or completion so the next request plays.
 * Errors reach the user as toasts.
 */
package com.telsavan.hanyu2pinyin.net;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.app.AppInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BDTTSUtils {
    /**
     * Created on first playback and reused after that; it is touched only inside the synchronized
     * startNetVoice and its listeners.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * The text the player was last started with; each new request is compared with it to choose
     * between stopping and playing.
     */
    private static String mCurrentContent = "";//当前播放内容

    public static void startTTs(final String content) {
        // Null or empty text is refused before any thread starts.
        if (TextUtils.isEmpty(content)) {
            AppInstance.showToastInfo("未发现可用内容");
            return;
        }

        // The check is strictly greater-than: 1024 characters are accepted and 1025 are refused.
        if (content.length() > 1024) {
            AppInstance.showToastInfo("内容过长（超过1024个字符），无法播放");
            return;
        }

        AudioManager audioManager = (AudioManager) App.sContext.getSystemService(Service.AUDIO_SERVICE);
        int phoneVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only a warning: playback still goes ahead at volume 0, 1 or 2.
        if (phoneVolume <= 2) {
            AppInstance.showToastInfo("音量较低");
        }

        // Runs off the main thread because prepare() below blocks on the network; startNetVoice is
        // synchronized, so a second tap waits for the first request instead of sharing the player.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startNetVoice(content);
            }
        }).start();
    }

    //使用网络播放声音
    private static synchronized void startNetVoice(String content) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        if (TextUtils.equals(mCurrentContent, content)) {//当前内容一致时，停止播放
            mMediaPlayer.stop();
            mCurrentContent = "";
            return;
        }
        // setDataSource is only valid on an idle player, and the player may still be playing,
        // stopped or completed from the last request, so it is reset first.
        mMediaPlayer.reset();

        //通过网址播放
        Map<String, String> mapHeadData = new HashMap<>();
        // These headers go to setDataSource along with the URI, so the stream request carries this
        // User-Agent.
        mapHeadData.put("User-Agent", USER_AGENT);
        try {
            // URLEncoder turns a space into + and writes each non-ASCII character's UTF-8 bytes as
            // %XX escapes, three escapes for a typical Chinese character.
            String contentUrl = String.format("https://fanyi.baidu.com/gettts?lan=zh&text=%s&spd=5&source=web",
                    URLEncoder.encode(content, "UTF-8"));//URL编码
            Uri uri = Uri.parse(contentUrl);
            mMediaPlayer.setDataSource(App.sContext, uri, mapHeadData);
            mMediaPlayer.prepare();
            // Registered after prepare, so it covers errors during playback; a failure in
            // setDataSource or prepare goes to the catch instead.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    AppInstance.showToastInfo("播放错误，请稍后重试");
                    // Returning false lets MediaPlayer go on to call the completion listener,
                    // which clears mCurrentContent.
                    return false;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Because this is cleared, tapping the same text after it finishes plays it
                    // again instead of being taken as a stop.
                    mCurrentContent = "";
                }
            });
            mMediaPlayer.start();
            // Recorded only after a successful start, so a failed attempt never makes the next
            // identical request stop playback.
            mCurrentContent = content;
        } catch (Exception e) {
            // A failed setDataSource or prepare leaves the player idle again and tells the user.
            mMediaPlayer.reset();
            // Posted to the main looper because this code runs on the background thread that
            // startTTs created.
            new Handler(Looper.getMainLooper()).post(() -> AppInstance.showToastInfo("播放错误，请稍后重试"));
        }
    }

    //从网络获取MP3文件
    private static void getMp3File(final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    String contentUrl = String.format("https://fanyi.baidu.com/gettts?lan=zh&text=%s&spd=5&source=web",
                            URLEncoder.encode(content, "UTF-8"));//URL编码
                    URL url = new URL(contentUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("User-Agent", USER_AGENT);//模拟浏览器
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConnection.getInputStream();
                        if (inputStream == null) {
                            throw new RuntimeException("stream is null");
                        } else {
                            File dir = new File(getMp3TempPath());
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir, "temp.mp3");
                            try (InputStream in = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                byte[] buf = new byte[1024];
                                int len = -1;
                                while ((len = in.read(buf)) != -1) {
                                    fileOutputStream.write(buf, 0, len);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String getMp3TempPath() {
        return App.sContext.getCacheDir() + "/tempVoice/";
    }

    /**
     * Browser User-Agent string sent with audio requests.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36";
}
