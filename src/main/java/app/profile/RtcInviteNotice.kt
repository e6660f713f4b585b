/*
 * Wraps an RtcInvite so it can be handled as an RtcNotice.
 */
package app.profile

import app.call.ui.RtcInvite

data class RtcInviteNotice(val invite: RtcInvite) : RtcNotice
