/*
 * Starts or stops playback of a chat message's media URL on a shared player, keyed by the
 * message's localId. A null URL, or one for which A5.B_2.y is true, does nothing. Otherwise, if
 * urlState already holds this message's localId and loadingState is true, the player only gets a
 * request with false. In every other case the player's item list is replaced by a single item
 * built from the URL. The code then rebuilds the shuffle order and the playback info, issues
 * requests with true, and records the localId in urlState.
 */
package app.chat2;

import android.net.Uri;
import android.util.Pair;

import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class PlaylistLoader implements h4.k_2 {
    /**
     * Only its localId is used: it is compared with urlState and then written into it after a
     * load.
     */
    public final ChatMessageUi source;
    public final U1.y_2 player;
    /**
     * Holds the Long localId of the last message loaded here, or null; null always leads to a
     * fresh load.
     */
    public final MutableState urlState;
    /**
     * Read but never written here; it must hold a non-null Boolean whenever urlState matches, or
     * unboxing throws.
     */
    public final MutableState loadingState;

    public PlaylistLoader(ChatMessageUi source, U1.y_2 player, MutableState urlState, MutableState loadingState) {
        this.source = source;
        this.player = player;
        this.urlState = urlState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object input) {
        // Used only in the pause branch, as the second argument to r() whenever focusResult is not
        // -1.
        int defaultPlayState = 1;
        String url = (String) input;
        if (url != null && !A5.B_2.y(url)) {
            // Example: urlState 42, localId 42, loadingState true takes the else branch; changing
            // any one of these three values reloads.
            Long currentId = (Long) this.urlState.getValue();
            long sourceId = this.source.localId;
            // Load this item and start it unless it is already current and active; in that case only pause
            if (currentId == null || currentId.longValue() != sourceId || !(Boolean) this.loadingState.getValue()) {
                U1.y_2 playerSource = this.player;
                N1.N_2 emptyItem = N1.N_2.g;
                N1.A_2 builder = new N1.A_2();
                // Uri.parse does not validate the string, so a malformed URL still yields a media
                // item here.
                builder.b = Uri.parse(url);
                N1.N_2 mediaItem = builder.a();
                N1.j playerBase = (N1.j) playerSource;
                playerBase.getClass();
                i3.d0_2 items = i3.J_2.x(mediaItem);
                U1.M_2 exoPlayer = (U1.M_2) playerBase;
                exoPlayer.v();
                ArrayList sources = new ArrayList<>();
                // Each wrapped item goes through exoPlayer.p.d, and the results are kept in list
                // order for the holders built below.
                for (int i = 0; i < items.d; i++) {
                    N1.N_2 item = (N1.N_2) items.get(i);
                    sources.add(exoPlayer.p.d(item));
                }
                exoPlayer.v();
                exoPlayer.l(exoPlayer.W);
                exoPlayer.i();
                // B is incremented here and again before the second s() call near the end, once
                // per state update sent.
                exoPlayer.B++;
                if (!exoPlayer.n.isEmpty()) {
                    int size = exoPlayer.n.size();
                    // Removing from the last index down keeps every remaining index valid while
                    // the list shrinks.
                    for (int index = size - 1; index >= 0; index--) {
                        exoPlayer.n.remove(index);
                    }
                    b2.p0_2 shuffleOrder = exoPlayer.F;
                    int[] oldIndices = shuffleOrder.b;
                    int[] newIndices = new int[oldIndices.length - size];
                    int removed = 0;
                    // Entries in [0, size) are dropped and other non-negative entries shift down
                    // by size; negative entries are copied unchanged. Example: old {0, 3, 1} with
                    // size 2 drops 0 and 1 and maps 3 to 1, giving {1}.
                    for (int k = 0; k < oldIndices.length; k++) {
                        int oldIndex = oldIndices[k];
                        if (oldIndex >= 0 && oldIndex < size) {
                            removed++;
                        } else {
                            int newPos = k - removed;
                            if (oldIndex >= 0) {
                                oldIndex -= size;
                            }
                            newIndices[newPos] = oldIndex;
                        }
                    }
                    // The rebuilt order gets a new Random seeded from the old one's a.nextLong().
                    exoPlayer.F = new b2.p0_2(newIndices, new Random(shuffleOrder.a.nextLong()));
                }
                ArrayList holders = new ArrayList<>();
                for (int i = 0; i < sources.size(); i++) {
                    U1.r0_2 holder = new U1.r0_2((b2.J_2) sources.get(i), exoPlayer.o);
                    holders.add(holder);
                    // Entries are inserted at 0, 1, 2, and so on, so n ends in the same order as
                    // sources.
                    exoPlayer.n.add(i, new U1.L_2(holder.b, holder.a));
                }
                exoPlayer.F = exoPlayer.F.a(holders.size());
                U1.z0_2 timeline = new U1.z0_2(exoPlayer.n, exoPlayer.F);
                boolean isEmpty = timeline.q();
                long positionUs = -9223372036854775807L;
                // With windowIndex fixed at -1 here, this throws only for a non-empty timeline
                // whose f is at most -1.
                if (!isEmpty && -1 >= timeline.f) {
                    throw new N1.y_2(timeline, -1, -9223372036854775807L);
                }
                int windowIndex = timeline.a(false);
                U1.u0 oldPlaybackInfo = exoPlayer.W;
                Pair pair;
                // An empty timeline resets X and Y (Y to 0) and produces no pair; a non-empty one
                // resolves a (period, position) pair.
                if (timeline.q()) {
                    exoPlayer.X = windowIndex;
                    exoPlayer.Y = 0L;
                    pair = null;
                } else {
                    int targetWindow;
                    // A usable windowIndex keeps positionUs at its initial value. Otherwise the
                    // target comes from a second a(false) call, and the start position from that
                    // window's l.
                    if (windowIndex != -1 && windowIndex < timeline.f) {
                        targetWindow = windowIndex;
                    } else {
                        targetWindow = timeline.a(false);
                        N1.i0_2 window = (N1.i0_2) exoPlayer.a;
                        timeline.n(targetWindow, window, 0L);
                        positionUs = Q1.F_2.N(window.l);
                    }
                    N1.h0_2 period = exoPlayer.m;
                    long periodPositionUs = Q1.F_2.E(positionUs);
                    pair = timeline.j((N1.i0_2) exoPlayer.a, period, targetWindow, periodPositionUs);
                }
                // Q1.b_2.d is passed true exactly when the timeline is empty or a pair was found.
                Q1.b_2.d(timeline.q() || pair != null);
                N1.j0_2 oldTimeline = oldPlaybackInfo.a;
                long oldContentPositionUs = exoPlayer.d(oldPlaybackInfo);
                U1.u0 newPlaybackInfo = oldPlaybackInfo.g(timeline);
                // For an empty timeline, every position is derived from Y, which was set to 0
                // above, and tracks are replaced with empty ones.
                if (timeline.q()) {
                    b2.H_2 periodId = U1.u0.u;
                    long startUs = Q1.F_2.E(exoPlayer.Y);
                    b2.B0_2 trackGroups = b2.B0_2.d;
                    e2.B_2 trackSelectorResult = exoPlayer.b;
                    i3.H_2 emptyTrack = i3.J_2.b;
                    newPlaybackInfo = newPlaybackInfo.c(periodId, startUs, startUs, startUs, 0L, trackGroups, trackSelectorResult, i3.d0_2.e).b(periodId);
                    newPlaybackInfo.q = newPlaybackInfo.s;
                } else {
                    Object oldPeriodUid = newPlaybackInfo.b.a;
                    // A different uid in pair.first gives a new period id; otherwise the current
                    // one is kept.
                    boolean periodChanged = !oldPeriodUid.equals(pair.first);
                    b2.H_2 newPeriodId;
                    if (periodChanged) {
                        newPeriodId = new b2.H_2(pair.first);
                    } else {
                        newPeriodId = newPlaybackInfo.b;
                    }
                    long newPositionUs = (Long) pair.second;
                    long oldPositionUs = Q1.F_2.E(oldContentPositionUs);
                    // When the old timeline is non-empty, the old period's offset e is subtracted,
                    // so both positions are measured the same way.
                    if (!oldTimeline.q()) {
                        oldPositionUs -= oldTimeline.h(oldPeriodUid, exoPlayer.m).e;
                    }
                    // There are three cases. A changed period, or a move backward, resets to the
                    // new position. An equal position may only refresh the end. A forward move in
                    // the same period shortens the remaining amount.
                    if (!periodChanged && newPositionUs >= oldPositionUs) {
                        if (newPositionUs == oldPositionUs) {
                            int periodIndex = timeline.b(newPlaybackInfo.k.a);
                            update: {
                                // If the period is found and maps to the same window as the new
                                // period, nothing is updated.
                                if (periodIndex != -1) {
                                    N1.h0_2 period = exoPlayer.m;
                                    timeline.g(periodIndex, period, false);
                                    int periodWindowIndex = period.c;
                                    Object periodUid = newPeriodId.a;
                                    N1.h0_2 currentPeriod = exoPlayer.m;
                                    timeline.h(periodUid, currentPeriod);
                                    if (periodWindowIndex == currentPeriod.c) {
                                        break update;
                                    }
                                }
                                timeline.h(newPeriodId.a, exoPlayer.m);
                                long endPositionUs;
                                // For an id where b() is true, the end comes from m.a(b, c);
                                // otherwise it is m.d.
                                if (newPeriodId.b()) {
                                    endPositionUs = exoPlayer.m.a(newPeriodId.b, newPeriodId.c);
                                } else {
                                    endPositionUs = exoPlayer.m.d;
                                }
                                newPlaybackInfo = newPlaybackInfo.c(newPeriodId, newPlaybackInfo.s, newPlaybackInfo.s, newPlaybackInfo.d, endPositionUs - newPlaybackInfo.s, newPlaybackInfo.h, newPlaybackInfo.i, newPlaybackInfo.j).b(newPeriodId);
                                newPlaybackInfo.q = endPositionUs;
                            }
                        } else {
                            Q1.b_2.j(!newPeriodId.b());
                            // Example: r 5000, forward move 2000 gives 3000; a forward move of
                            // 7000 clamps to 0.
                            long maxPositionUs = Math.max(0L, newPlaybackInfo.r - (newPositionUs - oldPositionUs));
                            long oldRequested = newPlaybackInfo.q;
                            // The requested position moves to new plus remaining only when k
                            // equals b; otherwise the previous q is kept.
                            long requestedPositionUs = newPlaybackInfo.k.equals(newPlaybackInfo.b) ? newPositionUs + maxPositionUs : oldRequested;
                            newPlaybackInfo = newPlaybackInfo.c(newPeriodId, newPositionUs, newPositionUs, newPositionUs, maxPositionUs, newPlaybackInfo.h, newPlaybackInfo.i, newPlaybackInfo.j);
                            newPlaybackInfo.q = requestedPositionUs;
                        }
                    } else {
                        Q1.b_2.j(!newPeriodId.b());
                        // A changed period drops the old track groups, selector result and list;
                        // an unchanged one keeps them.
                        b2.B0_2 trackGroups2 = periodChanged ? b2.B0_2.d : newPlaybackInfo.h;
                        e2.B_2 trackSelectorResult2 = periodChanged ? exoPlayer.b : newPlaybackInfo.i;
                        List newList;
                        if (periodChanged) {
                            i3.H_2 emptyTrack = i3.J_2.b;
                            newList = i3.d0_2.e;
                        } else {
                            newList = newPlaybackInfo.j;
                        }
                        newPlaybackInfo = newPlaybackInfo.c(newPeriodId, newPositionUs, newPositionUs, newPositionUs, 0L, trackGroups2, trackSelectorResult2, newList).b(newPeriodId);
                        newPlaybackInfo.q = newPositionUs;
                    }
                }
                int playbackState = newPlaybackInfo.e;
                int fallbackState = 4;
                // State 1 is kept as is. Otherwise a real windowIndex gives 2 when it falls inside
                // a non-empty timeline, and 4 when it does not. Example: state 3, windowIndex 0, f
                // 1 gives 2.
                if (windowIndex != -1 && playbackState != 1) {
                    if (!timeline.q() && windowIndex < timeline.f) {
                        playbackState = 2;
                    } else {
                        playbackState = 4;
                    }
                }
                U1.u0 playbackInfo = newPlaybackInfo.f(playbackState);
                U1.W_2 handler = exoPlayer.j;
                long defaultPositionUs = Q1.F_2.E(-9223372036854775807L);
                b2.p0_2 shuffleOrder = exoPlayer.F;
                // Hands the holders, the current shuffle order, windowIndex and a converted
                // position to j.h under code 17.
                handler.h.a(17, new U1.O(holders, shuffleOrder, windowIndex, defaultPositionUs)).b();
                // The third argument is true only when the period uid changed and the old timeline
                // was non-empty.
                exoPlayer.s(playbackInfo, 0, !exoPlayer.W.b.a.equals(playbackInfo.b.a) && !exoPlayer.W.a.q(), 4, exoPlayer.j(playbackInfo));
                U1.M_2 exo = (U1.M_2) this.player;
                exo.v();
                // The current m() value is passed through x.e with 2, and the result picks 2 for
                // r() when it is -1 and 1 otherwise.
                boolean playWhenReady = exo.m();
                int focusResult = exo.x.e(2, playWhenReady);
                exo.r(focusResult, focusResult == -1 ? 2 : 1, playWhenReady);
                U1.u0 info = exo.W;
                // If the state is still 1 after the load, it moves to 2 for a non-empty timeline
                // or to fallbackState 4 for an empty one. It is then sent with code 29 and applied
                // with reason 5.
                if (info.e == 1) {
                    U1.u0 info2 = info.e(null);
                    U1.u0 info3 = info2.f(!info2.a.q() ? 2 : fallbackState);
                    exo.B++;
                    Q1.B_2 handler2 = exo.j.h;
                    handler2.getClass();
                    Q1.A_2 message = Q1.B_2.b();
                    message.a = handler2.a.obtainMessage(29);
                    message.b();
                    exo.s(info3, 1, false, 5, -9223372036854775807L);
                }
                exo.v();
                exo.v();
                int currentState = exo.W.e;
                // The final request always passes true, using the player's state as it stands
                // after the steps above.
                int focusResult2 = exo.x.e(currentState, true);
                exo.r(focusResult2, focusResult2 == -1 ? 2 : 1, true);
                // Recording the id here makes the next call for this message, while loadingState
                // is true, take the pause branch.
                this.urlState.setValue(this.source.localId);
            } else {
                N1.j playerBase = (N1.j) this.player;
                playerBase.getClass();
                U1.M_2 exoPlayer = (U1.M_2) playerBase;
                exoPlayer.v();
                exoPlayer.v();
                int playbackState = exoPlayer.W.e;
                int focusResult = exoPlayer.x.e(playbackState, false);
                // Same request as the load path, but with false, and with defaultPlayState as the
                // second argument unless focusResult is -1.
                exoPlayer.r(focusResult, focusResult == -1 ? 2 : defaultPlayState, false);
            }
        }
        return U3.L_2.a;
    }
}
