/*
 * Lists notification channel ID strings that lint checks through StringDef. Source retention drops
 * the annotation from class files, and open set to true still permits IDs outside this list.
 */
package com.android.lib.uicommon.notification;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
        ChannelIds.QQ,
        ChannelIds.WECHAT,
        ChannelIds.FORUM,
        ChannelIds.SMS,
        ChannelIds.MEDIA,
        ChannelIds.BLUETOOTH,
        ChannelIds.PUSH,
        ChannelIds.LOCATION,
        ChannelIds.ACCOUNT,
        ChannelIds.AGENDA,
        ChannelIds.CALL,
        ChannelIds.SYNC,
        ChannelIds.OTHER,
}, open = true)
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelIds {

  String QQ = "qq";

  String WECHAT = "wechat";

  String FORUM = "forum";

  // The only uppercase value here, so a comparison with equals treats it as different from a
  // lowercase sms.
  String SMS = "SMS";

  String MEDIA = "media";

  String BLUETOOTH = "bluetooth";

  String PUSH = "push";

  String LOCATION = "location";

  String ACCOUNT = "account";

  String AGENDA = "agenda";

  String CALL = "call";

  String SYNC = "sync";

  String OTHER = "other";

}
