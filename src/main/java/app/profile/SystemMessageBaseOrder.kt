package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

/**
 * The system-notice list's first order: newest send time first (a missing time counts as 0).
 */
class SystemMessageBaseOrder : Comparator<SystemMessageDto> {
    override fun compare(a: SystemMessageDto, b: SystemMessageDto): Int = (b.sendTime ?: 0L).compareTo(a.sendTime ?: 0L)
}
