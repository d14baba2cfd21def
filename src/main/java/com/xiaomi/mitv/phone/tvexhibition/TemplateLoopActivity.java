/*
 * Lets the user pick templates from a two-column grid and sends the chosen ids as a loop list
 * through the view model. onCreate asks TemplateViewModel to load templates, and the observer on
 * templateListLiveData marks the template whose id came in the "data" extra as checked, with
 * sequence 1, before passing the list to TemplateLoopAdapter. Tapping looperTv collects the
 * adapter's selected templates into a TemplateLooper, hands it to templateLooperJsonToTv, shows a
 * success toast and closes.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.api.beans.CmdJsonBean;
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration;
import com.xiaomi.mitv.phone.tvexhibition.vm.TemplateViewModel;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import java.util.List;

public class TemplateLoopActivity extends MiuixActivityForJava implements View.OnClickListener {
    private TitleView titleView;
    private TextView looperTv;
    private RecyclerView recyclerView;
    private TemplateLoopAdapter templateAdapter;
    private TemplateViewModel vm;
    private String templateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_loop);
        templateId = getIntent().getStringExtra("data");
        titleView = findViewById(R.id.title_view);
        looperTv = findViewById(R.id.looper_tv);
        looperTv.setOnClickListener(this);
        FolmeDelegateKt.folmeTouch(looperTv);
        vm = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(TemplateViewModel.class);
        // Loading starts before observeDatas registers; LiveData still delivers its latest value
        // to an observer once it becomes active, so that order works.
        vm.getAllTemplatesExcludeType();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(TemplateLoopActivity.this,2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        templateAdapter = new TemplateLoopAdapter(this, true);
        recyclerView.setAdapter(templateAdapter);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        ImmersionBar.with(this).statusBarColor(R.color.white).
                statusBarDarkFont(true).
                navigationBarColorInt(-1).
                navigationBarDarkIcon(true).
                titleBar(titleView).init();
        observeDatas();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.looper_tv:
                // Ids go into the looper in the order getSelectTemplate returns them; an empty
                // selection still sends a looper with no ids.
                List<CardTemplateBean> data = templateAdapter.getSelectTemplate();
                CmdJsonBean.TemplateLooper templateLooper = new CmdJsonBean.TemplateLooper();
                for (CardTemplateBean bean : data) {
                    templateLooper.templateIds.add(bean.getTemplateId());
                }
                vm.templateLooperJsonToTv(templateLooper);
                // The toast is shown as soon as the request is handed off, without waiting for any
                // result.
                ToastUtil.INSTANCE.showShort(R.string.template_looper_success);
                finish();
                break;
        }
    }

    private void observeDatas() {
        vm.templateListLiveData.observe(this, new Observer<List<CardTemplateBean>>() {
            @Override
            public void onChanged(List<CardTemplateBean> list) {
                // Runs on each emission, so the starting template is marked again whenever the
                // list updates; only the first bean with a matching id is marked, and a null
                // templateId matches nothing.
                for (CardTemplateBean bean: list) {
                    if (bean.getTemplateId().equals(templateId)){
                        bean.setChecked(true);
                        bean.setCheckSeq(1);
                        break;
                    }
                }
                templateAdapter.updateData(list);
            }
        });
    }
}
