/*
 * Moshi qualifier that tags Long fields handled by ApplyTimeMillisJsonAdapter; runtime retention
 * lets Moshi see it when reading.
 */
package com.obmevio.kxmysc.android.core.network.adapter

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ApplyTimeMillis
