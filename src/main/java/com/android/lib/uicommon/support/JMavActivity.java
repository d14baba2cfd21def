package com.android.lib.uicommon.support;

/**
 * {@link BaseActivity} for the Java activities.
 */
public class JMavActivity extends BaseActivity {
}
