package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

/**
 * [base] first; notices it ranks equal go highest sequence number first.
 */
class SystemMessageComparator(private val base: Comparator<SystemMessageDto>) : Comparator<SystemMessageDto> {
    override fun compare(a: SystemMessageDto, b: SystemMessageDto): Int =
        base.compare(a, b).takeIf { it != 0 } ?: (b.seqNo ?: 0L).compareTo(a.seqNo ?: 0L)
}
