/*
 * Tests photo text recognition with Robolectric's native graphics, so that Bitmap drawing and JPEG
 * compression produce real pixels. The main test opens the camera screen from MainActivity's OCR
 * button and builds it from the captured for-result intent. It switches crop box, grid and flash
 * on in the settings popup, then shapes a picture so that its text falls inside the crop box.
 * takePicture hands that picture to CameraView's internal callbacks by reflection. The test then
 * pumps the main looper by hand until the result layout shows, recording each progress dialog
 * title, and passes the camera's result back to MainActivity. Other tests check a failed upload
 * through OcrUtil directly, the crop box drag rules, and progress on a recreated screen.
 */
package com.telsavan.hanyu2pinyin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import com.telsavan.hanyu2pinyin.net.OcrUtil;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.camera.CameraActivity;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.view.MoveAndCropRectView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo text recognition, from the home tab's OCR button to the recognised text in the
 * home input. The camera is a device: the test hands a picture to the camera view's callback as
 * the camera engine does; from there the app crops, uploads and reads it for real (tesseract).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {

    /**
     * Null after a test stops the server itself, so that tearDown skips it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        BasicSubscribe.baseUrl = backend.start();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void photoTextIsCroppedUploadedReadAndFillsTheHomeInput() throws Exception {
        MainActivity main = AppRunner.startMain();
        ArrayList<View> found = new ArrayList<>();
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, the OCR button is matched by its content
        // description, not by visible text.
        main.getWindow().getDecorView().findViewsWithText(found, "拍照识字", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        AppRunner.idle();
        // Robolectric records the for-result start but launches nothing, so the camera activity is
        // built by hand from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        AppRunner.idle();

        // Settings: crop box and grid on, flash TORCH.
        camera.findViewById(R.id.ivSetting).performClick();
        // Runs the tasks posted within the next 400 ms, so that the popup opened by the settings
        // click exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_camerasetting_crop).performClick();
        popup.getContentView().findViewById(R.id.ll_camerasetting_grid).performClick();
        ((Spinner) popup.getContentView().findViewById(R.id.sp_camerasetting_flash)).setSelection(3);
        AppRunner.idle();
        popup.dismiss();
        View cropView = camera.findViewById(R.id.moveAndCropRectView);
        assertEquals(View.VISIBLE, cropView.getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ivGrid).getVisibility());
        CameraView cameraView = camera.findViewById(R.id.camera);
        assertEquals(Flash.TORCH, cameraView.getFlash());

        // The screen draws the crop box; the picture has the text inside the box only.
        cropView.draw(new Canvas(Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(), Bitmap.Config.ARGB_8888)));
        // The crop view is drawn once onto an off-screen bitmap before its box is read.
        RectF box = ((MoveAndCropRectView) cropView).getRectF();
        // The picture is scaled so that the crop box covers a 480 by 240 pixel region of it. For
        // example, a view 1080 wide with a box 540 wide gives width = 480 * 1080 / 540 = 960.
        int width = Math.round(480 * cropView.getWidth() / box.width());
        int height = Math.round(240 * cropView.getHeight() / box.height());
        // The box's left and top are mapped into picture pixels. Continuing the example, box.left
        // 270 gives 270 / 1080 * 960 = 240. The text then starts 60 px right of that point, on
        // baselines 90 and 170 px below the box top, inside the 240-high region.
        byte[] jpeg = picture(width, height, Math.round(box.left / cropView.getWidth() * width),
                Math.round(box.top / cropView.getHeight() * height));
        takePicture(cameraView, jpeg, width, height);

        // Each distinct dialog title is kept once, in the order it first appeared.
        List<String> titles = new ArrayList<>();
        View result = camera.findViewById(R.id.ll_ocrResult);
        // The upload and the recognition run off the main thread, so the loop waits on wall-clock
        // time for up to 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        while (result.getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // When the looper has nothing queued, a short sleep lets background threads post their
            // results. Otherwise exactly one task runs per pass, so short-lived dialog titles are
            // still seen.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
            if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
                String title = ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        // The second distinct title is the upload progress, for example "正在上传图片...37.0%" (one or
        // two digits, then ".0%").
        assertTrue(titles.toString(), titles.get(1).matches("正在上传图片\\.\\.\\.\\d{1,2}\\.0%"));
        assertEquals(titles.toString(), "正在云端识别", titles.get(titles.size() - 1));
        EditText content = camera.findViewById(R.id.et_content);
        // The recognised lines are first joined with nothing between them. The wrap switch then
        // ends each line with a newline.
        assertEquals("汉字转拼音春眠不觉晓", content.getText().toString());
        camera.findViewById(R.id.sw_wrap).performClick();
        AppRunner.idle();
        assertEquals("汉字转拼音\n春眠不觉晓\n", content.getText().toString());

        camera.findViewById(R.id.et_ok).performClick();
        assertTrue(camera.isFinishing());
        // The two activities are not linked by Robolectric, so the camera's result code and intent
        // are delivered to MainActivity by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppRunner.idle();
        assertEquals("汉字转拼音\n春眠不觉晓\n", ((EditText) main.findViewById(R.id.etInspirationInput)).getText().toString());
    }

    @Test
    public void uploadFailureIsReportedOnce() throws Exception {
        // The server is stopped before the upload, so OcrUtil can only fail.
        backend.stop();
        File image = File.createTempFile("ocr", ".jpg");
        java.nio.file.Files.write(image.toPath(), picture(200, 200, 0, 0));
        List<String> failures = new ArrayList<>();
        // Both outcomes are recorded in one list. A success would add "success" and break the
        // single-message assertion.
        OcrUtil.ocr("zh", "zh", image.getPath(), new OcrUtil.OcrListener() {
            public void onUpLoading(long currentLength, long totalLength) {
            }

            public void onUpLoadFinish() {
            }

            public void onSuccess(List<String> ocrList) {
                failures.add("success");
            }

            public void onFail(String errorMsg) {
                failures.add(errorMsg);
            }
        });
        // After the first outcome, the test sleeps and idles to catch any late second callback.
        // The list must then hold exactly one message.
        AppRunner.waitFor(() -> !failures.isEmpty());
        Thread.sleep(300);
        AppRunner.idle();
        assertEquals(Collections.singletonList("识别失败:网络连接超时"), failures);
        backend = null;
    }

    @Test
    public void cropBoxKeepsItsMinimumSizeAndItsCorners() {
        // This test builds the camera screen without the intent from MainActivity.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        AppRunner.idle();
        camera.findViewById(R.id.ivSetting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_camerasetting_crop).performClick();
        popup.dismiss();
        AppRunner.idle();
        MoveAndCropRectView crop = camera.findViewById(R.id.moveAndCropRectView);
        // The box is read after a draw, as in the first test.
        crop.draw(new Canvas(Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF box = crop.getRectF();

        // the top-left corner out to 150 wide and 250 high: over the minimum width 100 and height 200
        drag(crop, box.left, box.top, box.right - 150, box.bottom - 250);
        // Only the top-left corner moves. Right and bottom stay, giving a box 150 wide and 250
        // high.
        RectF big = new RectF(box.right - 150, box.bottom - 250, box.right, box.bottom);
        assertEquals(big, crop.getRectF());
        // a corner drag to under the minimum leaves the box as it is, and a move keeps its size
        drag(crop, big.left, big.top, big.right - 50, big.top + 100);
        // A drag from the centre moves the whole box by 10 in each direction.
        drag(crop, big.centerX(), big.centerY(), big.centerX() + 10, big.centerY() + 10);
        big.offset(10, 10);
        assertEquals(big, crop.getRectF());
        // a corner taken past the opposite one doesn't turn the box inside out
        drag(crop, big.left, big.top, big.right + 150, big.bottom + 250);
        // The box still equals the moved box, so a left past right and a top past bottom were
        // refused.
        assertEquals(big, crop.getRectF());
    }

    @Test
    public void screenMadeAnewShowsItsOwnProgress() throws Exception {
        // Without a server, each picture's upload fails and shows one toast.
        backend.stop();
        backend = null;
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        takePicture(screen.get().findViewById(R.id.camera), picture(200, 200, 0, 0), 200, 200);
        AppRunner.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // turned, the screen is made anew and keeps its view model
        screen.recreate();
        // screen.get() now returns the new instance, so the camera view is looked up in the new
        // view tree.
        takePicture(screen.get().findViewById(R.id.camera), picture(200, 200, 0, 0), 200, 200);
        AppRunner.waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The latest progress dialog was built with the new activity as its context, not the
        // destroyed one.
        assertSame(screen.get(), ((MaterialDialog) ShadowDialog.getLatestDialog()).getBuilder().getContext());
    }

    /** A finger down at the first point, moved to the second and lifted there. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Down time 0 with event times 0, 10 and 20 ms form one gesture. The final 0 is the meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A white photo with two lines of black text from (left, top) on. */
    private static byte[] picture(int width, int height, int left, int top) {
        // The picture is drawn on an ARGB bitmap, which is then compressed to JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // The drawText y values are baselines, so each 40 px line sits above y = top + 90 and y =
        // top + 170.
        canvas.drawText("汉字转拼音", left + 60, top + 90, paint);
        canvas.drawText("春眠不觉晓", left + 60, top + 170, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** What the camera engine does when a snapshot is ready: hands the picture to the view. */
    private static void takePicture(CameraView cameraView, byte[] jpeg, int width, int height) throws Exception {
        // The Stub constructor is reached by reflection and opened with setAccessible before use.
        Constructor<PictureResult.Stub> ctor = PictureResult.Stub.class.getDeclaredConstructor();
        ctor.setAccessible(true);
        PictureResult.Stub stub = ctor.newInstance();
        stub.isSnapshot = true;
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(width, height);
        // mCameraCallbacks and dispatchOnPictureTaken are looked up by name. If the camera library
        // renames either, the lookup throws and the test fails.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object engineCallback = callbacks.get(cameraView);
        java.lang.reflect.Method dispatch = engineCallback.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(engineCallback, stub);
    }
}
