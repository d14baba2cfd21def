/*
 * A connection-established event with no data; one shared object serves every post.
 */
package com.xiaomi.mitv.vpa.event

object Connected : ConnectState()
