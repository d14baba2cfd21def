package com.android.lib.netcommon.http

/**
 * Marks a bean that crosses the network as JSON.
 */
interface DataProtocol
