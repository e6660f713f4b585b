/*
 * Loops forever, posting random tips through the shared MutableState values that the UI reads.
 * After a 12 s start delay, each cycle has about a 60% chance to pick a work or leisure tip, show
 * it for 4.5 s and hide it. The loop ends when the calling coroutine is cancelled, since delay
 * then throws.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.random.Random

/**
 * 界面后台任务：随机切换偏工作/偏休闲提示语（4.5s 显示，12s 间隔）。
 */
private class TipRotationJob(
    private val hourState: MutableState<Int>,
    private val minuteState: MutableState<Int>,
    private val messageState: MutableState<String>,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun run() {
        val workTips =
            listOf(
                "再坚持一下，夕阳在等你 🌇",
                "工作是公司的，命是自己的 🍃",
                "深呼吸，烦恼随风去 🌬️",
                "小鹿在陪你一起倒数哦 🦌",
                "想想今晚吃什么 🍱",
                "快结束了，今天你也辛苦啦 ✨",
            )
        val leisureTips =
            listOf(
                "今晚想吃什么？先想好再下楼 🍜",
                "关掉工作群，属于你的时间到了 🔕",
                "去散个步，夜风很治愈 🌙",
                "给自己买束花吧，犒劳一下 🌸",
            )

        delay(12000)
        while (true) {
            // nextFloat lies in [0, 1), so for example 0.35 skips the tip and goes straight to the
            // next 12 s wait.
            if (Random.nextFloat() > 0.4f) {
                val now = LocalDateTime.now()
                // The hour and minute are read fresh each cycle. work is true when today at that
                // hour and minute, passed through B0.a_2's C and then D, still lies after now.
                val work =
                    B0.a_2
                        .C(now.withHour(hourState.value).withMinute(minuteState.value))
                        .let { B0.a_2.D(it) }
                        .let { ChronoUnit.SECONDS.between(now, it) > 0 }
                messageState.value = if (work) workTips.random() else leisureTips.random()
                visibleState.value = true
                // A shown tip makes the cycle 4.5 s plus 12 s, so consecutive tips are at least
                // 16.5 s apart.
                delay(4500)
                visibleState.value = false
            }
            delay(12000)
        }
    }
}
