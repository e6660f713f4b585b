/*
 * Table filled once at class load that maps an IceConnectionState ordinal to a case number, 1 for
 * NEW through 7 for CLOSED in the order written below; a switch over the state reads this array
 * rather than the raw ordinals.
 */
package app.call.ui;

import org.webrtc.PeerConnection;

// Maps each ICE connection state to its index in a switch.
public abstract class IceConnectionStateMap {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$IceConnectionState;

    static {
        // Sized from the enum present at runtime, so every ordinal that exists has a slot.
        int[] map = new int[PeerConnection.IceConnectionState.values().length];
        // Each store is guarded on its own, so a constant absent from the webrtc library at
        // runtime leaves its slot at 0 instead of failing class initialization.
        try {
            map[PeerConnection.IceConnectionState.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.CHECKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.DISCONNECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.CLOSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$webrtc$PeerConnection$IceConnectionState = map;
    }
}
