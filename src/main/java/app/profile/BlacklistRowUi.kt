/*
 * Bundles a blacklist user entry with its avatar URL, time label, and busy and switch flags.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.BlacklistUserDto

data class BlacklistRowUi(
    val dto: BlacklistUserDto,
    val avatarUrl: String?,
    val timeLabel: String,
    val busy: Boolean,
    val switchOn: Boolean
)
