package com.xiaomi.mitv.phone.tvassistant.app;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type, which {@link GlideRequests} hands its requests.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
