/*
 * stubs/server — a plain stand-in for the outside AI service behind the /ai/ endpoints: no model is
 * called; each answer is computed from the request's text by fixed rules (echo and templates for
 * chat, high-EQ rephrasing by tone, meeting summary and weekly report by splitting the text into
 * sentences, interview tips and a leave note filled with the text). Replies are {content}.
 */
package stubs.server

private fun sentences(text: String): List<String> =
    text.split(Regex("[。！？!?；;\\n]+")).map { it.trim().trimStart('-', '*', '•', ' ') }.filter { it.isNotEmpty() }

private fun numbered(items: List<String>) = items.mapIndexed { i, s -> "${i + 1}. $s" }.joinToString("\n")

fun Router.aiRoutes() {
    fun Call.input(): String = str("text")?.trim()?.takeIf { it.isNotEmpty() } ?: fail("请输入内容")

    post("/ai/chat") {
        @Suppress("UNCHECKED_CAST")
        val messages = (body["messages"] as? List<Map<String, Any?>>).orEmpty()
        val question = messages.lastOrNull { it["role"] == "user" }?.get("content")?.toString()?.trim()
            ?.takeIf { it.isNotEmpty() } ?: fail("请输入内容")
        val points = sentences(question)
        mapOf("content" to buildString {
            append("你问的是：「$question」。\n")
            if (points.size > 1) append("我把它拆成 ${points.size} 点来看：\n${numbered(points)}\n")
            append("（本地替身回复：未接入真实 AI，本轮共 ${messages.size} 条消息，你的问题 ${question.length} 个字。）")
        })
    }

    post("/ai/high-eq") {
        val text = input()
        val (open, close) = when (int("tone") ?: 0) {
            1 -> "哈哈，" to "，你说是不是这个理儿～"
            2 -> "您好，" to "。如有不妥之处，还请多多包涵。"
            3 -> "亲爱的，" to "，我一直都在，我们一起想办法。"
            else -> "我理解你的想法，" to "。我们可以一起找个更好的办法。"
        }
        mapOf("content" to open + sentences(text).joinToString("，") + close)
    }

    post("/ai/meeting-summary") {
        val points = sentences(input())
        mapOf("content" to "会议纪要\n一、讨论要点\n${numbered(points.take(8))}\n二、待办事项\n" +
            numbered(points.filter { Regex("需要|负责|完成|跟进|下周|截止").containsMatchIn(it) }.ifEmpty { listOf("根据以上要点明确负责人与截止时间") }))
    }

    post("/ai/weekly-report") {
        val points = sentences(input())
        val formal = (str("style") ?: "").let { it.contains("正式") || it == "1" }
        mapOf("content" to (if (formal) "工作周报\n" else "本周小结\n") + numbered(points) +
            "\n\n共 ${points.size} 项内容，下周将继续推进未完成事项。")
    }

    post("/ai/interview-coach") {
        val text = input()
        val points = sentences(text)
        mapOf("content" to "面试准备建议（依据你提供的 ${text.length} 字内容）：\n" +
            numbered(points.take(5).map { "围绕「$it」准备一个 STAR 案例：情境、任务、行动、结果" }) +
            "\n回答时先给结论，再讲过程，最后用数据说明结果。")
    }

    post("/ai/leave-note") {
        val text = input()
        mapOf("content" to "请假条\n尊敬的领导：\n　　您好！因$text，特向您请假，请假期间工作已做好安排，望批准。\n此致\n敬礼！")
    }
}
