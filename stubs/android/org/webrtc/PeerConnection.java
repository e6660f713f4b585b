// Stand-in for the Android WebRTC library (org.webrtc), whose native code is built for Android and
// cannot load here. Only the members the app calls are present.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * No media flows. An offer or answer it creates carries a session description built from the local
 * tracks and, for an answer, from the remote offer's sections. Once the local description is set,
 * one host candidate per media section is passed to the observer; remote candidates are kept. When
 * both descriptions are set the connection reports CHECKING then CONNECTED, and each video section of
 * the remote description gives a remote video track. As in the real library, the operations and all
 * callbacks run in call order on one signaling thread.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private static volatile Thread signalingThread;
    private static final ExecutorService signaling = Executors.newSingleThreadExecutor(runnable -> {
        signalingThread = new Thread(runnable, "webrtc-signaling");
        signalingThread.setDaemon(true);
        return signalingThread;
    });

    /** Runs [task] on the signaling thread after what is queued there, and waits for its result. */
    private static <T> T onSignalingThread(Callable<T> task) {
        if (Thread.currentThread() == signalingThread) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        try {
            return signaling.submit(task).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean connected;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track) {
        onSignalingThread(() -> localTracks.add(track));
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> {
            List<String> kinds = new ArrayList<>();
            for (MediaStreamTrack track : localTracks) {
                if (!kinds.contains(track.kind())) {
                    kinds.add(track.kind());
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp(kinds, null)));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called without a remote offer.");
                return;
            }
            List<String> kinds = mediaKinds(remoteDescription.description);
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp(kinds, kinds)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signaling.execute(() -> {
            if (closed) {
                sdpObserver.onSetFailure("The peer connection is closed.");
                return;
            }
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            connectIfReady();
            // Candidates are gathered after this task, so they follow whatever the caller does with
            // the description it was given.
            List<String> kinds = mediaKinds(sdp.description);
            signaling.execute(() -> {
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                for (int i = 0; i < kinds.size() && !closed; i++) {
                    observer.onIceCandidate(new IceCandidate(String.valueOf(i), i, "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host"));
                }
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            });
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signaling.execute(() -> {
            if (closed) {
                sdpObserver.onSetFailure("The peer connection is closed.");
                return;
            }
            remoteDescription = sdp;
            sdpObserver.onSetSuccess();
            List<String> kinds = mediaKinds(sdp.description);
            for (int i = 0; i < kinds.size(); i++) {
                if (kinds.get(i).equals(MediaStreamTrack.VIDEO_TRACK_KIND)) {
                    VideoTrack track = new VideoTrack("remote_video_" + i);
                    observer.onTrack(new RtpTransceiver(String.valueOf(i), new RtpReceiver(track)));
                }
            }
            connectIfReady();
        });
    }

    public SessionDescription getLocalDescription() {
        return onSignalingThread(() -> localDescription);
    }

    public SessionDescription getRemoteDescription() {
        return onSignalingThread(() -> remoteDescription);
    }

    /** A remote candidate is kept once a remote description exists, as the real library requires. */
    public boolean addIceCandidate(IceCandidate candidate) {
        return onSignalingThread(() -> {
            if (closed || remoteDescription == null) {
                return false;
            }
            remoteCandidates.add(candidate);
            return true;
        });
    }

    /** Closes the connection; the real library also frees its native part here. */
    public void dispose() {
        onSignalingThread(() -> closed = true);
    }

    private void connectIfReady() {
        if (connected || localDescription == null || remoteDescription == null) {
            return;
        }
        connected = true;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    /** The kinds of the media sections (m= lines) of a description, in order. */
    private static List<String> mediaKinds(String description) {
        List<String> kinds = new ArrayList<>();
        for (String line : description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kinds.add(line.substring(2).split(" ")[0]);
            }
        }
        return kinds;
    }

    /** One section per kind; remoteKinds is null for an offer, else the offer's sections in order. */
    private String buildSdp(List<String> kinds, List<String> remoteKinds) {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n").append("o=- ").append(System.identityHashCode(this)).append(" 2 IN IP4 127.0.0.1\r\n")
            .append("s=-\r\n").append("t=0 0\r\n");
        for (int i = 0; i < kinds.size(); i++) {
            String kind = kinds.get(i);
            boolean sending = false;
            for (MediaStreamTrack track : localTracks) {
                if (track.kind().equals(kind)) {
                    sending = true;
                }
            }
            boolean audio = kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND);
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? "111" : "96").append("\r\n")
                .append("a=mid:").append(i).append("\r\n")
                .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n")
                .append(remoteKinds == null || sending ? "a=sendrecv\r\n" : "a=recvonly\r\n");
        }
        return sdp.toString();
    }
}
