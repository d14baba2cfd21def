/*
 * Lists nearby Wi-Fi networks and hands the tapped one to the host activity through ISelectWifi.
 * The list is filled from WifiManager's cached scan results when the view is set up, and again
 * whenever the fragment becomes visible with location permission granted. An empty cache starts a
 * new scan instead. A broadcast receiver, registered for the view's lifetime, refreshes the list
 * when scan results arrive.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.adapter.WifiAdapter
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissSelectWifiBinding
import com.xiaomi.mitv.vpa.app.MiuixFragment

class SelectWifiFragment : MiuixFragment(R.layout.fragment_airkiss_select_wifi) {
    private val binding:FragmentAirkissSelectWifiBinding by FragmentViewBindingDelegate(this,FragmentAirkissSelectWifiBinding::class.java)

    private lateinit var adapter:WifiAdapter

    private var wifiManage:WifiManager?=null
    /**
     * Index of the last tapped row, -1 until a row is tapped.
     */
    private var selectPosition = -1
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Without fine location permission the cached results are not read on becoming visible.
        if(XXPermissions.isGranted(lifecycleActivity, Permission.ACCESS_FINE_LOCATION)){
            getWifiList()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        val intentFilter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // Registered here and unregistered in onDestroyView, so the pair stays tied to the view's
        // lifetime.
        lifecycleActivity?.registerReceiver(wifiReceive,intentFilter)
    }

    override fun onDestroyView() {
        lifecycleActivity?.unregisterReceiver(wifiReceive)
        super.onDestroyView()
    }

    private fun initView() {
        adapter = WifiAdapter()
        adapter.setOnItemClickListener(object : WifiAdapter.OnItemClickListener{
            override fun onItemClicked(view: View, position: Int) {
                selectPosition = position
                adapter.setSelectPosition(position)
                val act = lifecycleActivity
                // Only a host implementing ISelectWifi is told of the tap; under any other host
                // the row is just highlighted.
                if(act is ISelectWifi) {
                    act.onSetUpClicked(adapter.getSelectWifi())
                }
            }
        })

        binding.recyclerView.run {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = this@SelectWifiFragment.adapter
        }

        (context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager )?.apply {
            wifiManage = this
            getWifiList()
        }
        binding.ivRefresh.setOnClickListener{
            // New results reach the list later through wifiReceive, not here.
            wifiManage?.startScan()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun getWifiList() {
        // A null manager or null scan results return without touching the list.
        val results = wifiManage?.scanResults ?: return
        // An empty cache starts a scan, and its results arrive through wifiReceive.
        if(results.size <= 0){
            wifiManage?.startScan()
        }else {
            adapter.setScanResult(results)
        }
    }

    override fun invalidate() {

    }

    private val wifiReceive = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Gives the adapter the manager's current results, the same call getWifiList makes.
            wifiManage?.scanResults?.apply {
                adapter.setScanResult(this)
            }
        }
    }

}
