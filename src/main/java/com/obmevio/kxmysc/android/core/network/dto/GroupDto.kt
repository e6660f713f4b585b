/*
 * Holds one group record for the network layer: a required id and name, plus optional owner,
 * images, notice, display names, permission and status flags, member counts, a limit expiry time
 * and a nested top message.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.obmevio.kxmysc.android.core.network.adapter.ApplyTimeMillis

/**
 * Only id and name lack defaults, so any other field may be left out and reads as null; a null
 * flag is distinct from false. limitExpireTime is the only field marked with ApplyTimeMillis.
 */
data class GroupDto(
    val id: Long,
    val name: String,
    val ownerId: Long? = null,
    val headImage: String? = null,
    val headImageThumb: String? = null,
    val notice: String? = null,
    val remarkNickName: String? = null,
    val showNickName: String? = null,
    val showGroupName: String? = null,
    val remarkGroupName: String? = null,
    val isAllMuted: Boolean? = null,
    val isAllowInvite: Boolean? = null,
    val isAllowShareCard: Boolean? = null,
    val isAllowChangeNickName: Boolean? = null,
    val isAutoChangeNickName: Boolean? = null,
    val isAllowUploadImage: Boolean? = null,
    val isAllowUploadFile: Boolean? = null,
    val dissolve: Boolean? = null,
    val quit: Boolean? = null,
    val isMuted: Boolean? = null,
    val isBanned: Boolean? = null,
    val reason: String? = null,
    val isDnd: Boolean? = null,
    val isTop: Boolean? = null,
    val showGroupNumber: String? = null,
    val memberCount: Int? = null,
    val memberLimit: Int? = null,
    @ApplyTimeMillis val limitExpireTime: Long? = null,
    val topMessage: GroupTopMessageDto? = null
)
