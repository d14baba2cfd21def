/*
 * Shows Wi-Fi scan results in a RecyclerView and tracks one selected row. setScanResult filters
 * and stores the list and clears the selection. The adapter binds each entry to a WifiViewHolder,
 * which sends taps to the registered listener with the row's position. A caller can pass that
 * position to setSelectPosition, and getSelectWifi then returns the matching entry.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.adapter

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.adapter.WifiAdapter.Companion.WifiViewHolder

class WifiAdapter : RecyclerView.Adapter<WifiViewHolder>() {
    /**
     * Holds only the filtered list, so the selection and click positions index this list and not
     * the raw scan.
     */
    private var scanResult : List<ScanResult>? = null
    private var itemClickListener : OnItemClickListener? = null
    /**
     * -1 means no row is selected.
     */
    private var selectPosition  = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        // The listener is read when each holder is created, so it must be set before holders
        // exist; holders made earlier keep the listener that was current then.
        return WifiViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_airkiss_wifi, parent, false),itemClickListener)
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        if (scanResult != null) {
            scanResult?.get(position)?.let { holder.setData(it,position == selectPosition) }
        }
    }

    override fun getItemCount(): Int {
        return scanResult?.size ?: 0
    }

    // Keeps only named networks in the 2.4 GHz band
    fun setScanResult(r : List<ScanResult>) {
        this.scanResult = r.filter {
            !it.SSID.isNullOrEmpty() && (it.frequency in 2412 until 2485)
        }
        // Positions from the old list do not match the new one, so the selection is cleared.
        this.selectPosition = -1
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener : OnItemClickListener) {
        this.itemClickListener = listener
    }

    interface OnItemClickListener{
        fun onItemClicked(v:View,position : Int)
    }

    fun setSelectPosition(position: Int) {
        this.selectPosition = position
        // Rebinds every row so that both the newly and the previously selected rows update their
        // colour, background and icon.
        notifyDataSetChanged()
    }

    fun getSelectWifi() : ScanResult? {
        if (selectPosition >= 0 && scanResult != null) {
            // Relies on selectPosition being a valid index into the filtered list.
            return scanResult!![selectPosition]
        }
        return null
    }

    companion object {
        class WifiViewHolder(itemView: View,itemClickListener : OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
            private var wifiStatus : ImageView  = itemView.findViewById<ImageView>(R.id.iv_wifi_status)!!
            private var wifiName : TextView = itemView.findViewById<TextView>(R.id.tv_wifi_name)!!
            private var content  : Context = itemView.context
            init {
                itemView.setOnClickListener {
                    // adapterPosition is the row's current position in the filtered list, the same
                    // index setSelectPosition expects.
                    itemClickListener?.onItemClicked(it,adapterPosition)
                }
            }

            /**
             * Indexed by signal level 0 to 3: black icons for unselected rows, white icons over
             * the selected background.
             */
            private val blackWifiIcon  = intArrayOf(
                    R.drawable.icon_wifi_black_1,R.drawable.icon_wifi_black_2,R.drawable.icon_wifi_black_3,
                    R.drawable.icon_wifi_black_4)
            private val whiteWifiIcon = intArrayOf(
                    R.drawable.icon_wifi_white_1,R.drawable.icon_wifi_white_2,R.drawable.icon_wifi_white_3,
                    R.drawable.icon_wifi_white_4)

            fun setData(data : ScanResult, isSelect : Boolean) {
               if (isSelect) {
                   wifiName.setTextColor(content.resources.getColor(R.color.white))
                   itemView.setBackgroundResource(R.drawable.airkiss_wifi_selected_bg)
               }else {
                   wifiName.setTextColor(content.resources.getColor(R.color.airkissColorMainText))
                   itemView.background = null
               }

                wifiName.text = data.SSID
                // Maps the RSSI (dBm) to one of four icon levels
                var level = (data.level + 100) / 12
                if (level < 0) {
                    level = 0
                }
                if (level >= 4) {
                    level = 3
                }
                val wifiIcon = if (isSelect) {
                    whiteWifiIcon
                }else {
                    blackWifiIcon
                }
                wifiStatus.setImageResource(wifiIcon[level])
            }


        }
    }

}
