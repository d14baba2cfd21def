/*
 * Nested interfaces group action names, Intent extra keys and scan mode codes; Cache and SpKey are
 * empty.
 */
package com.xiaomi.mitv.vpa.app;

public interface Constants {

    interface Action {

        String ACTIVITY_DEBUG = "activity.vpa.debug";
        String ACTION_DEBUG_CHANGED = "action.vpa.debug.state_changed";
        String ACTION_NETWORK_CHANGED = "vpa_ACTION_NETWORK_CHANGED";
        String ACTION_NETWORK_DISCONNECTD = "vpa_ACTION_NETWORK_DISCONNECTD";

    }

    interface Cache {


    }


    interface SpKey {


    }


    interface Extras {
        String TYPE = "type";
        String TYPE2 = "type2";
        String PARAMS = "params";
        String PARAMS2 = "params2";
        String EXTRA_INDEX = "index";
        String EXTRA_TITLE = "title";
        String EXTRA_URL = "url";
        String ID = "id";
        String POSITION = "position";
    }

    /**
     * Scan purposes are told apart by int value: 0 adds a device and 1 mirrors.
     */
    interface SCAN_ACTION {
        int ADD_DEVICE = 0;
        int MIRROR = 1;
    }
}
