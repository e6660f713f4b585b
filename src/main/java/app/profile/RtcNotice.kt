package app.profile

/** A notice RtcCallViewModel.events hands the app root (LoginStatusCollector mode 0). */
sealed interface RtcNotice {
    /** The server's FORCE_LOGOUT: this account signed in elsewhere. */
    data object ForceOffline : RtcNotice

    /** The throttled session notice (FrameCollector, SessionNoticeRollout): the login has expired. */
    data object Default : RtcNotice
}
