/*
 * Callback contract for a disconnect, and for a mode change that carries a fragment and an isLocal
 * flag.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import androidx.fragment.app.Fragment;

public interface ExhibitionMainListener {

    void onDisconnect();

    void onModeChange(Fragment fragment, boolean isLocal);
}
