/*
 * Lists the type 1 templates from TemplateViewModel in a vertical list. Tapping one opens
 * TemplateEditActivity with that template's id and type 1, then closes this screen. The data is
 * fetched once in onCreate, and the title bar's left button also closes the screen.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.mitv.phone.tvexhibition.vm.TemplateViewModel;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public class TemplateSelectActivity extends MiuixActivityForJava {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private TemplateViewModel vm;
    private TemplateSelectAdapter templateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_select);
        titleView = findViewById(R.id.title_view);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The view model is scoped to this activity and built by the application factory.
        vm = new ViewModelProvider(this, factory).get(TemplateViewModel.class);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        templateAdapter = new TemplateSelectAdapter(this);
        recyclerView.setAdapter(templateAdapter);

        // The returned list is handed over once; nothing here refreshes the adapter afterward.
        templateAdapter.updateData(vm.getTemplatesByType(1));
        templateAdapter.setOnTemplateItemClickListener(new TemplateSelectAdapter.OnTemplateItemClickListener() {
            @Override
            public void onItemClick(CardTemplateBean bean) {
                Intent intent = new Intent(TemplateSelectActivity.this, TemplateEditActivity.class);
                intent.putExtra("data", bean.getTemplateId());
                intent.putExtra("type", 1);
                startActivity(intent);
                // Finishing here means going back from the editor skips this picker.
                finish();
            }
        });

        // White status and navigation bars with dark icons, with the title view padded below the
        // status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true)
                .titleBar(titleView).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
