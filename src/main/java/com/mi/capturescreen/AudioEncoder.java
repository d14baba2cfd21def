/*
 * Supplies the audio codec name to the base encoder and builds its media format from the stored
 * audio encode config.
 */
package com.mi.capturescreen;

import android.media.MediaFormat;

/**
 * Encoder for audio source.
 */
class AudioEncoder extends BaseEncoder {

    private final AudioEncodeConfig mConfig;

    AudioEncoder(AudioEncodeConfig config) {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        return mConfig.toFormat();
    }
}
