/*
 * Builds shareable text from a list of PinYinItem or Web2PinyinEntity, lets the user choose which
 * parts appear, and sends the result through ShareUtils as plain text or as a .txt file. Each
 * setter stores its list and rebuilds contentField, and the text and pinyin toggle callbacks call
 * both setters again so the stored list is rendered with the new flags. Turning on the txt-file
 * option passes a membership check and a storage-permission request. The file name in txtNameField
 * comes from the PinYinItem list or from an edit dialog. Callbacks added in the constructor are
 * removed in onDestroy.
 */
package com.telsavan.hanyu2pinyin.ui.shareList;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.entity.Web2PinyinEntity;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;
import com.telsavan.hanyu2pinyin.utils.ShareUtils;
import com.telsavan.hanyu2pinyin.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class ShareListViewModel extends BaseViewModel<ShareListModel> {
    public ObservableField<String> contentField = new ObservableField<>();
    /**
     * Default file name. setContent_PinYinItem replaces it, and every share method uses it when
     * isTxtField is true.
     */
    public ObservableField<String> txtNameField = new ObservableField<>("所见即所得.txt");
    public ObservableField<Boolean> isTxtField = new ObservableField<>(false);

    /**
     * The last lists passed to the setters, kept so the toggle callbacks can render them again;
     * either may be null.
     */
    ArrayList<PinYinItem> pinYinItems;
    ArrayList<Web2PinyinEntity> web2PinyinEntities;
    public ObservableField<Boolean> isPinyinField = new ObservableField<>(true);
    public ObservableField<Boolean> isTextField = new ObservableField<>(true);

    Observable.OnPropertyChangedCallback mTxtFileOnPropertyChangedCallback;
    /**
     * Renders again after a pinyin toggle. The setter whose list is null returns early, so only
     * the supplied list rewrites contentField.
     */
    Observable.OnPropertyChangedCallback mPinyinOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setContent_Web2PinyinEntity(web2PinyinEntities);
            setContent_PinYinItem(pinYinItems);
        }
    };
    Observable.OnPropertyChangedCallback mTextOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setContent_Web2PinyinEntity(web2PinyinEntities);
            setContent_PinYinItem(pinYinItems);
        }
    };

    public ShareListViewModel(@NonNull Application application) {
        super(application);
        mTxtFileOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback fires on every change, including the resets to false below. The
                // false case returns at once, so those resets do not loop.
                if(Boolean.FALSE.equals(isTxtField.get()) ){
                    return;
                }
                if(!UserController.getInstance().isGeneralVip()){
                    MaterialDialogUtils.showVipLimitTipMaterialDialog(AppActivityManager.getInstance().getCurrentActivity(),
                            "抱歉","本功能是会员专用功能。");
                    isTxtField.set(false);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(AppActivityManager.getInstance().getCurrentActivity());
                // The permission is only requested when it is not already held. A denial turns the
                // switch back off, while a grant leaves it on.
                if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if(!granted){
                                    AppInstance.showToastInfo("没有相关权限无法分享");
                                    isTxtField.set(false);
                                }
                            });
                }
            }
        };
        isTxtField.addOnPropertyChangedCallback(mTxtFileOnPropertyChangedCallback);
        isPinyinField.addOnPropertyChangedCallback(mPinyinOnPropertyChangedCallback);
        isTextField.addOnPropertyChangedCallback(mTextOnPropertyChangedCallback);
    }

    /**
     * Each entity becomes its content line, its pinyin line or both, depending on the two flags,
     * followed by a blank line. With both flags off the result is only blank lines, and an empty
     * list gives an empty string.
     */
    public void setContent_Web2PinyinEntity(ArrayList<Web2PinyinEntity> content){
        this.web2PinyinEntities = content;
        if(content == null){
            return;
        }
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i< content.size(); i++){
            if(Boolean.TRUE.equals(isTextField.get())){
                sb.append(content.get(i).content);
                sb.append("\n");

            }
            if(Boolean.TRUE.equals(isPinyinField.get())){
                sb.append(content.get(i).pinyin);
                sb.append("\n");
            }
            sb.append("\n");
        }
        contentField.set(sb.toString());
    }

    public void setContent_PinYinItem(ArrayList<PinYinItem> content){
        this.pinYinItems = content;
        if(content == null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder txtsb = new StringBuilder();
        // the default file name takes the first nine items, stopping at the first
        // non-Chinese item when the text starts with Chinese
        boolean needLimitLength = false;
        boolean needLimitOnlyChineseCharacter = (content!=null && !content.isEmpty() && StringUtils.isChinese( content.get(0).content));
        for(int i = 0; i< content.size(); i++){
            // Valid items add their text, their display pinyin or both, plus a trailing space when
            // text is off, so pinyin-only output is space-separated. Invalid items add their raw
            // content whenever either flag is on.
            if(content.get(i).isValid ) {
                if(Boolean.TRUE.equals(isTextField.get())){
                    sb.append(content.get(i).content);
                }
                if(Boolean.TRUE.equals(isPinyinField.get())){
                    sb.append(content.get(i).getShowPinyin());
                }
                if(Boolean.FALSE.equals(isTextField.get())){
                    sb.append(" ");
                }
            }else{
                if(Boolean.TRUE.equals(isTextField.get()) || Boolean.TRUE.equals(isPinyinField.get())){
                    sb.append(content.get(i).content);
                }
            }
            // Once needLimitLength becomes true it stays true, so the name keeps only items before
            // the cutoff, at most indexes 0 to 8. For items 你, 好, a, where StringUtils.isChinese
            // accepts the first two and rejects the third, the cutoff falls at the third item and
            // the name becomes 你好.txt.
            if( i > 8 ){
                needLimitLength = true;
            }
            if( needLimitOnlyChineseCharacter && !StringUtils.isChinese((content.get(i).content)) ){
                needLimitLength = true;
            }
            if(!needLimitLength){
                txtsb.append(content.get(i).content);
            }
        }

        contentField.set(sb.toString());
        // The name uses each item's raw content, valid or not, and ignores both flags. An empty
        // list yields just .txt.
        txtNameField.set(txtsb+".txt");
    }

    /**
     * When isTxtField is true, saveToShareTxt first writes the current content under txtNameField,
     * and the resulting file is passed with null text. Otherwise the text is passed with a null
     * file. The share methods below follow the same split.
     */
    public void onShareToQQ(){
        if(Boolean.TRUE.equals(isTxtField.get())){
            ShareUtils.shareTextOrFileToQQ(null,ShareUtils.saveToShareTxt(txtNameField.get(),contentField.get()));
        }else{
            ShareUtils.shareTextOrFileToQQ(contentField.get(),null);
        }

    }



    public void shareTextToWX(){
        if(Boolean.TRUE.equals(isTxtField.get())){
            ShareUtils.shareTextOrFileToWX(null, ShareUtils.saveToShareTxt(txtNameField.get(),contentField.get()));
        }else{
            ShareUtils.shareTextOrFileToWX(contentField.get(),null);
        }
    }


    public void shareTextToDing(){
        if(Boolean.TRUE.equals(isTxtField.get())){
            ShareUtils.shareTextOrFileToDing( null, ShareUtils.saveToShareTxt(txtNameField.get(),contentField.get()));
        }else{
            ShareUtils.shareTextOrFileToDing(contentField.get(),null);
        }
    }

    public void shareToEmail(){
        if(Boolean.TRUE.equals(isTxtField.get())){
            ShareUtils.shareToEmail( null, ShareUtils.saveToShareTxt(txtNameField.get(),contentField.get()));
        }else{
            ShareUtils.shareToEmail(contentField.get(),null);
        }
    }

    /**
     * The file branch also passes the current activity to the generic share helper, while the text
     * branch passes only the content.
     */
    public void shareTextMore(){

        if(Boolean.TRUE.equals(isTxtField.get())){
            ShareUtils.shareTextFileMore(AppActivityManager.getInstance().getCurrentActivity(), ShareUtils.saveToShareTxt(txtNameField.get(),contentField.get()));
        }else{
            ShareUtils.shareTextMore(contentField.get());
        }
    }

    /**
     * Strips a trailing .txt so the dialog shows the bare name; for example, notes.txt becomes
     * notes. A name without the suffix is shown unchanged.
     */
    public void editTxtName(){
        String defaultValue;
        String defaultValueFromTextFile = txtNameField.get();
        if(!TextUtils.isEmpty(defaultValueFromTextFile) && defaultValueFromTextFile.endsWith(".txt")){
            defaultValue = defaultValueFromTextFile.substring(0,defaultValueFromTextFile.length()-4);
        }else{
            defaultValue = defaultValueFromTextFile;
        }
        MaterialDialogUtils.showInputDialog(AppActivityManager.getInstance().getCurrentActivity(),
                "输入文件名","请输入您的文件名字，长度限制1-20字。且不能包含/:*?\\\"<>|\\\\\\\\等特殊符号",
                defaultValue, defaultValue,
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                         // Input longer than 20 characters is cut back to its first 20 as the user
                         // types.
                         if(input != null
                                 && input.length() >20
                                 && dialog.getInputEditText() !=null){
                             dialog.getInputEditText().setText(input.subSequence(0,20));
                         }
                    }
                })
                .autoDismiss(false)
                .onPositive((dialog, which) -> {
                    String txtFileName = txtNameField.get();
                    if(dialog.getInputEditText() !=null){
                        txtFileName = dialog.getInputEditText().getText().toString();
                    }
                    if(TextUtils.isEmpty(txtFileName) ){
                        AppInstance.showToastWarning("文件名不能为空");
                    }else if(ShareUtils.isFileNameIllegal(txtFileName)) {
                        AppInstance.showToastWarning("文件名字不能包含/:*?\"<>|\\\\等特殊符号");
                    }else{
                        // The .txt suffix is appended here, matching the suffix stripped when the
                        // dialog opened.
                        txtNameField.set(txtFileName+".txt");
                        dialog.dismiss();
                    }
                }).build().show();
    }



    @Override
    public void onDestroy() {
        // Removes the three callbacks added in the constructor, so the fields stop calling back
        // into this view model.
        isTxtField.removeOnPropertyChangedCallback(mTxtFileOnPropertyChangedCallback);
        isPinyinField.removeOnPropertyChangedCallback(mPinyinOnPropertyChangedCallback);
        isTextField.removeOnPropertyChangedCallback(mTextOnPropertyChangedCallback);
        super.onDestroy();
    }
}
