/*
 * Shares text and files through Android intents and copies images into public picture storage,
 * launching each activity from the one that AppActivityManager reports as current. The three
 * per-app share methods first check that a fixed package is installed, then target a fixed
 * activity in it, sending the file when a path is given and the text otherwise; the More variants
 * and shareToEmail go through the system chooser instead. Files leave the app as FileProvider
 * content URIs from Android N on and as file URIs below that. saveImgToLocal picks a direct file
 * copy before Android Q and a MediaStore insert from Q on, reporting the outcome through
 * StorageCallback.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.app.AppInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class ShareUtils {
    /**
     * Folder name used both under the external storage root and, from Android R on, under the
     * Pictures relative path for gallery saves.
     */
    public static final String IMAGE_DIRECTORY = "HzDirectory";//图片存储文件夹
    public static final String IMAGE_SUFFIX = ".jpg";//图片后缀名
    public static final String IMAGE_TYPE = "image/jpeg";//不同图片格式

    /**
     * 文本分享到QQ
     */
    public static void shareTextOrFileToQQ(String content, String targetFilePath) {
        boolean isInstalled = AppUtils.isAppInstalled(AppActivityManager.getInstance().getCurrentActivity(), "com.tencent.mobileqq");
        if (isInstalled) {
            // A non-empty targetFilePath wins over content: the text is sent only when no file
            // path is given.
            if (!TextUtils.isEmpty(targetFilePath)) {
                //分享文件
                shareFileToApp(App.sContext, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", targetFilePath);
            } else {
                //分享文本
                shareTextToApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", content);
            }
        } else {
            AppInstance.showToastInfo("未安装QQ客户端");
        }
    }

    /**
     * 文本分享到微信
     */
    public static void shareTextOrFileToWX(String content, String targetFilePath) {
        boolean isInstalled = AppUtils.isAppInstalled(AppActivityManager.getInstance().getCurrentActivity(), "com.tencent.mm");
        if (isInstalled) {
            if (!TextUtils.isEmpty(targetFilePath)) {
                //分享文件
                shareFileToApp(App.sContext, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", targetFilePath);
            } else {
                //分享文本
                shareTextToApp("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", content);
            }
        } else {
            AppInstance.showToastInfo("未安装微信客户端");
        }
    }

    /**
     * 文本分享到钉钉
     */
    public static void shareTextOrFileToDing(String content, String targetFilePath) {
        boolean isInstalled = AppUtils.isAppInstalled(AppActivityManager.getInstance().getCurrentActivity(), "com.alibaba.android.rimet");
        if (isInstalled) {
            if (!TextUtils.isEmpty(targetFilePath)) {
                //分享文件
                shareFileToApp(App.sContext, "com.alibaba.android.rimet", "com.alibaba.android.rimet.biz.BokuiActivity", targetFilePath);
            } else {
                //分享文本
                shareTextToApp("com.alibaba.android.rimet", "com.alibaba.android.rimet.biz.BokuiActivity", content);
            }
        } else {
            AppInstance.showToastInfo("未安装钉钉客户端");
        }
    }

    /**
     * 直接请求微信、qq、钉钉等APP文本分享
     *
     * @param packageName 应用包名
     * @param className 应用activity
     * @param text      文本
     */
    private static void shareTextToApp(String packageName, String className, String text) {
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task rather than on top of this
        // app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An explicit component skips the chooser and opens that one activity directly; if the
        // target app lacks it, startActivity throws ActivityNotFoundException.
        ComponentName cn = new ComponentName(packageName, className);
        intent.setComponent(cn);
        activity.startActivity(intent);
    }

    /**
     * 直接请求微信、qq、钉钉等APP文件分享
     *
     * @param context
     * @param packageName
     * @param className
     * @param filePath
     */
    private static void shareFileToApp(Context context, String packageName, String className, String filePath) {
        Uri contentUri;
        File shareFile = new File(filePath);
        // The existence check runs first so neither branch below builds a URI for a file that
        // isn't there.
        if (!shareFile.exists()) {
            AppInstance.showToastWarning("分享失败，请退出分享页面重试");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared in the app manifest, and the file
            // must lie in one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            String authority = "com.telsavan.hanyu2pinyin.fileprovider";
            contentUri = FileProvider.getUriForFile(context, authority, shareFile);//授权
        } else {
            // Below Android N a raw file URI is passed; from N on, passing one across apps throws
            // FileUriExposedException, hence the branch.
            contentUri = Uri.fromFile(shareFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.setType(getMIMEType(shareFile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComponentName cn = new ComponentName(packageName, className);
        intent.setComponent(cn);
        AppActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * 文本分享至其他地方
     *
     * @param text
     */
    public static void shareTextMore(String text) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser wraps the intent so the user picks the receiving app each time.
        Intent intent = Intent.createChooser(sharingIntent, "分享到");
        AppActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * 文档分享至其他地方
     *
     * @param context
     * @param targetFilePath 目标文件路径
     */
    public static void shareTextFileMore(Context context, String targetFilePath) {
        File shareFile = new File(targetFilePath);
        if (!shareFile.exists()) {
            AppInstance.showToastWarning("分享失败，请退出分享页面重试");
            return;
        }
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        Uri fileUri = null;
        // Same URI rule as shareFileToApp: content URI from Android N on, file URI below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.telsavan.hanyu2pinyin.fileprovider";
            fileUri = FileProvider.getUriForFile(context, authority, shareFile);//授权
        } else {
            fileUri = Uri.fromFile(shareFile);
        }
        // This extension-based type replaces the text/plain set above, so a non-text file is
        // advertised with its own type.
        sharingIntent.setType(getMIMEType(shareFile));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        Intent intent = Intent.createChooser(sharingIntent, "分享到");
        AppActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }

    public static String saveToShareTxt(String fileName, String content) {
        String targetFileName;
        // An empty name becomes the current epoch milliseconds plus .txt, e.g. 1234567890123.txt.
        if (TextUtils.isEmpty(fileName)) {
            targetFileName = System.currentTimeMillis() + ".txt";
        } else {
            targetFileName = fileName;
        }
        String targetDirPath = FileUtils.getShareCachePath(App.sContext);
        // FileUtils.deleteDirectory runs on the cache path before saveToTxt writes into it, and
        // the method returns whatever saveToTxt returns.
        FileUtils.deleteDirectory(targetDirPath);
        return FileUtils.saveToTxt(content, targetDirPath, targetFileName);
    }

    /**
     * 将图片保存到手机相册
     *
     * @param callback 是否保存成功回调
     */
    public static void saveImgToLocal(String filePath, ShareUtils.StorageCallback callback) {
        // Scoped storage from Android Q blocks direct writes to the shared external directory, so
        // Q and above go through MediaStore instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            ShareUtils.saveImageToGallery(App.sContext, filePath, callback);
        } else {
            ShareUtils.saveImageToGallery29(App.sContext, filePath, callback);
        }
    }

    private static void saveImageToGallery(Context context, String filePath, ShareUtils.StorageCallback callback) {
        //拼凑目标存储地址 放在外部存储的HzDirectory目录下
        File dstFile;
        File appDir;
        appDir = new File(getExternalStorageDirectory());
        // mkdir creates only the last folder level, so this fails if the storage root itself is
        // missing; an existing folder skips creation.
        if (!appDir.exists() && !appDir.mkdir()) {
            //目录不存在 创建目录失败
            if (callback != null) {
                callback.storageSaveFail(-1, "创建文件夹失败");
            }
            return;
        }
        //创建成功则拼凑文件路径
        String fileName = getFileName(filePath);
        dstFile = new File(appDir, fileName);
        //发起copy; the streams are closed on failure too
        try (FileInputStream fis = new FileInputStream(filePath);
             FileOutputStream fos = new FileOutputStream(dstFile)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; each pass writes only the len
            // bytes actually read, so the final partial buffer is copied exactly.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fis.close();
            fos.close();
            //刷新系统图库
            Uri uri = Uri.fromFile(dstFile);
            // The scan broadcast makes the media provider index the new file so it shows up in the
            // gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            if (callback != null) {
                callback.storageSaveSuccess(dstFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                // Every failure reports code -1; the message comes from the exception and may be
                // null.
                callback.storageSaveFail(-1, e.getLocalizedMessage());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static void saveImageToGallery29(Context context, String filePath, ShareUtils.StorageCallback callback) {
        long nowTimeMillis = System.currentTimeMillis();
        //1、拼凑目标存储地址 相册目录（系统相册相册目录+自己APP相册目录）+ 文件名
        String fileName = ShareUtils.getFileName(filePath);
        ContentValues values;
        Uri insertUri;
        String targetPath;
        values = new ContentValues();
        targetPath = ShareUtils.getExternalStorageDirectory();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // RELATIVE_PATH places the image under Pictures/HzDirectory; without it the provider
            // chooses the location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "HzDirectory");
        }
        //文件名称
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        //文件描述
        values.put(MediaStore.Images.Media.MIME_TYPE, ShareUtils.IMAGE_TYPE);
        //文件日期
        values.put(MediaStore.Images.Media.DATE_ADDED, nowTimeMillis / 1000);
        // MediaStore date columns hold seconds, hence the division: 1,500,000 ms becomes 1,500 s.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, nowTimeMillis / 1000);
        //过期时间（一天后）
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (nowTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000);
        //延迟保存
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // The row is inserted with IS_PENDING 1, hiding it from other apps while the bytes are
        // written, and with an expiry one day (86,400 s) ahead, after which the system may remove
        // a row left pending.
        insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //发起copy; the streams are closed on failure too
        try (FileInputStream fis = new FileInputStream(filePath);
             OutputStream os = resolver.openOutputStream(insertUri)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            fis.close();
            os.close();
            values.clear();
            // Clearing IS_PENDING and the expiry publishes the image and keeps it from being
            // removed later.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(insertUri, values, null, null);
            if (callback != null) {
                // The File handed to the callback is built from the external HzDirectory path and
                // the file name, not read back from insertUri.
                File dstFile = new File(new File(targetPath), fileName);
                callback.storageSaveSuccess(dstFile);
            }
        } catch (Throwable e) {
            // Any failure, including one from openOutputStream or the copy, lands here; from
            // Android R on the half-written row is deleted before the callback is told.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                resolver.delete(insertUri, null);
            }
            if (callback != null) {
                callback.storageSaveFail(-1, e.getLocalizedMessage());
            }
        }


    }


    //保存到系统相册或者应用相册回调
    public interface StorageCallback {
        void storageSaveSuccess(File storageFile);

        /**
         * Receives -1 for every failure in this class, with the exception message or a fixed text
         * when the folder can't be created.
         */
        void storageSaveFail(int code, String errMsg);
    }

    /**
     * @param path 文件路径
     * @return 获取文件名称
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        File file = new File(path);
        // getName returns the last path segment, e.g. /a/b/c.jpg gives c.jpg, and a path ending in
        // a separator still gives its last named part.
        return file.getName();
    }

    public static String getExternalStorageDirectory() {
        // Resolves to the primary external storage root plus /HzDirectory, e.g. root /storage/x
        // gives /storage/x/HzDirectory.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + IMAGE_DIRECTORY;
    }

    public static void shareToEmail(String mailContent,String mailAttachmentPath){
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setType("plain/text");
        mail.putExtra(Intent.EXTRA_SUBJECT, "汉字转拼音");
        mail.putExtra(Intent.EXTRA_TEXT, mailContent);
        if(!TextUtils.isEmpty(mailAttachmentPath)){
            mail.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(App.sContext, "com.telsavan.hanyu2pinyin.fileprovider", new File(mailAttachmentPath)));
            mail.setType("*/*");
        }
        AppActivityManager.getInstance().getCurrentActivity().startActivity(Intent.createChooser(mail, "请选择邮件发送内容"));
    }

    /**
     * 检测文件名是否合法
     *
     * @param fileName 原始文件名
     * @return true文件名违法 false文件名合法
     */
    public static boolean isFileNameIllegal(String fileName) {
        // Empty counts as illegal.
        if (TextUtils.isEmpty(fileName)) return true;
        // Matches any name containing at least one of / : * ? " < > | or a backslash: "a:b"
        // returns true, "notes" returns false.
        Pattern pattern = Pattern.compile(".*[/:*?\"<>|\\\\].*");
        return pattern.matcher(fileName).matches();
    }

    /**
     * 选择文件分享到其他app
     *
     * @param activity
     * @param filePath
     */
    public static void shareFileToMore(Activity activity, String filePath) {
        // A null activity, empty path or missing file all end in the same info toast without
        // launching anything.
        if (activity == null || TextUtils.isEmpty(filePath)) {
            AppInstance.showToastInfo("分享失败，请稍后重试");
            return;
        }
        File shareFile = new File(filePath);
        if (!shareFile.exists()) {
            AppInstance.showToastInfo("分享失败，请稍后重试");
            return;
        }
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, "com.telsavan.hanyu2pinyin.fileprovider", shareFile);
        } else {
            fileUri = Uri.fromFile(shareFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType(getMIMEType(shareFile));
        activity.startActivity(Intent.createChooser(intent, "分享一下"));
    }

    /**
     * 获取文件MimeType
     **/
    public static String getMIMEType(File file) {
        String suffix = "";
        String type = "*/*";
        if (file.exists()) {//获取文件的后缀名
            // The extension is taken from the file URI string, so a name like report.txt yields
            // txt, which maps to text/plain.
            suffix = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // An extension the map doesn't know keeps the */* type.
            if (mime.hasExtension(suffix)) {
                type = mime.getMimeTypeFromExtension(suffix);
            }
        }
        return type;
    }
}
