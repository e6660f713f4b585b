// Stand-in for the Android WebRTC library (org.webrtc), whose native code is built for Android and
// cannot load here. Only the members the app calls are present.
package org.webrtc;

import android.content.Context;

/** Opens no camera: it reports start and stop to the observer and produces no frames. */
class CameraCapturer implements CameraVideoCapturer {
    private CapturerObserver capturerObserver;

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (capturerObserver == null) {
            throw new IllegalStateException("CameraCapturer must be initialized before calling startCapture.");
        }
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void dispose() {
        capturerObserver = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
