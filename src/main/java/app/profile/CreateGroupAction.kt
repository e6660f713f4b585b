/*
 * Builds a group-creation request from the form and sends it through the view model's group API,
 * returning the server response unchanged.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.GroupDto

class CreateGroupAction(private val viewModel: GroupChatViewModel, private val form: GroupCreateUiState) {
    suspend operator fun invoke(): ApiResponse<GroupDto> {
        // Text fields are trimmed and missing image fields become empty strings, while memberLimit
        // is passed as is.
        return viewModel.groupApi.create(mapOf("name" to form.name.trim(), "headImage" to (form.headImage ?: ""), 
            "headImageThumb" to (form.headImageThumb ?: ""), "remarkGroupName" to form.remarkGroupName.trim(), "remarkNickName" to form.remarkNickName.trim(), "notice" to form.notice.trim(), "memberLimit" to form.memberLimit))
    }
}
