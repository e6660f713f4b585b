/*
 * Shared stateless SdpObserver whose four callbacks ignore their arguments; SdpCallbackObserver
 * passes it to setLocalDescription, so the outcome of that call goes unreported.
 */
package app.call.ui;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class NoOpSdpObserver implements SdpObserver {
    public static final NoOpSdpObserver INSTANCE;

    static {
        INSTANCE = new NoOpSdpObserver();
    }

    @Override  // org.webrtc.SdpObserver
    public final void onCreateFailure(String s) {
    }

    @Override  // org.webrtc.SdpObserver
    public final void onCreateSuccess(SessionDescription sessionDescription0) {
    }

    @Override  // org.webrtc.SdpObserver
    public final void onSetFailure(String s) {
    }

    @Override  // org.webrtc.SdpObserver
    public final void onSetSuccess() {
    }
}
