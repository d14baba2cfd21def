// Stand-in for the vendor UI SDK's action bar type (not available here): only what this app uses,
// which is the type itself (SpringLinearLayoutManager.attachActionBar checks for ActionBarImpl).
package miuix.appcompat.app;

public abstract class ActionBar {
}
