/*
 * Holds the text of two legal documents as ordered lists of PolicySection values, each a heading
 * plus its paragraphs, and renders one of them as a full-screen scrolling page.
 * PolicyDocumentRoute picks both the list and the page title from one string flag. It then draws a
 * back button that only calls the caller's onBack, a heading, and a LazyColumn with one item per
 * section index. The lists are top-level values, so every call shares them, and their order is the
 * display order.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Section numbers are written into the title strings, so adding or reordering entries means
 * renumbering the titles by hand; the list holds 12 sections.
 */
val userAgreement = listOf(
    PolicySection("一、特别提示", listOf(
        "感谢您选择「趣开心」。本应用定位为职场人士的轻休闲与情绪陪伴助手，提供 AI 助手、私信倾诉、树洞群组、倾听者、摸鱼广场与信箱等功能。",
        "在您注册或使用服务前，请认真阅读本协议。您勾选同意或实际使用服务，即视为已阅读并接受本协议全部条款。",
    )),
    PolicySection("二、协议主体与定义", listOf(
        "服务提供方为独立开发者（个人）「趣开心」。",
        "用户内容是指您上传、发布、传输的文本、图片、语音、文件等内容。",
        "倾听者为好友体系称呼，树洞为群组称呼，回声/低语为消息称呼。",
    )),
    PolicySection("三、账号注册与登录", listOf(
        "您应使用本人合法持有的信息完成注册或绑定，不得使用他人信息注册或绕过安全校验。",
        "请妥善保管账号与密码。因账号泄露造成损失，在法律允许范围内由用户自行承担。",
    )),
    PolicySection("四、服务内容与功能模块", listOf(
        "本应用提供 AI 助手、私信倾诉、树洞群组、倾听者、摸鱼广场、系统通知等能力。",
        "具体功能以客户端实际展示为准，部分功能依赖网络和第三方服务，可用性可能受环境影响。",
    )),
    PolicySection("五、用户行为规范与零容忍政策", listOf(
        "禁止发布违法、暴力、色情、骚扰、欺诈、仇恨言论或侵害他人权益内容。",
        "对辱骂、欺凌、歧视、煽动暴力、色情低俗等违规内容采取零容忍处理，必要时配合执法机关。",
    )),
    PolicySection("六、举报与审核机制", listOf(
        "您可在帖子、私信、树洞内容中发起举报或在黑名单管理中屏蔽用户。",
        "平台承诺在 24 小时内审核并响应举报，涉及紧急情形优先处理。",
    )),
    PolicySection("七、用户内容（UGC）的所有权与许可", listOf(
        "您对上传内容享有所有权与著作权。",
        "为提供服务，您授予平台在服务内进行存储、传输、展示、备份与合规审核的必要许可。",
    )),
    PolicySection("八、AI 服务声明", listOf(
        "AI 能力由第三方模型提供并经腾讯云接入，相关输入通过加密通道传输。",
        "AI 输出仅供参考，不构成医疗、法律、财务等专业意见。",
    )),
    PolicySection("九、隐私与未成年人保护", listOf(
        "个人信息处理遵循隐私政策，未成年人应在监护人指导下使用服务。",
    )),
    PolicySection("十、账号注销", listOf(
        "您可在应用内发起账号注销，注销后相关资料与记录将按规则清理，操作不可撤销。",
    )),
    PolicySection("十一、免责声明与争议处理", listOf(
        "因不可抗力、网络故障、第三方服务异常等导致的中断，平台将在合理范围内尽力修复。",
        "争议应优先协商处理，协商不成可依法通过司法途径解决。",
    )),
    PolicySection("十二、联系我们", listOf("联系邮箱：support@mail.example。用户协议、内容举报、账号申诉、隐私投诉等事项统一受理。")),
)

/**
 * Opens with an unnumbered summary section followed by numbered ones, 10 sections in all; the
 * numbering is kept by hand as in userAgreement.
 */
val privacyPolicy = listOf(
    PolicySection("摘要", listOf(
        "我们收集账号信息、必要设备信息与您主动发布的内容，仅用于提供服务与安全保障。",
        "我们不会将个人信息用于与本产品无关的营销，也不会出售您的个人信息。",
    )),
    PolicySection("一、我们收集哪些信息", listOf(
        "注册登录场景会涉及用户名、密码、手机号或邮箱等信息。",
        "通讯与社区场景会涉及您主动提交的文本、图片、语音、文件等内容。",
        "AI 功能会处理您输入的文本用于生成回复。",
    )),
    PolicySection("二、我们如何使用这些信息", listOf(
        "用于提供登录、私信、树洞、广场、AI 工具等核心功能。",
        "用于账号安全防护、异常行为识别、客服与申诉处理。",
    )),
    PolicySection("三、我们申请的设备权限", listOf(
        "按需申请麦克风、摄像头、相册、通知等权限，关闭后仅影响对应功能。",
        "不会申请定位、通讯录等与本应用功能无关的权限。",
    )),
    PolicySection("四、第三方 SDK 与服务", listOf("集成 uni-app 与 AI 服务相关能力，均用于提供必要产品功能。")),
    PolicySection("五、信息存储与安全", listOf(
        "数据存储于中国境内，采用 HTTPS/WSS 加密传输与最小权限控制。",
        "账号注销后按规则执行数据删除与备份清理。",
    )),
    PolicySection("六、共享、转让、公开披露", listOf("仅在法律要求、用户授权或功能必要场景下共享，不会出售个人信息。")),
    PolicySection("七、您的权利", listOf("您可查询、更正、删除个人信息，撤回授权，发起注销与投诉申诉。")),
    PolicySection("八、未成年人保护", listOf("未成年人应在监护人指导下使用，监护人可代为行使相关权利。")),
    PolicySection("九、联系我们", listOf("个人信息保护与投诉受理邮箱：support@mail.example。")),
)

// Shows the privacy policy when policyType is "privacy", otherwise the user agreement.
@Composable
fun PolicyDocumentRoute(policyType: String, onBack: () -> Unit) {
    // The match is exact and case-sensitive: only "privacy" selects the policy, while "Privacy",
    // an empty string or any unknown value falls back to the user agreement instead of failing.
    val isPrivacy = policyType == "privacy"
    val title = if (isPrivacy) "隐私政策" else "用户协议"
    // Title and sections come from the same flag, so the heading always matches the list shown.
    val sections = if (isPrivacy) privacyPolicy else userAgreement

    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.background) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The button and title sit in the Column outside the LazyColumn, so they stay fixed
            // while the sections scroll.
            TextButton(onClick = onBack) { Text("返回", color = AppColors.primary) }
            Text(title, style = MaterialTheme.typography.headlineSmall, color = AppColors.textPrimary, modifier = Modifier.padding(horizontal = 16.dp))
            // Each section is one lazy item: its title, then its paragraphs (LazyItemsContent).
            val sectionContent = LazyItemsContent(sections)
            // fillMaxSize here takes the height left after the button and title, which gives the
            // list a bounded height it can scroll within. The 16.dp horizontal padding lines up
            // with the title.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // items(count) yields indices 0 until sections.size, for example 0..9 for
                // privacyPolicy, and an empty list yields no items. Each call passes the
                // LazyItemScope receiver explicitly along with the index.
                items(sections.size) { index -> sectionContent(this, index) }
            }
        }
    }
}
