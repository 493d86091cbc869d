// A stand-in for Play services' vision API, which no registry here serves (device part: the camera; the detector decodes with ZXing).
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera itself is the device's part: frames reach the detector through
 * Detector.receiveFrame.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private boolean autoFocusEnabled;
    private int previewWidth;
    private int previewHeight;
    private boolean started;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        started = true;
        return this;
    }

    public void stop() {
        started = false;
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {
        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            cameraSource = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            cameraSource.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.previewWidth = width;
            cameraSource.previewHeight = height;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
