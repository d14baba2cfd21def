// Stand-in for the vendor UI SDK's action bar implementation (not available here): only the
// members this app calls. This stand-in has no blur views, so both heights are 0.
package miuix.appcompat.internal.app.widget;

import miuix.appcompat.app.ActionBar;

public class ActionBarImpl extends ActionBar {

    public int getActionBarBlurViewHeight() {
        return 0;
    }

    public int getSplitBlurViewHeight() {
        return 0;
    }
}
