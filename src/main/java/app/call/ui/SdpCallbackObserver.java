/*
 * Turns SdpObserver results of an offer or answer creation into one callback taking the SDP text
 * or null: a created description is first set as the local description, with NoOpSdpObserver
 * ignoring that outcome, then its text is passed on; a create failure or a null description passes
 * null. Set callbacks do nothing.
 */
package app.call.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SdpCallbackObserver implements SdpObserver {
    public final int variant;
    public final Function1 callback;
    public final PeerConnection peerConnection;

    public SdpCallbackObserver(Function1<? super String, Unit> function10, PeerConnection peerConnection0, int v) {
        this.variant = v;
        this.callback = function10;
        this.peerConnection = peerConnection0;
    }

    private final void ignoreFailure(String s) {
    }

    private final void ignoreSetFailure(String s) {
    }

    private final void ignoreSuccess() {
    }

    private final void ignoreSetSuccess() {
    }

    @Override  // org.webrtc.SdpObserver
    public final void onCreateFailure(String s) {
        this.callback.invoke(null);
    }

    @Override  // org.webrtc.SdpObserver
    public final void onCreateSuccess(SessionDescription sessionDescription0) {
        Function1 function10 = this.callback;
        if(sessionDescription0 == null) {
            function10.invoke(null);
            return;
        }
        // setLocalDescription only starts the asynchronous set, so the callback may run before
        // that set completes.
        this.peerConnection.setLocalDescription(NoOpSdpObserver.INSTANCE, sessionDescription0);
        function10.invoke(sessionDescription0.description);
    }

    @Override  // org.webrtc.SdpObserver
    public final void onSetFailure(String s) {
    }

    @Override  // org.webrtc.SdpObserver
    public final void onSetSuccess() {
    }
}
