/*
 * Pages through card templates in a ViewPager2, starting at the template whose id arrives in the
 * "data" extra. The page-change callback keeps currentCardTemplateBean, currentIndex and
 * templateId matched to the visible page, and the menu actions read these fields. The loop action
 * opens TemplateLoopActivity. The edit action opens TemplateEditActivity with type 2 and finishes
 * this screen. The delete action asks for confirmation, sends the deletion to the TV and the view
 * model, and then moves to the next template or closes. onResume reloads the current template by
 * id and rebinds its page, so changes made elsewhere show on return.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.api.beans.CmdJsonBean;
import com.xiaomi.mitv.phone.tvexhibition.dialog.CommonPromptDialog;
import com.xiaomi.mitv.phone.tvexhibition.view.MenuItemView;
import com.xiaomi.mitv.phone.tvexhibition.vm.TemplateViewModel;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailActivity extends MiuixActivityForJava {
    private TitleView titleView;
    private ViewPager2 viewPager2;
    private MenuItemView looperTv;
    private MenuItemView templateDelete;
    private MenuItemView templateEdit;

    private TemplateViewModel vm;
    private TemplateDetailAdapter detailAdapter;
    private CommonPromptDialog commonPromptDialog;

    private String templateId;
    private List<CardTemplateBean> templateList;
    private CardTemplateBean currentCardTemplateBean;

    private int currentIndex;
    private View bottomView;
    private View templateEditView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_detail);
        // initViewPager calls templateId.equals, so this extra must be present.
        templateId = getIntent().getStringExtra("data");
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication());
        vm = new ViewModelProvider(this, factory).get(TemplateViewModel.class);
        titleView = findViewById(R.id.template_detail_title);
        viewPager2 = findViewById(R.id.view_pager2);
        looperTv = findViewById(R.id.looper_to_tv_rl);
        templateDelete = findViewById(R.id.template_delete);
        templateEdit = findViewById(R.id.template_edit);
        bottomView = findViewById(R.id.bottom_template_detail_bar);
        // The same edit menu view, found inside the bottom bar; its visibility is switched by
        // template type.
        templateEditView = bottomView.findViewById(R.id.template_edit);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        looperTv.setMenuItemOnClickListener(new MenuItemView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(TemplateDetailActivity.this, TemplateLoopActivity.class);
                intent.putExtra("data", templateId);
                startActivity(intent);
            }
        });

        templateDelete.setMenuItemOnClickListener(new MenuItemView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                showPromptDialog(getString(R.string.prompt_dialog_title_delete), getString(R.string.delete_template_des));
            }
        });

        templateEdit.setMenuItemOnClickListener(new MenuItemView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(TemplateDetailActivity.this, TemplateEditActivity.class);
                intent.putExtra("data", templateId);
                intent.putExtra("type", 2);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the editor does
                // not come back to this page.
                finish();
            }
        });

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.WHITE)
                .titleBar(titleView)
                .init();
        initViewPager();
    }

    private void initViewPager() {
        detailAdapter = new TemplateDetailAdapter(this);
        viewPager2.setAdapter(detailAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentCardTemplateBean = templateList.get(position);
                // The index and id follow every page change, so the loop, edit, delete and
                // onResume actions act on the visible template.
                currentIndex = position;
                templateId = currentCardTemplateBean.getTemplateId();
                // type 2 templates cannot be edited
                if (currentCardTemplateBean.getType() == 2) {
                    templateEditView.setVisibility(View.GONE);
                } else {
                    templateEditView.setVisibility(View.VISIBLE);
                }
            }
        });
        templateList = vm.getAllTemplatesExcludeType();
        detailAdapter.updateData(templateList);
        // A linear search finds the starting page. If no id matches, currentIndex stays 0 and
        // currentCardTemplateBean keeps its earlier value, which is null on a fresh create.
        for (int i = 0; i < templateList.size(); i++) {
            CardTemplateBean cardTemplateBean = templateList.get(i);
            if (templateId.equals(cardTemplateBean.getTemplateId())) {
                currentCardTemplateBean = cardTemplateBean;
                currentIndex = i;
                break;
            }
        }
        // Passing false jumps to the page without a smooth-scroll animation.
        viewPager2.setCurrentItem(currentIndex, false);
        viewPager2.endFakeDrag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The template is fetched again by id and its page is rebound, and the edit-button rule
        // from onPageSelected is applied again.
        currentCardTemplateBean = vm.getTemplatesById(templateId);
        detailAdapter.notifyItemChanged(currentIndex);
        if (currentCardTemplateBean.getType() == 2) {
            templateEditView.setVisibility(View.GONE);
        } else {
            templateEditView.setVisibility(View.VISIBLE);
        }
    }

    public void showPromptDialog(String title, String description) {
        // An open dialog is not stacked a second time. The dialog is created once and reused, and
        // its texts and listener are set again on each show.
        if (commonPromptDialog != null && commonPromptDialog.isShowing()) {
            return;
        }
        if (commonPromptDialog == null) {
            commonPromptDialog = new CommonPromptDialog(this);
        }
        commonPromptDialog.show();
        commonPromptDialog.setTitleText(title);
        commonPromptDialog.setDescriptionText(description);
        commonPromptDialog.setOnClickListener(new CommonPromptDialog.OnItemClickListener() {
            @Override
            public void onSureClick() {
                List<String> templateIds = new ArrayList<>();
                // The deletion goes to the TV as a one-element id list and is then removed locally
                // through the view model.
                templateIds.add(currentCardTemplateBean.getTemplateId());
                CmdJsonBean.DeleteLocalTemplate template = new CmdJsonBean.DeleteLocalTemplate();
                template.templateIds = templateIds;
                vm.deleteLocalTemplateJsonToTv(template);
                vm.deleteTemplate(currentCardTemplateBean);
                // Deleting the last page closes the screen; with 3 templates, index 2 satisfies 2
                // >= 2.
                if (currentIndex >= templateList.size() - 1) {
                    finish();
                } else {
                    // A reference to the deleted bean is kept because currentCardTemplateBean is
                    // reassigned before removal. For example, with 3 templates and index 0
                    // deleted, the bean at index 1 becomes current. After removal the list has 2
                    // entries and that bean sits at index 0, which is still currentIndex, so
                    // setCurrentItem shows it.
                    CardTemplateBean cardTemplateBean = currentCardTemplateBean;
                    currentCardTemplateBean = templateList.get(currentIndex + 1);
                    templateId = currentCardTemplateBean.getTemplateId();
                    templateList.remove(cardTemplateBean);
                    detailAdapter.updateData(templateList);
                    viewPager2.setCurrentItem(currentIndex);
                }
            }
        });
    }
}
