/*
 * Int status codes: 0 to 3 for results, the 400s for post events and the 800s for share outcomes.
 */
package com.xiaomi.account.common.data;

public @interface Status {
    int STATUS_SUCCESS = 0;
    int STATUS_FAILURE = 1;
    int STATUS_TOKEN_EXPIRE = 2;
    int STATUS_END = 3;

    int POST_SYSTEM_ADD = 400;
    int POST_QUERY_USER_INFO = 401;
    int POST_UPDATE_USER_INFO = 402;
    int DONE_SHARE = 800;
    int CANCEL_SHARE = 801;
}
