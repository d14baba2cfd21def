/*
 * Keeps its own list of WifiInfo entries and shows each one as a row inflated from the wifi_view
 * layout, with the network name, a signal image and an arrow image. Tapping a row opens the
 * "/paipaiconnect/configWifi" route through ARouter and passes that row's wifiName and encryptType
 * as extras. The constructor and updateAdapterData copy the caller's entries into the adapter's
 * own list. Adding to or removing from the caller's list therefore changes nothing on screen until
 * updateAdapterData is called again.
 */
package com.xiaomi.mitv.phone.paipaiconnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.paipaiconnect.R;
import com.xiaomi.mitv.vpa.data.WifiInfo;

import java.util.ArrayList;
import java.util.List;

public class WifiAdapter  extends RecyclerView.Adapter<WifiAdapter.ViewHolder> {

    /**
     * Created once and never reassigned; only its contents are replaced, so the click listeners
     * read the current rows.
     */
    private List<WifiInfo> wifiList = new ArrayList<>();

    public WifiAdapter(List<WifiInfo> wifiList ){
        // A null argument leaves the list empty, so getItemCount returns 0 and no rows are drawn.
        if(wifiList!=null) {
            this.wifiList.addAll(wifiList);
        }
    }


    public void updateAdapterData(List<WifiInfo> wifiList ){
        // Clearing before adding leaves exactly the new entries, with no leftovers from the
        // previous list; notifyDataSetChanged then redraws every row because no per-item change is
        // reported.
        this.wifiList.clear();
        this.wifiList.addAll(wifiList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_view, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder at creation, not in onBindViewHolder, so it
        // must look up the row's position at click time, because a recycled holder may show a
        // different entry later.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                WifiInfo wifiInfo = wifiList.get(position);
                ARouter.getInstance().build("/paipaiconnect/configWifi")
                        .withString(EXTRA_WIFI_NAME,wifiInfo.wifiName)
                        .withInt(EXTRA_ENCRYPT_TYPE,wifiInfo.encryptType)
                        .navigation();
            }
        });

        return viewHolder;
    }

    /**
     * Keys under which onClick puts the network name (String) and the encryption type (int) for
     * the configWifi route.
     */
    public static final String EXTRA_WIFI_NAME = "extra_wifi_name";
    public static final String EXTRA_ENCRYPT_TYPE = "extra_encrypt_type";

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        WifiInfo wifiInfo =  wifiList.get(position);
        holder.wifiName.setText(wifiInfo.wifiName);
        holder.wifiLevel.setImageResource(wifiInfo.wifiLevelImageId);
        holder.arrows.setImageResource(wifiInfo.arrowsImagedId);

    }

    @Override
    public int getItemCount() {
        return wifiList.size() ;
    }


    /**
     * Looks up the three row views once per inflated row, so onBindViewHolder only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView wifiLevel;
        TextView wifiName;
        ImageView arrows;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            wifiLevel = itemView.findViewById(R.id.iv_wifi_level);
            wifiName = itemView.findViewById(R.id.tv_wifi_name);
            arrows = itemView.findViewById(R.id.iv_arrows);
        }
    }

}
