/*
 * Shows a two-column grid of templates from CommonDataManager's template data, keeping only
 * entries marked for display with type 1. onCreate inflates the layout, initView wires the back
 * button, adapter and spacing, and setupImmersionBar styles the system bars around the title bar.
 * Tapping a cell opens the edit screen for that template.
 */
package com.xiaomi.mitv.phone.tventerprise.split

import androidx.recyclerview.widget.GridLayoutManager
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.view.dp2px
import com.gyf.immersionbar.ImmersionBar
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivitySplitTemplateBinding
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.data.TemplateInfo
import android.os.Bundle

class SplitTemplateActivity : BaseActivity() {
    private lateinit var binding: ActivitySplitTemplateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupImmersionBar()
    }

    private fun initView() {
        binding.titleBar.setOnLeftClickListener {
            finish()
        }
        val adapter = TemplateAdapter()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, 2)

        val spacing = recyclerView.dp2px(20f).toInt()
        // Uses the same column count of 2 as the layout manager above, so the two should be
        // changed together.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                spacing,
                false
            )
        )
        // Only displayable templates of type 1 (split screen) are listed
        val splitTemplates = arrayListOf<TemplateInfo>().apply {
            CommonDataManager.templateData.template_info.forEach {
                if (it.display && it.type == 1) {
                    add(it)
                }
            }
        }
        adapter.setList(splitTemplates)
        // The click position indexes splitTemplates, the same list handed to the adapter, so
        // positions match only while the adapter keeps that list.
        adapter.setOnItemClickListener { _, _, position ->
            startSplitScreenEditActivity(this, splitTemplates[position])
        }
    }

    private fun setupImmersionBar() {
        // Runs after initView in onCreate, once binding is assigned; both bars get dark icons over
        // the template background colour.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.em_split_template_bg_color)
            .navigationBarColor(R.color.em_split_template_bg_color)
            .navigationBarDarkIcon(true)
            .fullScreen(false)
            .titleBar(binding.titleBar)
            .init()
    }
}
