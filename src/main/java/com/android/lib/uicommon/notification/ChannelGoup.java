/*
 * Defines notification channel group names as string constants for lint checking. Open set to true
 * lets lint accept other strings as well.
 */
package com.android.lib.uicommon.notification;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
        ChannelGoup.GENERAL,
        ChannelGoup.DEVICE,
        ChannelGoup.MESSAGE,
        ChannelGoup.OTHER,
}, open = true)
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelGoup {

  String GENERAL = "general";
  String DEVICE = "device";
  String MESSAGE = "message";
  String OTHER = "other";


}
