// Stand-in for the vendor account SDK (not available here): the user profile answer, with only
// the fields this app reads. Plain fields, filled by whoever builds it (a test).
package com.xiaomi.accountsdk.account.data;

import java.util.Calendar;

public class XiaomiUserCoreInfo {

    public static class Gender {
        /** "m", "f" or anything else for unspecified (see the app's UserInfo.formatGender). */
        public String type;
    }

    public String userId;
    public String userName;
    public String nickName;
    public String avatarAddress;
    public String safePhone;
    public String emailAddress;
    public Calendar birthday;
    public String locale;
    public String region;
    public Gender gender;

    public XiaomiUserCoreInfo() {
    }
}
