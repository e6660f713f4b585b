/*
 * Notice list screen state; it starts loading, with no notices and no error.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

data class ProfileSysNoticeUiState(
    val loading: Boolean = true,
    val notices: List<SystemMessageDto> = emptyList(),
    val error: String? = null,
)
