/*
 * Lets the user edit the text rows of a card template over its preview image, then saves a
 * screenshot and hands it to the view model. onCreate looks up the template named by the "data"
 * extra. When the "type" extra is 1 (also the default), it builds a copy with fresh ids, so saving
 * creates a new template; for any other type it works on the looked-up bean directly. initUI
 * builds one TemplateEditView per row of currentTemplateBean. The title bar's right button
 * captures the image view to a PNG and passes its path and the bean to upload-and-create or
 * upload-and-update, and synchroDataObserver ends the loading state or the screen from the sync
 * result.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.common.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.common_lib.core.utils.FileUtils;
import com.xiaomi.common_lib.core.utils.UiUtils;
import com.xiaomi.mitv.phone.tvexhibition.utils.SoftKeyboardStateHelper;
import com.xiaomi.mitv.phone.tvexhibition.view.TemplateEditView;
import com.xiaomi.mitv.phone.tvexhibition.vm.TemplateViewModel;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TemplateEditActivity extends MiuixActivityForJava implements View.OnClickListener {
    private CardTemplateBean cardTemplateBean;
    /**
     * The bean the screen shows and names the screenshot after: newCardTemplateBean when type is
     * 1, otherwise cardTemplateBean itself.
     */
    private CardTemplateBean currentTemplateBean;
    /**
     * Only built when type is 1; it stays null in update mode.
     */
    private CardTemplateBean newCardTemplateBean;
    private String templateId;
    private TitleView titleView;
    private ImageView imageIcon;
    private LinearLayout templateEditLl;
    private TemplateViewModel vm;
    /**
     * 1 means save as a new copy; any other value means update the fetched template.
     */
    private int type;
    private LoadingView loadingView;
    /**
     * Holds just newCardTemplateBean at save time; it is cleared before each add, so repeated
     * saves never send duplicates.
     */
    private List<CardTemplateBean> newTemplateBeanList;
    /**
     * Edit views in row order; the one at index 0 gets the keyboard when the screen opens.
     */
    private List<TemplateEditView> editViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_edit);
        templateId = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", 1);
        vm = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(TemplateViewModel.class);
        cardTemplateBean = vm.getTemplatesById(templateId);
        // The timestamp is stamped before copying, so a new copy starts with the same time as its
        // source.
        cardTemplateBean.setTimestamp(System.currentTimeMillis());
        currentTemplateBean = cardTemplateBean;
        if (type == 1) {
            newCardTemplateBean = new CardTemplateBean();
            newCardTemplateBean.setTemplateId(UUID.randomUUID().toString());
            newCardTemplateBean.setType(3);
            newCardTemplateBean.setTimestamp(cardTemplateBean.getTimestamp());
            // The source template id sits in the screenshot field until a save replaces it with
            // the PNG file name.
            newCardTemplateBean.setScreenShot(cardTemplateBean.getTemplateId());
            newCardTemplateBean.setGravity(cardTemplateBean.getGravity());
            newCardTemplateBean.setTemplateImg(cardTemplateBean.getTemplateImg());
            newCardTemplateBean.setAnimate(cardTemplateBean.getAnimate());
            newCardTemplateBean.setAnimateRes(cardTemplateBean.getAnimateRes());
            newCardTemplateBean.setAnimSpeed(cardTemplateBean.getAnimSpeed());
            List<CardTemplateBean.Row> rows = new ArrayList<>();
            for (int i = 0; i < cardTemplateBean.getRows().size(); i++) {
                CardTemplateBean.Row row = cardTemplateBean.getRows().get(i);
                CardTemplateBean.Row newRow = new CardTemplateBean.Row();
                // Each copied row gets its own id and, on the next lines, is tied to the new
                // template id, so no row is shared with the source.
                newRow.setId(UUID.randomUUID().toString());
                newRow.setText(row.getText());
                newRow.setGravity(row.getGravity());
                newRow.setTemplateId(newCardTemplateBean.getTemplateId());
                newRow.setTheme(row.getTheme());
                newRow.setTextColor(row.getTextColor());
                newRow.setTextSize(row.getTextSize());
                newRow.setFontWeight(row.getFontWeight());
                newRow.setFontWeight(row.getFontWeight());
                newRow.setWidth(row.getWidth());
                newRow.setHeight(row.getHeight());
                newRow.setLetterSpacing(row.getLetterSpacing());
                newRow.setMaxLength(row.getMaxLength());
                newRow.setFontFamily(row.getFontFamily());
                rows.add(newRow);
            }
            newCardTemplateBean.setRows(rows);
            currentTemplateBean = newCardTemplateBean;
        }
        titleView = findViewById(R.id.title_view);
        imageIcon = findViewById(R.id.image_view);
        templateEditLl = findViewById(R.id.template_edit_ll);
        loadingView = findViewById(R.id.loading_view);

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBack();
            }
        });

        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Save order: show the loader, drop the keyboard, and hide the edit icons, all
                // before the image view is captured.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startLoading(true, true);
                hideKeyBoard();
                editIconVisibility(View.GONE);
                // The file is named after currentTemplateBean's id, so in create mode it uses the
                // new UUID and in update mode the existing id.
                File file = captureTemplate(imageIcon);
                if (type == 1) {
                    // Only the bare file name goes on the bean; the full path travels separately
                    // in filePaths for the upload.
                    newCardTemplateBean.setScreenShot(file.getName());
                    newCardTemplateBean.setTimestamp(System.currentTimeMillis());
                    newCardTemplateBean.setModifiy(true);
                    newTemplateBeanList.clear();
                    newTemplateBeanList.add(newCardTemplateBean);
                } else {
                    cardTemplateBean.setScreenShot(file.getName());
                    cardTemplateBean.setTimestamp(System.currentTimeMillis());
                    cardTemplateBean.setModifiy(true);
                }
                List<String> filePaths = new ArrayList<>();
                filePaths.add(file.getPath());
                if (type == 1) {
                    vm.uploadFileAndCreateData(filePaths, newTemplateBeanList);
                } else {
                    vm.uploadFileAndUpdateData(filePaths, cardTemplateBean);
                }
            }
        });
        // Both lists must exist before initUI fills editViewList; the save listener reads
        // newTemplateBeanList only on click, so creating it after registering the listener still
        // works.
        editViewList = new ArrayList<>();
        newTemplateBeanList = new ArrayList<>();
        ImmersionBar.with(this).statusBarColor(R.color.color_121212).
                statusBarDarkFont(false).
                navigationBarColorInt(getResources().getColor(R.color.color_121212)).
                navigationBarDarkIcon(false).
                titleBar(titleView).init();
        initUI();
        synchroDataObserver();
        // On keyboard close only the first edit view's flag is reset, which relies on initUI
        // having added at least one view.
        SoftKeyboardStateHelper helper = new SoftKeyboardStateHelper(this, findViewById(R.id.activity_template_edit_root_rl));
        helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                editViewList.get(0).setOpenKeybord(false);
            }
        });
    }

    public void initUI() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_default_bg)
                .error(R.drawable.image_default_bg)
                .fallback(R.drawable.image_default_bg);
        // Glide shows the default background while loading, on error and when the image value is
        // null.
        Glide.with(this).load(currentTemplateBean.getTemplateImg()).apply(options).into(imageIcon);
        List<CardTemplateBean.Row> rows = currentTemplateBean.getRows();
        int marginTop = 0;
        // marginTop accumulates: row 0 gets 0, row 1 gets 6, row 2 gets 6 + 12 = 18, row 3 gets 18
        // + 18 = 36.
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0) {
                //框框和框框之间的间距
                marginTop = marginTop + i * 6;
            }
            CardTemplateBean.Row fontFamily = rows.get(i);
            TemplateEditView editView = new TemplateEditView(this);
            //对齐方式
            editView.setTextGravity(fontFamily.getGravity());
            //输入框宽度
            editView.setViewWidth(tvSizeToPhone(fontFamily.getWidth()));
            editView.setThemeColor(fontFamily.getTheme());
            editView.setData(fontFamily);
            editView.setText(fontFamily.getText());
            editView.setTextColor(fontFamily.getTextColor());
            //宽窄和行高
            editView.setLetterSpacing(tvSizeToPhone(fontFamily.getLetterSpacing()));
            editView.setMaxLength(tvSizeToPhone(fontFamily.getMaxLength()));

            //电视字体大小换算成手机字体大小
            editView.setTextSize((float) (fontFamily.getTextSize() * 2 / 2.64 / 1.78));
            editView.setFontFamily(fontFamily.getFontFamily(), fontFamily.getFontWeight());

            editView.setMarginTop(marginTop);
            editViewList.add(editView);
            templateEditLl.addView(editView);
        }
        editViewList.get(0).setOpenKeybord(true);
    }

    /**
     * Applies the visibility to every edit view; the save flow passes GONE.
     */
    public void editIconVisibility(int vilibility) {
        for (TemplateEditView editView : editViewList) {
            editView.setEditIconVisibility(vilibility);
        }
    }

    public void hideKeyBoard() {
        for (TemplateEditView editView : editViewList) {
            editView.hideKeyBoard();
        }
    }


    /**
     * 监听数据同步结果
     */
    public void synchroDataObserver() {
        // Results 1 and 2 leave the loader running; 3 hides it and keeps the screen open for more
        // edits; 4 hides it and closes the screen; other values are only logged.
        vm.sysnchDataSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtil.i("TemplateViewModel", "TemplateEditActivity synchroDataObserver sysnchDataSuccess: " + integer);
                if (integer != 1 && integer != 2) {
                    if (integer == 3) {
                        loadingView.setVisibility(View.GONE);
                    } else if (integer == 4) {
                        loadingView.setVisibility(View.GONE);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The id is read but nothing is done with it, so clicks routed here have no effect.
        v.getId();
    }

    @Override
    public void onBackPressedSupport() {

        onBack();
    }

    /**
     * Leaves the screen for the select screen in create mode or the template's detail screen in
     * update mode; SINGLE_TOP reuses the target if it is already on top, and finish plus the slide
     * animation drops this screen.
     */
    public void onBack() {
        //收起键盘
        hideKeyBoard();
        Intent intent = new Intent();
        if (type == 1) {
            intent.setClass(TemplateEditActivity.this, TemplateSelectActivity.class);
        } else {
            intent.setClass(TemplateEditActivity.this, TemplateDetailActivity.class);
            intent.putExtra("data", templateId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Multiplies by 2 / 1.78 and truncates toward zero: 10 gives about 11.24, returned as 11.
     */
    public int tvSizeToPhone(float sizePx) {
        return (int) (sizePx * 2 / 1.78);
    }


    private File captureTemplate(ImageView bannerView) {
        Bitmap resultBitmap = UiUtils.screenShotImageView(this, bannerView);
        return saveTemplateScreenShot(resultBitmap);
    }

    private File saveTemplateScreenShot(Bitmap bitmap) {
        // The PNG goes in the cache path FileUtils gives for "devicecode"; a file with the same
        // name is deleted first, and the folder is created if absent, so each save for one
        // template overwrites the last.
        String path = FileUtils.getDeviceUnzipCachePath(this, "devicecode");
        String fileName = currentTemplateBean.getTemplateId().concat(".png");
        File dir = new File(path);
        File mFile = new File(path, fileName);
        if (dir.exists()) {
            if (mFile.exists()) {
                mFile.delete();
            }
        } else {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 50.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mFile;
    }

}
