/*
 * Generic page of records; the defaults describe page 1 of size 20 with no records and a total of
 * 0.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class PageResultDto<T>(
    val current: Long = 1L,
    val size: Long = 20L,
    val total: Long = 0L,
    val records: List<T> = emptyList(),
)
