/*
 * Handles each signaling frame collected for an RtcSignalingEngine: frames whose data map carries
 * a type from 100 to 299 are logged, applied to the current session when they come from its remote
 * party, and then checked for an incoming invite to the current user. Session changes are written
 * to the engine's state flow as copies of the snapshot read before handling, keeping the earlier
 * fields and recording the type; an invite replaces the state with a fresh RINGING one and is also
 * emitted on the engine's signal flow. Frames are handled without suspending.
 */
package app.call.ui;

import app.ui.groupsearch.GroupSearchScreenKt;
import app.websocket.Frame;
import com.obmevio.kxmysc.android.core.model.IMCmdType;
import java.util.Map;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

public final class RtcSignalCollector implements FlowCollector {
    /**
     * Engine whose state flow, peer connection manager, cached offer and candidate queue this
     * collector reads and updates.
     */
    public final RtcSignalingEngine engine;

    public RtcSignalCollector(RtcSignalingEngine rtcSignalingEngine0) {
        this.engine = rtcSignalingEngine0;
    }

    @Override  // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object object0, Continuation continuation0) {
        Frame frame0 = (Frame)object0;
        Map map0 = frame0.getData();
        if(map0 != null) {
            // The type comes from type, falling back to messageType; a frame with neither, or
            // without a data map, is dropped.
            Integer integer0 = GroupSearchScreenKt.getIntegerFromMap(map0, "type");
            if(integer0 == null) {
                integer0 = GroupSearchScreenKt.getIntegerFromMap(map0, "messageType");
                if(integer0 == null) {
                    return Unit.INSTANCE;
                }
            }
            int v = (int)integer0;
            // Types outside 100 to 299 are ignored entirely, e.g. 99 or 300.
            if(v >= 100 && v < 300) {
                // This sender id only feeds the log line; the same sendId, senderId, fromId
                // fallback is repeated below where it drives decisions.
                Long long0 = GroupSearchScreenKt.getLongFromMap(map0, "sendId");
                if(long0 == null) {
                    long0 = GroupSearchScreenKt.getLongFromMap(map0, "senderId");
                    if(long0 == null) {
                        long0 = GroupSearchScreenKt.getLongFromMap(map0, "fromId");
                    }
                }
                Long long1 = GroupSearchScreenKt.getLongFromMap(map0, "groupId");
                Timber.Forest.tag("RtcSignal").i("event=rtc_signal_received cmd=%s type=%d senderId=%s groupId=%s", new Object[]{frame0.getCmd(), new Integer(v), long0 == null ? "null" : long0.toString(), long1 == null ? "null" : long1.toString()});
                // A currentUserId of 0 or below is treated as unknown in the invite checks further
                // down.
                long v1 = this.engine.currentUserId;
                RtcSignalingEngine rtcSignalingEngine0 = this.engine;
                MutableStateFlow mutableStateFlow0 = (MutableStateFlow)rtcSignalingEngine0.stateFlow;
                RtcSessionState rtcSessionState0 = (RtcSessionState)mutableStateFlow0.getValue();
                RtcState rtcState0 = rtcSessionState0.getPhase();
                RtcInvite rtcInvite0 = null;
                // Only a live session (not IDLE, ENDED or FAILED) is updated by signals; with
                // none, the frame can still open a new call through the invite check below.
                if(rtcState0 != RtcState.IDLE && rtcState0 != RtcState.ENDED && rtcState0 != RtcState.FAILED) {
                    // Resolve the remote party of this signal.
                    Long long6;
                    // In a group call the remote party is the group, so the group id is what gets
                    // compared with the target.
                    if(frame0.getCmd() == IMCmdType.GROUP_MESSAGE) {
                        long6 = GroupSearchScreenKt.getLongFromMap(map0, "groupId");
                    }
                    else {
                        long6 = GroupSearchScreenKt.getLongFromMap(map0, "sendId");
                        if(long6 == null) {
                            long6 = GroupSearchScreenKt.getLongFromMap(map0, "senderId");
                            if(long6 == null) {
                                long6 = GroupSearchScreenKt.getLongFromMap(map0, "fromId");
                            }
                        }
                        Long long8 = GroupSearchScreenKt.getLongFromMap(map0, "recvId");
                        if(long8 == null) {
                            long8 = GroupSearchScreenKt.getLongFromMap(map0, "receiveId");
                            if(long8 == null) {
                                long8 = GroupSearchScreenKt.getLongFromMap(map0, "toId");
                            }
                        }
                        if(long6 == null && long8 == null) {
                            long6 = null;
                        }
                        else if(long6 != null && long6.longValue() == v1) {
                            long6 = long8;
                        }
                    }
                    // Signals from anyone other than the session target leave the session
                    // untouched.
                    if(long6 != null && long6.longValue() == rtcSessionState0.getTargetId()) {
                        PeerConnectionManager peerConnectionManager0 = rtcSignalingEngine0.rtcPeerEngine;
                        RtcState rtcState2 = rtcSessionState0.getPhase();
                        switch(v) {
                            // These types change nothing in a live session; 100 and 101 only
                            // matter for the invite check.
                            case 100: 
                            case 101: 
                            case 102: 
                            case 103: {
                                break;
                            }
                            case 104: 
                            case 105: 
                            case 106: {
                                // The ENDED state is copied from the snapshot read before reset,
                                // keeping its counters and naming the type in the reason, e.g.
                                // remote_end_type_105.
                                rtcSignalingEngine0.reset("remote_end_type_" + v);
                                mutableStateFlow0.setValue(rtcSessionState0.copy(RtcState.ENDED, rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount(), v, "remote_end_type_" + v));
                                break;
                            }
                            case 107: 
                            case 208: {
                                // Before the call is accepted the offer SDP is only stored on the
                                // engine, replacing any earlier stored one, and the offer count
                                // stays as it was.
                                if(rtcState2 == RtcState.RINGING) {
                                    rtcSignalingEngine0.pendingRemoteOfferSdp = GroupSearchScreenKt.getStringOrNull(map0, "sdp");
                                    mutableStateFlow0.setValue(rtcSessionState0.copy(rtcSessionState0.getPhase(), rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount(), v, "cached_remote_offer_before_accept"));
                                    break;
                                }
                                String s = GroupSearchScreenKt.getStringOrNull(map0, "sdp");
                                // A missing sdp counts as failure and moves the session to FAILED
                                // without calling the peer manager; the offer count rises either
                                // way.
                                boolean z2 = (s == null ? false : peerConnectionManager0.setRemoteSdp(v, s));
                                mutableStateFlow0.setValue(rtcSessionState0.copy((z2 ? RtcState.NEGOTIATING : RtcState.FAILED), rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount() + 1, rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount(), v, (z2 ? null : "apply_remote_offer_failed")));
                                if(z2) {
                                    // An answer is created only after the remote offer applied and
                                    // NEGOTIATING was published.
                                    rtcSignalingEngine0.createAnswer();
                                }
                                break;
                            }
                            case 108: 
                            case 209: {
                                String s1 = GroupSearchScreenKt.getStringOrNull(map0, "sdp");
                                boolean z3 = (s1 == null ? false : peerConnectionManager0.setRemoteSdp(v, s1));
                                // A remote answer that applies marks the session CONNECTED;
                                // otherwise it becomes FAILED with apply_remote_answer_failed.
                                mutableStateFlow0.setValue(rtcSessionState0.copy((z3 ? RtcState.CONNECTED : RtcState.FAILED), rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount() + 1, rtcSessionState0.getRemoteCandidateCount(), v, (z3 ? null : "apply_remote_answer_failed")));
                                break;
                            }
                            case 109: 
                            case 210: {
                                String s2 = GroupSearchScreenKt.getStringOrNull(map0, "candidate");
                                if(s2 == null) {
                                    // A missing candidate string is passed on as empty rather than
                                    // null.
                                    s2 = "";
                                }
                                if(rtcState2 == RtcState.RINGING) {
                                    // While ringing, candidates are queued in arrival order as
                                    // candidate, mid and mLineIndex and counted, but not applied.
                                    rtcSignalingEngine0.pendingCandidates.add(new Triple(s2, GroupSearchScreenKt.getStringOrNull(map0, "mid"), GroupSearchScreenKt.getIntegerFromMap(map0, "mLineIndex")));
                                    mutableStateFlow0.setValue(rtcSessionState0.copy(rtcSessionState0.getPhase(), rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount() + 1, v, "cached_remote_candidate_before_accept"));
                                    break;
                                }
                                String s3 = GroupSearchScreenKt.getStringOrNull(map0, "mid");
                                boolean z4 = peerConnectionManager0.addIceCandidate(s2, GroupSearchScreenKt.getIntegerFromMap(map0, "mLineIndex"), s3);
                                // The candidate count rises even when addIceCandidate fails;
                                // failure only sets the reason, never the phase.
                                mutableStateFlow0.setValue(rtcSessionState0.copy(rtcSessionState0.getPhase(), rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount() + 1, v, (z4 ? null : "apply_remote_candidate_failed")));
                                break;
                            }
                            default: {
                                // Types not listed in either switch, such as 200 and 206, leave
                                // the session unchanged.
                                switch(v) {
                                    case 201: 
                                    case 207: {
                                        // Offers only if none was sent yet or the call is still
                                        // ringing; example: localOfferCount 1 in NEGOTIATING does
                                        // nothing, while 0 sets NEGOTIATING and calls createOffer.
                                        if(rtcSessionState0.getLocalOfferCount() <= 0 || rtcState2 == RtcState.RINGING) {
                                            mutableStateFlow0.setValue(rtcSessionState0.copy(RtcState.NEGOTIATING, rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount(), v, null));
                                            rtcSignalingEngine0.createOffer();
                                        }
                                        break;
                                    }
                                    case 202: 
                                    case 203: 
                                    case 204: 
                                    case 205: {
                                        // Handled exactly like types 104 to 106.
                                        rtcSignalingEngine0.reset("remote_end_type_" + v);
                                        mutableStateFlow0.setValue(rtcSessionState0.copy(RtcState.ENDED, rtcSessionState0.isVideo(), rtcSessionState0.isGroup(), rtcSessionState0.getTargetId(), rtcSessionState0.getInviterId(), rtcSessionState0.getLocalOfferCount(), rtcSessionState0.getLocalAnswerCount(), rtcSessionState0.getLocalCandidateCount(), rtcSessionState0.getRemoteOfferCount(), rtcSessionState0.getRemoteAnswerCount(), rtcSessionState0.getRemoteCandidateCount(), v, "remote_end_type_" + v));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Detect an incoming invite addressed to the current user.
                if(v != 100 && v != 101) {
                    // This check runs whatever the session phase, so an invite can replace a live
                    // session's state; types 200 and 206 count as group invites only on a group
                    // message frame.
                    if((v == 200 || v == 206) && frame0.getCmd() == IMCmdType.GROUP_MESSAGE) {
                        Long long11 = GroupSearchScreenKt.getLongFromMap(map0, "groupId");
                        if(long11 != null) {
                            long v3 = long11.longValue();
                            Long long12 = GroupSearchScreenKt.getLongFromMap(map0, "sendId");
                            if(long12 == null) {
                                long12 = GroupSearchScreenKt.getLongFromMap(map0, "senderId");
                                if(long12 == null) {
                                    long12 = GroupSearchScreenKt.getLongFromMap(map0, "fromId");
                                }
                            }
                            // A missing sender becomes 0, which still passes the check below.
                            long v4 = long12 == null ? 0L : long12.longValue();
                            // Skips a group invite this user sent; example: currentUserId 7 with
                            // sender 7 is skipped, while sender 8 or an unknown current user
                            // yields an invite.
                            if(v1 <= 0L || v4 != v1) {
                                rtcInvite0 = new RtcInvite(true, true, v4, v3, map0);
                            }
                        }
                    }
                }
                else {
                    // Types 100 and 101 are one-to-one invites; the recipient comes from recvId,
                    // receiveId or toId in that order.
                    Long long13 = GroupSearchScreenKt.getLongFromMap(map0, "recvId");
                    if(long13 == null) {
                        Long long14 = GroupSearchScreenKt.getLongFromMap(map0, "receiveId");
                        long13 = long14 == null ? GroupSearchScreenKt.getLongFromMap(map0, "toId") : long14;
                    }
                    // The invite counts only when the current user is known and is the recipient.
                    if(v1 > 0L && long13 != null && ((long)long13) == v1) {
                        Long long15 = GroupSearchScreenKt.getLongFromMap(map0, "sendId");
                        if(long15 == null) {
                            Long long16 = GroupSearchScreenKt.getLongFromMap(map0, "senderId");
                            long15 = long16 == null ? GroupSearchScreenKt.getLongFromMap(map0, "fromId") : long16;
                        }
                        if(long15 != null) {
                            long v5 = long15.longValue();
                            // The sender fills both id arguments, and the first flag is true only
                            // for type 101.
                            rtcInvite0 = new RtcInvite(v == 101, false, v5, v5, map0);
                        }
                    }
                }
                if(rtcInvite0 != null) {
                    // Starts a fresh RINGING session with zeroed counters, the signal type and no
                    // reason, replacing the previous state.
                    RtcSessionState rtcSessionState1 = new RtcSessionState(RtcState.RINGING, rtcInvite0.isVideo(), rtcInvite0.isGroup(), rtcInvite0.getTargetId(), rtcInvite0.getInviterId(), 0, 0, 0, 0, 0, 0, new Integer(v), null);
                    ((MutableStateFlow)this.engine.stateFlow).setValue(rtcSessionState1);
                    // tryEmit does not suspend, so emit returns without waiting on the signal
                    // flow's collectors.
                    this.engine.signalFlow.tryEmit(rtcInvite0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
