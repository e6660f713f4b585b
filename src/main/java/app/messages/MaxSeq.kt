package app.messages

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

/** Largest seqNo of a page of system messages (0 when none has one): the next minSeqNo. */
fun maxSeq(messages: List<SystemMessageDto>): Long = messages.maxOfOrNull { it.seqNo ?: 0L } ?: 0L
