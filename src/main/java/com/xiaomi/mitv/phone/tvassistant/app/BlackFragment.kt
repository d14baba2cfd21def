/*
 * Fragment that only inflates fragment_app_black; invalidate does nothing and newInstance just
 * calls the constructor.
 */
package com.xiaomi.mitv.phone.tvassistant.app

import com.xiaomi.mitv.phone.tvassistant.R
import com.xiaomi.mitv.vpa.app.MiuixFragment

class BlackFragment : MiuixFragment(R.layout.fragment_app_black) {

    override fun invalidate() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): BlackFragment{
            return BlackFragment()
        }
    }
}
