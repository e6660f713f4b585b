/*
 * Decodes friend-request lists with the Moshi instance that ConfigModule provides. applyTimes puts
 * each raw applyTime token into a made-up response and returns the parsed values in order, so the
 * two tests only have to list inputs and expected results.
 */
package com.obmevio.kxmysc.android.core.network

import app.di.modules.ConfigModule
import com.obmevio.kxmysc.android.core.network.dto.FriendRequestDto
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The apply times of the friend request list, in every form the server may send them. */
class ApplyTimeMillisJsonAdapterTest {
    private val moshi = ConfigModule.provideDefault()
    private val adapter = moshi.adapter<ApiResponse<List<FriendRequestDto>>>(
        Types.newParameterizedType(ApiResponse::class.java,
            Types.newParameterizedType(List::class.java, FriendRequestDto::class.java)))

    private fun applyTimes(vararg raw: String): List<Long?> {
        // The index serves as the id, and the token goes in unquoted, so string forms must carry
        // their own quotes.
        val rows = raw.mapIndexed { i, t -> """{"id":$i,"sendId":1,"recvId":2,"applyTime":$t,"status":1}""" }
        val response = adapter.fromJson("""{"code":200,"data":[${rows.joinToString(",")}]}""")!!
        // status must still read 1, which shows that a bad time did not spoil the other fields of
        // its row.
        response.data!!.forEach { assertEquals(1, it.status) }
        return response.data!!.map { it.applyTime }
    }

    @Test
    fun acceptsEpochMillisNumericStringsAndServerDateStrings() {
        val utc = 1714521600000L // 2024-05-01T00:00:00Z
        // The forms that carry an offset must convert to the same instant, and the expected value
        // shows the space-separated form without a zone is read as UTC.
        assertEquals(
            listOf(utc, utc, utc, utc, utc, utc),
            applyTimes("1714521600000", "\"1714521600000\"", "\"2024-05-01T00:00:00Z\"",
                "\"2024-05-01T08:00:00.000+08:00\"", "\"2024-05-01T08:00:00+08:00\"", "\"2024-05-01 00:00:00\""),
        )
    }

    @Test
    fun unreadableValuesBecomeNullWithoutFailingTheResponse() {
        assertEquals(listOf(null, null, null, null), applyTimes("null", "\"yesterday\"", "\"  \"", "true"))
        val dto = adapter.fromJson("""{"code":200,"data":[{"sendId":1,"recvId":2}]}""")!!.data!!.single()
        assertNull(dto.applyTime)
        // Encoding omits the null id and status, and writes the time back as plain epoch millis.
        assertEquals("""{"sendId":1,"recvId":2,"applyTime":5}""",
            moshi.adapter(FriendRequestDto::class.java).toJson(dto.copy(applyTime = 5)))
    }
}
