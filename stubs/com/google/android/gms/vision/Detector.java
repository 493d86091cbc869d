// A stand-in for Play services' vision API, which no registry here serves (device part: the camera; the detector decodes with ZXing).
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Runs detection on the frame and hands the result to the processor, if one is set. */
    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> current = processor;
        if (current != null) {
            current.receiveDetections(new Detections<>(items));
        }
    }

    public void release() {
        Processor<T> current = processor;
        processor = null;
        if (current != null) {
            current.release();
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
