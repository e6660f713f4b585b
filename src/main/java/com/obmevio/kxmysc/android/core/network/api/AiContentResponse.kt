/*
 * Payload of every AI call: a single text field with a default value.
 */
package com.obmevio.kxmysc.android.core.network.api

data class AiContentResponse(
    val content: String = ""
)
