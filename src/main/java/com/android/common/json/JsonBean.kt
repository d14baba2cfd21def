package com.android.common.json

/**
 * Marks a class that is serialised to and from JSON.
 */
interface JsonBean
