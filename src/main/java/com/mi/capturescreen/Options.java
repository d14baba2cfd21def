/*
 * Mutable settings bean holding a listen address and port, video and audio bit rates, and a frame
 * rate cap. Unset fields read as null or 0.
 */
package com.mi.capturescreen;

/** The settings MirrorServer hands CaptureService.open: where to listen and the stream rates. */
public class Options {
    private int videoBitRate;
    private String ip;
    private int port;
    private int maxFps;
    private int audioBitRate;

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getMaxFps() {
        return maxFps;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }
}
