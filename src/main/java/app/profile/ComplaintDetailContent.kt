/*
 * Renders a complaint's detail view. Numeric codes from the DTO are first mapped to fixed display
 * labels, then laid out in a column: a header row, a summary line and four labelled rows. The
 * complaint status decides which timestamp and which summary text appear. A second composable
 * reuses the target-type mapping to draw a small tag in report list rows.
 */
package app.profile

import androidx.compose.material3.Text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto
import app.theme.AppColors

@Composable
internal fun ComplaintDetailContent(complaint: ComplaintDto) {
    // A null status becomes 0, so only an explicit 1 counts as pending; every other value,
    // including null, takes the resolved branch below.
    val status = complaint.status ?: 0
    val typeName = when (complaint.targetType) {
        1 -> "用户"
        2 -> "树洞"
        else -> "其他"
    }
    // Code 99 has its own label; any other unlisted code, or a null type, gets the fallback label.
    val reasonName = when (complaint.type) {
        1 -> "骚扰 / 恶意刷屏"
        2 -> "散布谣言 / 虚假信息"
        3 -> "侮辱 / 歧视他人"
        4 -> "色情 / 低俗内容"
        5 -> "广告 / 垃圾信息"
        6 -> "违法 / 危险内容"
        99 -> "其他"
        else -> "未知"
    }
    // For a resolved complaint the label comes from resolvedType. For example, status 2 with
    // resolvedType 3 picks the third label, while a null or unlisted resolvedType gets the generic
    // handled label.
    val statusName = if (status == 1) {
        "审核中"
    } else {
        when (complaint.resolvedType) {
            1 -> "核实并处理"
            2 -> "未核实"
            3 -> "投诉内容不涉及违规"
            4 -> "其他"
            else -> "已处理"
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = statusName,
                color = AppColors.Primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A pending complaint shows its creation time, and a resolved one shows its resolution
            // time; a null time renders as an empty string.
            Text(
                text = if (status == 1) complaint.createTime.orEmpty() else complaint.resolvedTime.orEmpty(),
                color = AppColors.TextHint,
                fontSize = 11.sp,
            )
        }
        // The elvis sits inside the else branch, so the fixed completion text is used only for a
        // resolved complaint whose resolvedSummary is null.
        Text(
            text = if (status == 1) "我们正在核实该举报，请耐心等待反馈。" else complaint.resolvedSummary ?: "已处理完成",
            color = AppColors.TextBody,
            fontSize = 13.sp,
            modifier = Modifier.padding(top = 8.dp),
        )
        DetailRow("对象类型", typeName)
        DetailRow("对象名称", complaint.targetName.orEmpty())
        DetailRow("举报原因", reasonName)
        DetailRow("发起时间", complaint.createTime.orEmpty())
    }
}

// 举报记录行中的对象类型标签
@Composable
internal fun ReportTargetTypeTag(complaint: ComplaintDto) {
    // This duplicates the target-type mapping in ComplaintDetailContent, so both must change
    // together when a type code is added.
    val typeName = when (complaint.targetType) {
        1 -> "用户"
        2 -> "树洞"
        else -> "其他"
    }
    Text(
        text = typeName,
        color = AppColors.Primary,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
