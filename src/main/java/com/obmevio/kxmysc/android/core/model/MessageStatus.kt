package com.obmevio.kxmysc.android.core.model

/** Delivery state of a message row and of message frames ("status"). */
enum class MessageStatus(val code: Int) {
    PENDING(0),
    DELIVERED(1),
    READED(2),
    RECALL(3),
}
