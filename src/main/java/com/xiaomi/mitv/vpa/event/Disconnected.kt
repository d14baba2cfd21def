/*
 * A disconnection event; e holds the exception that caused it, or null when none is given.
 */
package com.xiaomi.mitv.vpa.event

class Disconnected(val e: Exception? = null) : ConnectState()
