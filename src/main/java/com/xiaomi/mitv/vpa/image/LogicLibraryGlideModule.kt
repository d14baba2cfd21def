/*
 * Registers this library with Glide's annotation processor, so Glide's generated API picks up its
 * components.
 */
package com.xiaomi.mitv.vpa.image

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

@GlideModule
class LogicLibraryGlideModule : LibraryGlideModule()
