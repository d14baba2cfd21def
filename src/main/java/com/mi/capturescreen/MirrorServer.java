/*
 * Drives screen mirroring over a MediaProjection. onCreate reads the default display's size and
 * density. postStart then builds the projection from the static mediaProjectionResult, opens an
 * auto-mirroring virtual display and starts a capture service on a new thread. postStop releases
 * the display and stops the service, while the projection is stopped only in onDestroy. The photo
 * and slideshow methods forward to the running service and return -1 when none is running.
 */
package com.mi.capturescreen;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.common.utils.ApplicationUtils;
import com.android.common.utils.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MirrorServer {

    private static final String TAG = "MirrorServer";

    /**
     * This must be assigned before a postStart that has no projection yet, because
     * setUpMediaProjection reads both of its fields with no null check.
     */
    public static MediaProjectionResult mediaProjectionResult;

    private MediaProjection mMediaProjection;
    private int mScreenDensity;
    private VirtualDisplay mVirtualDisplay;
    private Context context;
    private MediaProjectionManager mMediaProjectionManager;
    private int windowWidth;
    private int windowHeight;

    private CaptureService capture;

    /**
     * This must run before postStart, because startVirtual needs the projection manager and
     * virtualDisplay needs the size and density that are read here.
     */
    public void onCreate() {
        context = ApplicationUtils.getApplication();
        createVirtualEnvironment();
    }

    public void postStart() {
        startVirtual();
        startCapture(this);
    }

    /**
     * Because the MediaProjection is kept, a later postStart skips setUpMediaProjection and reuses
     * it. The display is released only when a capture exists, since stopCapture checks capture
     * first.
     */
    public void postStop() {
        LogUtil.d(TAG,"postStop");
        stopCapture();
    }

    public VirtualDisplay getVirtualDisplay() {
        return mVirtualDisplay;
    }

    public int getScreenDensity() {
        return mScreenDensity;
    }

    /**
     * Holds the result code and data Intent that MediaProjectionManager.getMediaProjection takes
     * to build the projection.
     */
    public static class MediaProjectionResult {
        public int resultCode;
        public Intent resultData;

        public MediaProjectionResult(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
    }

    private void createVirtualEnvironment() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        mMediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.US);
        String mVideoName = format.format(new Date());
        String mVideoFolder = new File(context.getExternalFilesDir(null), "Pictures").getPath();
        // The size is read once, when the environment is created, and every virtual display made
        // later uses these dimensions.
        windowWidth = mWindowManager.getDefaultDisplay().getWidth();
        windowHeight = mWindowManager.getDefaultDisplay().getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        android.graphics.Point mPoint = new android.graphics.Point();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        // The density in dpi is passed as the virtual display's density.
        mScreenDensity = metrics.densityDpi;
        ImageReader mImageReader = ImageReader.newInstance(windowWidth, windowHeight, 16, 2);
        LogUtil.e("mirror", "display:" + mPoint);
        LogUtil.d(TAG, "prepared the virtual environment");

    }

    /**
     * A projection is built only when none is held, but a new virtual display is created on every
     * call.
     */
    public void startVirtual() {
        if (mMediaProjection != null) {
            LogUtil.d(TAG, "want to display virtual");
        } else {
            LogUtil.d(TAG, "start screen capture intent");
            LogUtil.d(TAG, "want to build mediaprojection and display virtual");
            setUpMediaProjection();
        }

        virtualDisplay();
    }

    public void setUpMediaProjection() {
        mMediaProjection = mMediaProjectionManager.getMediaProjection(mediaProjectionResult.resultCode, mediaProjectionResult.resultData);
        LogUtil.d(TAG, "mMediaProjection defined");
    }

    private void virtualDisplay() {
        // AUTO_MIRROR lets this display mirror the default display. No Surface is passed, so it
        // has no output until one is set on it.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror",
                windowWidth, windowHeight, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);
        LogUtil.d(TAG, "virtual displayed");
    }

    /**
     * This is synchronized with stopCapture so that checking and setting capture never interleave.
     * capture is assigned before the thread starts, so a second postStart during opening does
     * nothing. The service is configured with 7,000,000 bit/s video, 192,000 bit/s audio, at most
     * 30 fps and port 7236.
     */
    private synchronized void startCapture(MirrorServer mirrorServer) {
        if (capture == null) {
            capture = new CaptureService();
            new Thread(() -> {
                try {
                    LogUtil.e(TAG, "start capture");
                    Options options = new Options();
                    options.setVideoBitRate(7000000);
                    options.setIp(DeviceUtil.getWifiIpAddress(context));
                    options.setPort(7236);
                    options.setMaxFps(30);
                    options.setAudioBitRate(192000);
                    capture.setServer(mirrorServer);
                    // A failed open or an exception is only logged. capture stays non-null, so
                    // forwarded calls still reach the service, and nothing retries until postStop
                    // clears it.
                    if (!capture.open(options)) {
                        LogUtil.i(TAG, "start capture fail");
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }
            }).start();
        }

    }

    private synchronized void stopCapture() {
        if (capture != null) {
            // The virtual display is released before the service is stopped.
            stopVirtual();
            capture.stop();
            capture = null;
        }
    }


    private void tearDownMediaProjection() {
        // The field is read once into a local, and the field is cleared only after stop returns.
        MediaProjection mMediaProjection = this.mMediaProjection;
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            this.mMediaProjection = null;
        }
        LogUtil.d(TAG, "mMediaProjection undefined");
    }

    public void stopVirtual() {
        VirtualDisplay mVirtualDisplay = this.mVirtualDisplay;
        if (mVirtualDisplay == null) {
            return;
        }
        mVirtualDisplay.release();
        this.mVirtualDisplay = null;
        LogUtil.d(TAG, "virtual display stopped");
    }

    /**
     * Only the projection is stopped here; the capture service and the virtual display are handled
     * by postStop.
     */
    public void onDestroy() {
        tearDownMediaProjection();
        LogUtil.d(TAG, "application destroy");
    }

    public boolean isSupportPhoto() {
        // Reading the field once keeps the null check and the call on the same object, even if
        // stopCapture clears the field in between.
        CaptureService capture = this.capture;
        if (capture != null) {
            return capture.isSupportPhoto();
        } else {
            return false;
        }
    }

    /**
     * Returns -1 when no capture is running; otherwise it returns the service's result, as do the
     * methods below.
     */
    public int startShow() {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.startShow();
        }
        return -1;
    }

    public int showPhoto(String path) {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.showPhoto(path);
        }
        return -1;
    }

    public int stopShow() {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.stopShow();
        }
        return -1;
    }

    /**
     * All arguments pass unchanged to the service.
     */
    public int zoomPhoto(String path, int x, int y, int zoomX, int zoomY, int width, int height, float scale) {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.zoomPhoto(path, x, y, zoomX, zoomY, width, height, scale);
        }
        return -1;
    }

    public int rotatePhoto(String path, boolean lr, float angle) {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.rotatePhoto(path, lr, angle);
        }
        return -1;
    }

    public int startSlideshow(int duration, boolean cycle) {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.startSlideshow(duration, cycle);
        }
        return -1;
    }

    public int stopSlideshow() {
        CaptureService capture = this.capture;
        if(capture != null) {
            return capture.stopSlideshow();
        }
        return -1;
    }
}
