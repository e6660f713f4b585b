/*
 * Builds Room insert statements for five tables from one adapter class. The tableIndex fixed at
 * construction picks both the SQL text that createQuery returns and the branch of bind that copies
 * an entity's getters into the positional placeholders. Room's EntityInsertionAdapter compiles the
 * query and calls bind once for each entity it inserts, so the two switches must stay in step:
 * same index, same column count, same column order. Nullable fields become SQL NULL, and Boolean
 * fields are stored as 1 or 0, or as NULL when the Boolean itself is null.
 */
package app.database.impl;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity;
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity;
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity;
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;

/**
 * 按 tableIndex 在 createQuery / bind 中切换 5 张表的插入语句与字段绑定。
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
  /**
   * Selects the table: 0 conversation, 1 friend, 2 group_table, 3 group_member, and any other
   * value (negative too) message. createQuery and bind both switch on it, so one instance always
   * inserts into a single table.
   */
  public final int tableIndex;

  /**
   * The index is stored once and never changed, so an adapter built with 2 only ever writes
   * group_table rows, and each table needs its own instance.
   */
  public EntityInsertAdapter(RoomDatabase db, int tableIndex) {
    super(db);
    this.tableIndex = tableIndex;
  }

  /**
   * Column order here must match the positional indexes bound in bind for the same tableIndex. For
   * example, group_table has 35 columns and 35 placeholders, and updated_at is index 35.
   */
  @Override
  public final String createQuery() {
    // Each branch returns constant text for a given tableIndex, so the compiled statement can be
    // reused across inserts.
    switch (tableIndex) {
      // 15 columns, bound as indexes 1 to 15 in the matching bind branch. With OR REPLACE, a row
      // that conflicts on a unique or primary key is deleted and the new one is written in its
      // place.
      case 0:
        return "INSERT OR REPLACE INTO `conversation` (`id`,`type`,`target_id`,`title`,`avatar`,`last_message`,`last_message_type`,`last_message_time`,`unread_count`,`top`,`dnd`,`at_me`,`at_all`,`deleted`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // 13 columns, filled as indexes 1 to 13 by the friend branch of bind.
      case 1:
        return "INSERT OR REPLACE INTO `friend` (`id`,`nick_name`,`show_nick_name`,`remark_nick_name`,`head_image`,`company_name`,`is_dnd`,`is_top`,`deleted`,`online`,`online_web`,`online_app`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 2:
        return "INSERT OR REPLACE INTO `group_table` (`id`,`name`,`owner_id`,`head_image`,`head_image_thumb`,`notice`,`remark_nick_name`,`show_nick_name`,`show_group_name`,`remark_group_name`,`is_all_muted`,`is_allow_invite`,`is_allow_share_card`,`is_allow_change_nick_name`,`is_auto_change_nick_name`,`is_allow_upload_image`,`is_allow_upload_file`,`dissolve`,`quit`,`is_muted`,`is_banned`,`reason`,`is_dnd`,`is_top`,`show_group_number`,`member_count`,`member_limit`,`limit_expire_time`,`top_message_id`,`top_message_type`,`top_message_content`,`top_message_sender_id`,`top_message_sender_name`,`top_message_send_time`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // 15 columns that begin with group_id and user_id, which bind always writes as numbers
      // without a null check.
      case 3:
        return "INSERT OR REPLACE INTO `group_member` (`group_id`,`user_id`,`show_nick_name`,`remark_nick_name`,`head_image`,`company_name`,`is_manager`,`is_muted`,`quit`,`online`,`show_group_name`,`remark_group_name`,`version`,`user_name`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Unlike the other four tables, message uses OR IGNORE, so on a key conflict the new row is
      // dropped and the existing one is kept. nullif(?, 0) turns a bound local id of 0 into NULL,
      // so 5 is inserted as 5 but 0 is passed to the insert as NULL.
      default:
        return "INSERT OR IGNORE INTO `message` (`local_id`,`server_id`,`client_msg_id`,`conversation_id`,`message_type`,`status`,`sender_id`,`receive_id`,`group_id`,`raw_json`,`content_preview`,`send_time`,`created_at`,`receipt`,`receipt_ok`,`readed_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }

  /**
   * Casts entity to the class that belongs to tableIndex, so passing a FriendEntity to an adapter
   * built with 0 fails with a ClassCastException before anything is bound. Each branch returns
   * after its last column, so no branch falls through to the next.
   */
  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    switch (tableIndex) {
      case 0:
        ConversationEntity c = (ConversationEntity) entity;
        // Nullable strings and boxed numbers all follow this pattern: null binds SQL NULL,
        // otherwise the value is bound with the matching type.
        if (c.getId() == null) statement.bindNull(1); else statement.bindString(1, c.getId());
        // type, last_message_type, last_message_time, unread_count and updated_at are bound with
        // no null check.
        statement.bindLong(2, c.getType());
        if (c.getTargetId() == null) statement.bindNull(3); else statement.bindLong(3, c.getTargetId());
        if (c.getTitle() == null) statement.bindNull(4); else statement.bindString(4, c.getTitle());
        if (c.getAvatar() == null) statement.bindNull(5); else statement.bindString(5, c.getAvatar());
        if (c.getLastMessage() == null) statement.bindNull(6); else statement.bindString(6, c.getLastMessage());
        statement.bindLong(7, c.getLastMessageType());
        statement.bindLong(8, c.getLastMessageTime());
        statement.bindLong(9, c.getUnreadCount());
        // The five conversation flags are written as integers, true as 1 and false as 0, with no
        // NULL case.
        statement.bindLong(10, c.getTop() ? 1L : 0L);
        statement.bindLong(11, c.getDnd() ? 1L : 0L);
        statement.bindLong(12, c.getAtMe() ? 1L : 0L);
        statement.bindLong(13, c.getAtAll() ? 1L : 0L);
        statement.bindLong(14, c.getDeleted() ? 1L : 0L);
        statement.bindLong(15, c.getUpdatedAt());
        return;
      case 1:
        FriendEntity f = (FriendEntity) entity;
        // id is bound directly as a long with no null check, unlike the text columns after it.
        statement.bindLong(1, f.getId());
        if (f.getNickName() == null) statement.bindNull(2); else statement.bindString(2, f.getNickName());
        if (f.getShowNickName() == null) statement.bindNull(3); else statement.bindString(3, f.getShowNickName());
        if (f.getRemarkNickName() == null) statement.bindNull(4); else statement.bindString(4, f.getRemarkNickName());
        if (f.getHeadImage() == null) statement.bindNull(5); else statement.bindString(5, f.getHeadImage());
        if (f.getCompanyName() == null) statement.bindNull(6); else statement.bindString(6, f.getCompanyName());
        // Friend flags have three states: a null Boolean stays NULL, true becomes 1 and false
        // becomes 0. For example, isDnd() returning false binds 0 at index 7, while null leaves
        // index 7 NULL.
        Integer dnd = f.isDnd() == null ? null : (f.isDnd() ? 1 : 0);
        if (dnd == null) statement.bindNull(7); else statement.bindLong(7, dnd);
        Integer top = f.isTop() == null ? null : (f.isTop() ? 1 : 0);
        if (top == null) statement.bindNull(8); else statement.bindLong(8, top);
        Integer deleted = f.getDeleted() == null ? null : (f.getDeleted() ? 1 : 0);
        if (deleted == null) statement.bindNull(9); else statement.bindLong(9, deleted);
        Integer online = f.getOnline() == null ? null : (f.getOnline() ? 1 : 0);
        if (online == null) statement.bindNull(10); else statement.bindLong(10, online);
        Integer onlineWeb = f.getOnlineWeb() == null ? null : (f.getOnlineWeb() ? 1 : 0);
        if (onlineWeb == null) statement.bindNull(11); else statement.bindLong(11, onlineWeb);
        Integer onlineApp = f.getOnlineApp() == null ? null : (f.getOnlineApp() ? 1 : 0);
        if (onlineApp == null) statement.bindNull(12); else statement.bindLong(12, onlineApp);
        // updated_at is the last of the 13 placeholders and is always bound.
        statement.bindLong(13, f.getUpdatedAt());
        return;
      case 2:
        GroupEntity g = (GroupEntity) entity;
        // The group id is bound at index 1 with no null check, while the owner id and the columns
        // after it use the null-or-value pattern.
        statement.bindLong(1, g.getId());
        if (g.getName() == null) statement.bindNull(2); else statement.bindString(2, g.getName());
        if (g.getOwnerId() == null) statement.bindNull(3); else statement.bindLong(3, g.getOwnerId());
        if (g.getHeadImage() == null) statement.bindNull(4); else statement.bindString(4, g.getHeadImage());
        if (g.getHeadImageThumb() == null) statement.bindNull(5); else statement.bindString(5, g.getHeadImageThumb());
        if (g.getNotice() == null) statement.bindNull(6); else statement.bindString(6, g.getNotice());
        if (g.getRemarkNickName() == null) statement.bindNull(7); else statement.bindString(7, g.getRemarkNickName());
        if (g.getShowNickName() == null) statement.bindNull(8); else statement.bindString(8, g.getShowNickName());
        if (g.getShowGroupName() == null) statement.bindNull(9); else statement.bindString(9, g.getShowGroupName());
        if (g.getRemarkGroupName() == null) statement.bindNull(10); else statement.bindString(10, g.getRemarkGroupName());
        // Indexes 11 to 21, 23 and 24 hold the group's Boolean settings and states, each mapped
        // null to NULL, true to 1 and false to 0.
        Integer allMuted = g.isAllMuted() == null ? null : (g.isAllMuted() ? 1 : 0);
        if (allMuted == null) statement.bindNull(11); else statement.bindLong(11, allMuted);
        Integer allowInvite = g.isAllowInvite() == null ? null : (g.isAllowInvite() ? 1 : 0);
        if (allowInvite == null) statement.bindNull(12); else statement.bindLong(12, allowInvite);
        Integer allowShareCard = g.isAllowShareCard() == null ? null : (g.isAllowShareCard() ? 1 : 0);
        if (allowShareCard == null) statement.bindNull(13); else statement.bindLong(13, allowShareCard);
        Integer allowChange = g.isAllowChangeNickName() == null ? null : (g.isAllowChangeNickName() ? 1 : 0);
        if (allowChange == null) statement.bindNull(14); else statement.bindLong(14, allowChange);
        Integer autoChange = g.isAutoChangeNickName() == null ? null : (g.isAutoChangeNickName() ? 1 : 0);
        if (autoChange == null) statement.bindNull(15); else statement.bindLong(15, autoChange);
        Integer allowUploadImage = g.isAllowUploadImage() == null ? null : (g.isAllowUploadImage() ? 1 : 0);
        if (allowUploadImage == null) statement.bindNull(16); else statement.bindLong(16, allowUploadImage);
        Integer allowUploadFile = g.isAllowUploadFile() == null ? null : (g.isAllowUploadFile() ? 1 : 0);
        if (allowUploadFile == null) statement.bindNull(17); else statement.bindLong(17, allowUploadFile);
        Integer dissolve = g.getDissolve() == null ? null : (g.getDissolve() ? 1 : 0);
        if (dissolve == null) statement.bindNull(18); else statement.bindLong(18, dissolve);
        Integer quit = g.getQuit() == null ? null : (g.getQuit() ? 1 : 0);
        if (quit == null) statement.bindNull(19); else statement.bindLong(19, quit);
        Integer isMuted = g.isMuted() == null ? null : (g.isMuted() ? 1 : 0);
        if (isMuted == null) statement.bindNull(20); else statement.bindLong(20, isMuted);
        Integer banned = g.isBanned() == null ? null : (g.isBanned() ? 1 : 0);
        if (banned == null) statement.bindNull(21); else statement.bindLong(21, banned);
        // reason sits between is_banned and is_dnd in the column list, so it is bound as text at
        // index 22, in the middle of the run of flags.
        if (g.getReason() == null) statement.bindNull(22); else statement.bindString(22, g.getReason());
        Integer dnd2 = g.isDnd() == null ? null : (g.isDnd() ? 1 : 0);
        if (dnd2 == null) statement.bindNull(23); else statement.bindLong(23, dnd2);
        Integer top2 = g.isTop() == null ? null : (g.isTop() ? 1 : 0);
        if (top2 == null) statement.bindNull(24); else statement.bindLong(24, top2);
        // show_group_number is bound as a string through bindString, not as a long.
        if (g.getShowGroupNumber() == null) statement.bindNull(25); else statement.bindString(25, g.getShowGroupNumber());
        if (g.getMemberCount() == null) statement.bindNull(26); else statement.bindLong(26, g.getMemberCount());
        if (g.getMemberLimit() == null) statement.bindNull(27); else statement.bindLong(27, g.getMemberLimit());
        if (g.getLimitExpireTime() == null) statement.bindNull(28); else statement.bindLong(28, g.getLimitExpireTime());
        // Indexes 29 to 34 hold the pinned top-message fields, and each one can be NULL
        // independently of the others.
        if (g.getTopMessageId() == null) statement.bindNull(29); else statement.bindLong(29, g.getTopMessageId());
        if (g.getTopMessageType() == null) statement.bindNull(30); else statement.bindLong(30, g.getTopMessageType());
        if (g.getTopMessageContent() == null) statement.bindNull(31); else statement.bindString(31, g.getTopMessageContent());
        if (g.getTopMessageSenderId() == null) statement.bindNull(32); else statement.bindLong(32, g.getTopMessageSenderId());
        if (g.getTopMessageSenderName() == null) statement.bindNull(33); else statement.bindString(33, g.getTopMessageSenderName());
        if (g.getTopMessageSendTime() == null) statement.bindNull(34); else statement.bindLong(34, g.getTopMessageSendTime());
        statement.bindLong(35, g.getUpdatedAt());
        return;
      case 3:
        GroupMemberEntity gm = (GroupMemberEntity) entity;
        // group_id and user_id are always bound as numbers and come first, ahead of the nullable
        // profile fields.
        statement.bindLong(1, gm.getGroupId());
        statement.bindLong(2, gm.getUserId());
        if (gm.getShowNickName() == null) statement.bindNull(3); else statement.bindString(3, gm.getShowNickName());
        if (gm.getRemarkNickName() == null) statement.bindNull(4); else statement.bindString(4, gm.getRemarkNickName());
        if (gm.getHeadImage() == null) statement.bindNull(5); else statement.bindString(5, gm.getHeadImage());
        if (gm.getCompanyName() == null) statement.bindNull(6); else statement.bindString(6, gm.getCompanyName());
        // Member flags at indexes 7 to 10 use the same three-state mapping as the friend and group
        // branches.
        Integer isManager = gm.isManager() == null ? null : (gm.isManager() ? 1 : 0);
        if (isManager == null) statement.bindNull(7); else statement.bindLong(7, isManager);
        Integer memberMuted = gm.isMuted() == null ? null : (gm.isMuted() ? 1 : 0);
        if (memberMuted == null) statement.bindNull(8); else statement.bindLong(8, memberMuted);
        Integer memberQuit = gm.getQuit() == null ? null : (gm.getQuit() ? 1 : 0);
        if (memberQuit == null) statement.bindNull(9); else statement.bindLong(9, memberQuit);
        Integer memberOnline = gm.getOnline() == null ? null : (gm.getOnline() ? 1 : 0);
        if (memberOnline == null) statement.bindNull(10); else statement.bindLong(10, memberOnline);
        if (gm.getShowGroupName() == null) statement.bindNull(11); else statement.bindString(11, gm.getShowGroupName());
        if (gm.getRemarkGroupName() == null) statement.bindNull(12); else statement.bindString(12, gm.getRemarkGroupName());
        // version is a nullable number, bound with bindLong when it is present.
        if (gm.getVersion() == null) statement.bindNull(13); else statement.bindLong(13, gm.getVersion());
        if (gm.getUserName() == null) statement.bindNull(14); else statement.bindString(14, gm.getUserName());
        statement.bindLong(15, gm.getUpdatedAt());
        return;
      default:
        // Any tableIndex other than 0 to 3, negative values included, reaches this branch and is
        // treated as a MessageEntity.
        MessageEntity m = (MessageEntity) entity;
        // The local id is always bound as it is; a value of 0 is turned into NULL later, by nullif
        // inside the SQL.
        statement.bindLong(1, m.getLocalId());
        if (m.getServerId() == null) statement.bindNull(2); else statement.bindLong(2, m.getServerId());
        if (m.getClientMsgId() == null) statement.bindNull(3); else statement.bindString(3, m.getClientMsgId());
        if (m.getConversationId() == null) statement.bindNull(4); else statement.bindString(4, m.getConversationId());
        // message_type, status, send_time and created_at are bound as plain longs with no null
        // handling.
        statement.bindLong(5, m.getMessageType());
        statement.bindLong(6, m.getStatus());
        if (m.getSenderId() == null) statement.bindNull(7); else statement.bindLong(7, m.getSenderId());
        if (m.getReceiveId() == null) statement.bindNull(8); else statement.bindLong(8, m.getReceiveId());
        if (m.getGroupId() == null) statement.bindNull(9); else statement.bindLong(9, m.getGroupId());
        if (m.getRawJson() == null) statement.bindNull(10); else statement.bindString(10, m.getRawJson());
        if (m.getContentPreview() == null) statement.bindNull(11); else statement.bindString(11, m.getContentPreview());
        statement.bindLong(12, m.getSendTime());
        statement.bindLong(13, m.getCreatedAt());
        // receipt and receipt_ok are nullable Booleans: null binds NULL, otherwise 1 or 0, the
        // same mapping as the other flags but written inline.
        if (m.getReceipt() == null) statement.bindNull(14); else statement.bindLong(14, m.getReceipt() ? 1 : 0);
        if (m.getReceiptOk() == null) statement.bindNull(15); else statement.bindLong(15, m.getReceiptOk() ? 1 : 0);
        // readed_count is the 16th and final placeholder.
        if (m.getReadedCount() == null) statement.bindNull(16); else statement.bindLong(16, m.getReadedCount());
        return;
    }
  }
}
