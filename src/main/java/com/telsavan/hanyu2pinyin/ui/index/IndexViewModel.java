/*
 * Holds the input screen's state as observable fields: the input text, a clipboard preview line,
 * and a count tip against a limit of 1000. Every input change rebuilds the tip. The clipboard
 * preview is refreshed 300 ms after construction, after each clipboard listener call, and on each
 * resume. Input text comes from ToPinyinEvent bus events, the camera OCR callback, and clearInput.
 */
package com.telsavan.hanyu2pinyin.ui.index;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.bus.ToPinyinEvent;
import com.telsavan.hanyu2pinyin.ui.camera.CameraActivity;
import com.telsavan.hanyu2pinyin.utils.ClipboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexViewModel extends BaseViewModel<IndexModel> {

	/**
	 * Used only as the denominator of the count tip; nothing here limits inputField by it.
	 */
	private int limitCount = 1000;
	/**
	 * Created with no explicit looper, so it posts to the looper of the thread that builds the
	 * view model.
	 */
	private Handler mHandler = new Handler();

	public ObservableField<String> inputField = new ObservableField<>();
	public ObservableField<String> clipboardField = new ObservableField<>();
	public ObservableField<Integer> limitCountField = new ObservableField<>();
	public ObservableField<String> limitCountTipField = new ObservableField<>();

	public IndexViewModel(Application application) {
		super(application);
		limitCountField.set(limitCount);

		ClipboardUtils.setListener(() -> checkClipboard());
		checkClipboard();

		inputField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				checkLimitCount();
			}
		});
		checkLimitCount();
	}

	/**
	 * Builds the tip as length/limit; for example, 12 characters gives "12/1000", and null input
	 * counts as 0.
	 */
	private void checkLimitCount(){
		if (inputField.get() == null) {
			limitCountTipField.set("0/" + String.valueOf(limitCountField.get()));
		} else {
			limitCountTipField.set(inputField.get().length() + "/" + String.valueOf(limitCountField.get()));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainPageEvent(ToPinyinEvent toPinyinEvent){
		inputField.set(toPinyinEvent.getContent());
	}

	@Override
	public void onResume() {
		super.onResume();
		checkClipboard();
	}

	/**
	 * Each call posts its own read 300 ms later, so several quick calls each update the field in
	 * turn.
	 */
	private void checkClipboard() {
		mHandler.postDelayed(() -> {
			String s = ClipboardUtils.getText();
			if (TextUtils.isEmpty(s)){
				clipboardField.set("剪切板无内容");
			}else {
				clipboardField.set("来自剪切板：" + s);
			}
		}, 300);
	}

	public void imgOcr(){
		CameraActivity.launch(AppActivityManager.getInstance().getCurrentActivity(), new CameraActivity.CameraBack() {
			@Override
			public void cameraBack(String content) {
				// The recognised text replaces the whole input rather than being inserted at the
				// cursor.
				inputField.set(content);
			}
		});
	}

	public void clearInput(){
		// An empty string rather than null; the fragment treats both as empty when choosing its
		// list.
		inputField.set("");
	}
}
