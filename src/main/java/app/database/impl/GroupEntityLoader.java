/*
 * Runs a prepared Room query against the group table and maps each cursor row into a GroupEntity
 * with 35 constructor arguments. The kind given at construction decides what call() returns: a
 * list of every row, or only the first row or null. Every path opens its own cursor through
 * DBUtil.query on the DAO's database, looks up all 35 column indexes, converts the row's values,
 * and closes the cursor in a finally block. The shared RoomSQLiteQuery is released at one of two
 * points. For kind 1 it is released right after the single read; for kinds 0 and 2 it is released
 * in finalize().
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable wrapper that holds one query and one DAO, so the same read can be handed to whatever
 * executes Callables; its result type is Object because the list and single-row modes return
 * different types.
 */
public final class GroupEntityLoader implements Callable {
    // 0: all rows as a list, 1: first row (query released afterwards), otherwise: first row
    public final int kind;
    /**
     * Prepared statement shared by every call() on this instance; only loadFirstGroup and finalize
     * ever release it.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is used here, as the target of each DBUtil.query call.
     */
    public final GroupDaoImpl dao;

    /**
     * Stores the arguments without checking them; a kind other than 0 or 1 selects the inline
     * first-row branch of call().
     */
    public GroupEntityLoader(GroupDaoImpl dao, RoomSQLiteQuery query, int type) {
        this.kind = type;
        this.dao = dao;
        this.query = query;
    }

    @Override  // java.util.concurrent.Callable
    public Object call() {
        // Dispatches on kind each time call() runs. Kind 0 returns an ArrayList, never null. Kind
        // 1 returns a GroupEntity or null and releases the query. Any other value returns a
        // GroupEntity or null and keeps the query for later calls.
        switch (kind) {
            case 0:
                return loadAllGroups();
            case 1:
                return loadFirstGroup();
            default:
                // Opens a fresh cursor for this call. The cursor is closed in the finally below,
                // but the query is not released there, so this branch can run again on the same
                // instance.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);

                try {
                    // Each lookup throws if the result set lacks that column, so a query that
                    // omits any of these 35 names fails here before a row is read. The finally
                    // still closes the cursor in that case.
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ownIdx = CursorUtil.getColumnIndexOrThrow(cursor, "owner_id");
                    int avatarIdx = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
                    int thumbIdx = CursorUtil.getColumnIndexOrThrow(cursor, "head_image_thumb");
                    int noticeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
                    int remarkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
                    int showNickIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
                    int showGroupNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_name");
                    int remarkGroupIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remark_group_name");
                    int mutedAllIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_all_muted");
                    int allowInviteIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_invite");
                    int allowShareIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_share_card");
                    int allowChangeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_change_nick_name");
                    int autoChangeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_auto_change_nick_name");
                    int allowUploadImageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_upload_image");
                    int allowUploadFileIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_upload_file");
                    int dissolvedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "dissolve");
                    int quitedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "quit");
                    int mutedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
                    int bannedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_banned");
                    int banReasonIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int dndIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_dnd");
                    int topIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_top");
                    int gnumIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_number");
                    int memberCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "member_count");
                    int memberLimitIdx = CursorUtil.getColumnIndexOrThrow(cursor, "member_limit");
                    int limitExpireIdx = CursorUtil.getColumnIndexOrThrow(cursor, "limit_expire_time");
                    int topMsgIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_id");
                    int topMsgTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_type");
                    int topMsgContIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_content");
                    int topMsgSenderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_sender_id");
                    int topMsgSenderNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_sender_name");
                    int topMsgSendTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_send_time");
                    int updateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // Declared before the row check and left null unless top_message_send_time
                    // holds a value.
                    Long topMessageSendTime = null;
                    // Reads only the first row; further rows are ignored. With no rows the method
                    // falls through to return null.
                    if(cursor.moveToFirst()) {
                        // id and updated_at are the only columns read as primitive longs with no
                        // isNull check; every other column keeps SQL NULL as a Java null.
                        long id = cursor.getLong(idIdx);
                        String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                        Long ownerId = cursor.isNull(ownIdx) ? null : cursor.getLong(ownIdx);
                        String headImage = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                        String headImageThumb = cursor.isNull(thumbIdx) ? null : cursor.getString(thumbIdx);
                        String notice = cursor.isNull(noticeIdx) ? null : cursor.getString(noticeIdx);
                        String remarkNickName = cursor.isNull(remarkIdx) ? null : cursor.getString(remarkIdx);
                        String showNickName = cursor.isNull(showNickIdx) ? null : cursor.getString(showNickIdx);
                        String showGroupName = cursor.isNull(showGroupNameIdx) ? null : cursor.getString(showGroupNameIdx);
                        String remarkGroupName = cursor.isNull(remarkGroupIdx) ? null : cursor.getString(remarkGroupIdx);
                        // Stays null unless is_top is non-NULL, so the entity can tell an unset
                        // flag apart from false.
                        Boolean isTop = null;
                        // Integer flag columns become a three-state Boolean: NULL gives null, 0
                        // gives false, and any other value gives true (for example 2 or -1 both
                        // give true).
                        Integer allMutedRaw = cursor.isNull(mutedAllIdx) ? null : cursor.getInt(mutedAllIdx);
                        boolean topFlag = false;
                        Boolean isAllMuted = allMutedRaw == null ? null : Boolean.valueOf(allMutedRaw.intValue() != 0);
                        Integer allowInviteRaw = cursor.isNull(allowInviteIdx) ? null : cursor.getInt(allowInviteIdx);
                        Boolean isAllowInvite = allowInviteRaw == null ? null : Boolean.valueOf(allowInviteRaw.intValue() != 0);
                        Integer allowShareRaw = cursor.isNull(allowShareIdx) ? null : cursor.getInt(allowShareIdx);
                        Boolean isAllowShareCard = allowShareRaw == null ? null : Boolean.valueOf(allowShareRaw.intValue() != 0);
                        Integer allowChangeRaw = cursor.isNull(allowChangeIdx) ? null : cursor.getInt(allowChangeIdx);
                        Boolean isAllowChangeNickName = allowChangeRaw == null ? null : Boolean.valueOf(allowChangeRaw.intValue() != 0);
                        Integer autoChangeRaw = cursor.isNull(autoChangeIdx) ? null : cursor.getInt(autoChangeIdx);
                        Boolean isAutoChangeNickName = autoChangeRaw == null ? null : Boolean.valueOf(autoChangeRaw.intValue() != 0);
                        Integer uploadImageRaw = cursor.isNull(allowUploadImageIdx) ? null : cursor.getInt(allowUploadImageIdx);
                        Boolean isAllowUploadImage = uploadImageRaw == null ? null : Boolean.valueOf(uploadImageRaw.intValue() != 0);
                        Integer uploadFileRaw = cursor.isNull(allowUploadFileIdx) ? null : cursor.getInt(allowUploadFileIdx);
                        Boolean isAllowUploadFile = uploadFileRaw == null ? null : Boolean.valueOf(uploadFileRaw.intValue() != 0);
                        Integer dissolveRaw = cursor.isNull(dissolvedIdx) ? null : cursor.getInt(dissolvedIdx);
                        Boolean dissolve = dissolveRaw == null ? null : Boolean.valueOf(dissolveRaw.intValue() != 0);
                        Integer quitRaw = cursor.isNull(quitedIdx) ? null : cursor.getInt(quitedIdx);
                        Boolean quit = quitRaw == null ? null : Boolean.valueOf(quitRaw.intValue() != 0);
                        Integer mutedRaw = cursor.isNull(mutedIdx) ? null : cursor.getInt(mutedIdx);
                        Boolean isMuted = mutedRaw == null ? null : Boolean.valueOf(mutedRaw.intValue() != 0);
                        Integer bannedRaw = cursor.isNull(bannedIdx) ? null : cursor.getInt(bannedIdx);
                        Boolean isBanned = bannedRaw == null ? null : Boolean.valueOf(bannedRaw.intValue() != 0);
                        String reason = cursor.isNull(banReasonIdx) ? null : cursor.getString(banReasonIdx);
                        Integer dndRaw = cursor.isNull(dndIdx) ? null : cursor.getInt(dndIdx);
                        Boolean isDnd = dndRaw == null ? null : Boolean.valueOf(dndRaw.intValue() != 0);
                        // is_top is converted the same way as the other flags but through topFlag.
                        // NULL leaves isTop null, 0 gives false, and a value such as 1 sets
                        // topFlag and gives true.
                        Integer topRaw = cursor.isNull(topIdx) ? null : cursor.getInt(topIdx);
                        if(topRaw != null) {
                            if(topRaw.intValue() != 0) {
                                topFlag = true;
                            }

                            isTop = Boolean.valueOf(topFlag);
                        }

                        // show_group_number is read as text, not as a number.
                        String showGroupNumber = cursor.isNull(gnumIdx) ? null : cursor.getString(gnumIdx);
                        Integer memberCount = cursor.isNull(memberCountIdx) ? null : cursor.getInt(memberCountIdx);
                        Integer memberLimit = cursor.isNull(memberLimitIdx) ? null : cursor.getInt(memberLimitIdx);
                        Long limitExpireTime = cursor.isNull(limitExpireIdx) ? null : cursor.getLong(limitExpireIdx);
                        Long topMessageId = cursor.isNull(topMsgIdIdx) ? null : cursor.getLong(topMsgIdIdx);
                        Integer topMessageType = cursor.isNull(topMsgTypeIdx) ? null : cursor.getInt(topMsgTypeIdx);
                        String topMessageContent = cursor.isNull(topMsgContIdx) ? null : cursor.getString(topMsgContIdx);
                        Long topMessageSenderId = cursor.isNull(topMsgSenderIdx) ? null : cursor.getLong(topMsgSenderIdx);
                        String topMessageSenderName = cursor.isNull(topMsgSenderNameIdx) ? null : cursor.getString(topMsgSenderNameIdx);
                        // Same NULL handling as the neighbouring columns, written as an if because
                        // the variable was declared before the row check.
                        if(!cursor.isNull(topMsgSendTimeIdx)) {
                            topMessageSendTime = cursor.getLong(topMsgSendTimeIdx);
                        }

                        // Read last, just before construction; its position in the argument list
                        // is also last.
                        long updatedAt = cursor.getLong(updateIdx);

                        // Argument order must match the GroupEntity constructor exactly. Most
                        // neighbours share a type (many Boolean, String and Long arguments in a
                        // row), so a swapped pair would still compile but store values in the
                        // wrong fields.
                        return new GroupEntity(id, name, ownerId, headImage, headImageThumb, notice, remarkNickName, showNickName, showGroupName, remarkGroupName, isAllMuted, isAllowInvite, isAllowShareCard, isAllowChangeNickName, isAutoChangeNickName, isAllowUploadImage, isAllowUploadFile, dissolve, quit, isMuted, isBanned, reason, isDnd, isTop, showGroupNumber, memberCount, memberLimit, limitExpireTime, topMessageId, topMessageType, topMessageContent, topMessageSenderId, topMessageSenderName, topMessageSendTime, updatedAt);
                    }

                    // No row matched, so the result is null and not an empty entity.
                    return null;
                }
                finally {
                    // Closes the cursor on every exit, including a return from inside the row
                    // check and an exception from a column lookup.
                    cursor.close();
                }
        }
    }

    /**
     * Kind 0 mode. Maps every row of the result into a list and leaves the query unreleased, so
     * later calls can run it again until finalize() releases it.
     */
    private Object loadAllGroups() {
        // A new cursor is opened on each call, so each call reflects the table's current contents.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);

        try {
            // Same 35 column lookups as the other modes. A missing column throws before the list
            // is created, and the finally still closes the cursor.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int ownIdx = CursorUtil.getColumnIndexOrThrow(cursor, "owner_id");
            int avatarIdx = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
            int thumbIdx = CursorUtil.getColumnIndexOrThrow(cursor, "head_image_thumb");
            int noticeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int remarkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
            int showNickIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
            int showGroupNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_name");
            int remarkGroupIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remark_group_name");
            int mutedAllIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_all_muted");
            int allowInviteIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_invite");
            int allowShareIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_share_card");
            int allowChangeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_change_nick_name");
            int autoChangeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_auto_change_nick_name");
            int allowUploadImageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_upload_image");
            int allowUploadFileIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_upload_file");
            int dissolvedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "dissolve");
            int quitedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "quit");
            int mutedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
            int bannedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_banned");
            int banReasonIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int dndIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_dnd");
            int topIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_top");
            int gnumIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_number");
            int memberCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "member_count");
            int memberLimitIdx = CursorUtil.getColumnIndexOrThrow(cursor, "member_limit");
            int limitExpireIdx = CursorUtil.getColumnIndexOrThrow(cursor, "limit_expire_time");
            int topMsgIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_id");
            int topMsgTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_type");
            int topMsgContIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_content");
            int topMsgSenderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_sender_id");
            int topMsgSenderNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_sender_name");
            int topMsgSendTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_send_time");
            int updateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            // Presized to the row count so adding every row needs no regrowth. A count of 0 gives
            // an empty list, which is returned as is.
            ArrayList<GroupEntity> groups = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits row 0 first and each
            // row once, stopping after the last. A three-row result gives three entities in cursor
            // order.
            while(cursor.moveToNext()) {
                long id = cursor.getLong(idIdx);
                String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                Long ownerId = cursor.isNull(ownIdx) ? null : cursor.getLong(ownIdx);
                String headImage = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                String headImageThumb = cursor.isNull(thumbIdx) ? null : cursor.getString(thumbIdx);
                String notice = cursor.isNull(noticeIdx) ? null : cursor.getString(noticeIdx);
                String remarkNickName = cursor.isNull(remarkIdx) ? null : cursor.getString(remarkIdx);
                String showNickName = cursor.isNull(showNickIdx) ? null : cursor.getString(showNickIdx);
                String showGroupName = cursor.isNull(showGroupNameIdx) ? null : cursor.getString(showGroupNameIdx);
                String remarkGroupName = cursor.isNull(remarkGroupIdx) ? null : cursor.getString(remarkGroupIdx);
                // One Integer is reused for each flag column in turn. It is overwritten before
                // every use, so no value carries over from one column to the next.
                Integer flag = cursor.isNull(mutedAllIdx) ? null : cursor.getInt(mutedAllIdx);
                Boolean isTop = null;
                // flag != 0 unboxes flag, which happens only after the null check. NULL gives
                // null, 0 gives false, and any other integer gives true.
                Boolean isAllMuted = flag == null ? null : flag != 0;
                flag = cursor.isNull(allowInviteIdx) ? null : cursor.getInt(allowInviteIdx);
                Boolean isAllowInvite = flag == null ? null : flag != 0;
                flag = cursor.isNull(allowShareIdx) ? null : cursor.getInt(allowShareIdx);
                Boolean isAllowShareCard = flag == null ? null : flag != 0;
                flag = cursor.isNull(allowChangeIdx) ? null : cursor.getInt(allowChangeIdx);
                Boolean isAllowChangeNickName = flag == null ? null : flag != 0;
                flag = cursor.isNull(autoChangeIdx) ? null : cursor.getInt(autoChangeIdx);
                Boolean isAutoChangeNickName = flag == null ? null : flag != 0;
                flag = cursor.isNull(allowUploadImageIdx) ? null : cursor.getInt(allowUploadImageIdx);
                Boolean isAllowUploadImage = flag == null ? null : flag != 0;
                flag = cursor.isNull(allowUploadFileIdx) ? null : cursor.getInt(allowUploadFileIdx);
                Boolean isAllowUploadFile = flag == null ? null : flag != 0;
                flag = cursor.isNull(dissolvedIdx) ? null : cursor.getInt(dissolvedIdx);
                Boolean dissolve = flag == null ? null : flag != 0;
                flag = cursor.isNull(quitedIdx) ? null : cursor.getInt(quitedIdx);
                Boolean quit = flag == null ? null : flag != 0;
                flag = cursor.isNull(mutedIdx) ? null : cursor.getInt(mutedIdx);
                Boolean isMuted = flag == null ? null : flag != 0;
                flag = cursor.isNull(bannedIdx) ? null : cursor.getInt(bannedIdx);
                Boolean isBanned = flag == null ? null : flag != 0;
                String reason = cursor.isNull(banReasonIdx) ? null : cursor.getString(banReasonIdx);
                flag = cursor.isNull(dndIdx) ? null : cursor.getInt(dndIdx);
                Boolean isDnd = flag == null ? null : flag != 0;
                // is_top is converted like the other flags. isTop was reset to null for this row,
                // so a NULL here never takes the value from the previous row.
                flag = cursor.isNull(topIdx) ? null : cursor.getInt(topIdx);
                if(flag != null) {
                    isTop = flag != 0;
                }

                String showGroupNumber = cursor.isNull(gnumIdx) ? null : cursor.getString(gnumIdx);
                Integer memberCount = cursor.isNull(memberCountIdx) ? null : cursor.getInt(memberCountIdx);
                Integer memberLimit = cursor.isNull(memberLimitIdx) ? null : cursor.getInt(memberLimitIdx);
                Long limitExpireTime = cursor.isNull(limitExpireIdx) ? null : cursor.getLong(limitExpireIdx);
                Long topMessageId = cursor.isNull(topMsgIdIdx) ? null : cursor.getLong(topMsgIdIdx);
                Integer topMessageType = cursor.isNull(topMsgTypeIdx) ? null : cursor.getInt(topMsgTypeIdx);
                String topMessageContent = cursor.isNull(topMsgContIdx) ? null : cursor.getString(topMsgContIdx);
                Long topMessageSenderId = cursor.isNull(topMsgSenderIdx) ? null : cursor.getLong(topMsgSenderIdx);
                String topMessageSenderName = cursor.isNull(topMsgSenderNameIdx) ? null : cursor.getString(topMsgSenderNameIdx);
                // Declared inside the loop, so a NULL in one row cannot inherit the send time of
                // an earlier row.
                Long topMessageSendTime = cursor.isNull(topMsgSendTimeIdx) ? null : cursor.getLong(topMsgSendTimeIdx);
                // updated_at is read inline as the last argument; the order must match the
                // GroupEntity constructor, just as in the other two modes.
                groups.add(new GroupEntity(id, name, ownerId, headImage, headImageThumb, notice, remarkNickName, showNickName, showGroupName, remarkGroupName, isAllMuted, isAllowInvite, isAllowShareCard, isAllowChangeNickName, isAutoChangeNickName, isAllowUploadImage, isAllowUploadFile, dissolve, quit, isMuted, isBanned, reason, isDnd, isTop, showGroupNumber, memberCount, memberLimit, limitExpireTime, topMessageId, topMessageType, topMessageContent, topMessageSenderId, topMessageSenderName, topMessageSendTime, cursor.getLong(updateIdx)));
            }

            // Returns the filled list even when it is empty.
            return groups;
        }
        finally {
            // The cursor is closed on every exit, but the query is kept alive, unlike in
            // loadFirstGroup.
            cursor.close();
        }
    }

    /**
     * Kind 1 mode. Reads at most one row and then releases the query, so this loader is meant for
     * a single call.
     */
    private Object loadFirstGroup() {
        // Declared before the cursor is opened and set only when the first row has a non-NULL send
        // time.
        Long topMessageSendTime = null;
        Cursor cursor = DBUtil.query(dao.database, query, false, null);

        try {
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int ownIdx = CursorUtil.getColumnIndexOrThrow(cursor, "owner_id");
            int avatarIdx = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
            int thumbIdx = CursorUtil.getColumnIndexOrThrow(cursor, "head_image_thumb");
            int noticeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int remarkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
            int showNickIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
            int showGroupNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_name");
            int remarkGroupIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remark_group_name");
            int mutedAllIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_all_muted");
            int allowInviteIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_invite");
            int allowShareIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_share_card");
            int allowChangeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_change_nick_name");
            int autoChangeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_auto_change_nick_name");
            int allowUploadImageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_upload_image");
            int allowUploadFileIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_allow_upload_file");
            int dissolvedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "dissolve");
            int quitedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "quit");
            int mutedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
            int bannedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_banned");
            int banReasonIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int dndIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_dnd");
            int topIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_top");
            int gnumIdx = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_number");
            int memberCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "member_count");
            int memberLimitIdx = CursorUtil.getColumnIndexOrThrow(cursor, "member_limit");
            int limitExpireIdx = CursorUtil.getColumnIndexOrThrow(cursor, "limit_expire_time");
            int topMsgIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_id");
            int topMsgTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_type");
            int topMsgContIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_content");
            int topMsgSenderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_sender_id");
            int topMsgSenderNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_sender_name");
            int topMsgSendTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "top_message_send_time");
            int updateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            // Stays null when the result set has no rows, which is what the caller then receives.
            Object result = null;
            // Only the first row is mapped; any further rows are not read.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIdx);
                String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                Long ownerId = cursor.isNull(ownIdx) ? null : cursor.getLong(ownIdx);
                String headImage = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                String headImageThumb = cursor.isNull(thumbIdx) ? null : cursor.getString(thumbIdx);
                String notice = cursor.isNull(noticeIdx) ? null : cursor.getString(noticeIdx);
                String remarkNickName = cursor.isNull(remarkIdx) ? null : cursor.getString(remarkIdx);
                String showNickName = cursor.isNull(showNickIdx) ? null : cursor.getString(showNickIdx);
                String showGroupName = cursor.isNull(showGroupNameIdx) ? null : cursor.getString(showGroupNameIdx);
                String remarkGroupName = cursor.isNull(remarkGroupIdx) ? null : cursor.getString(remarkGroupIdx);
                Boolean isTop = null;
                Integer allMutedRaw = cursor.isNull(mutedAllIdx) ? null : cursor.getInt(mutedAllIdx);
                boolean topFlag = false;
                Boolean isAllMuted = allMutedRaw == null ? null : Boolean.valueOf(allMutedRaw.intValue() != 0);
                Integer allowInviteRaw = cursor.isNull(allowInviteIdx) ? null : cursor.getInt(allowInviteIdx);
                Boolean isAllowInvite = allowInviteRaw == null ? null : Boolean.valueOf(allowInviteRaw.intValue() != 0);
                Integer allowShareRaw = cursor.isNull(allowShareIdx) ? null : cursor.getInt(allowShareIdx);
                Boolean isAllowShareCard = allowShareRaw == null ? null : Boolean.valueOf(allowShareRaw.intValue() != 0);
                Integer allowChangeRaw = cursor.isNull(allowChangeIdx) ? null : cursor.getInt(allowChangeIdx);
                Boolean isAllowChangeNickName = allowChangeRaw == null ? null : Boolean.valueOf(allowChangeRaw.intValue() != 0);
                Integer autoChangeRaw = cursor.isNull(autoChangeIdx) ? null : cursor.getInt(autoChangeIdx);
                Boolean isAutoChangeNickName = autoChangeRaw == null ? null : Boolean.valueOf(autoChangeRaw.intValue() != 0);
                Integer uploadImageRaw = cursor.isNull(allowUploadImageIdx) ? null : cursor.getInt(allowUploadImageIdx);
                Boolean isAllowUploadImage = uploadImageRaw == null ? null : Boolean.valueOf(uploadImageRaw.intValue() != 0);
                Integer uploadFileRaw = cursor.isNull(allowUploadFileIdx) ? null : cursor.getInt(allowUploadFileIdx);
                Boolean isAllowUploadFile = uploadFileRaw == null ? null : Boolean.valueOf(uploadFileRaw.intValue() != 0);
                Integer dissolveRaw = cursor.isNull(dissolvedIdx) ? null : cursor.getInt(dissolvedIdx);
                Boolean dissolve = dissolveRaw == null ? null : Boolean.valueOf(dissolveRaw.intValue() != 0);
                Integer quitRaw = cursor.isNull(quitedIdx) ? null : cursor.getInt(quitedIdx);
                Boolean quit = quitRaw == null ? null : Boolean.valueOf(quitRaw.intValue() != 0);
                Integer mutedRaw = cursor.isNull(mutedIdx) ? null : cursor.getInt(mutedIdx);
                Boolean isMuted = mutedRaw == null ? null : Boolean.valueOf(mutedRaw.intValue() != 0);
                Integer bannedRaw = cursor.isNull(bannedIdx) ? null : cursor.getInt(bannedIdx);
                Boolean isBanned = bannedRaw == null ? null : Boolean.valueOf(bannedRaw.intValue() != 0);
                String reason = cursor.isNull(banReasonIdx) ? null : cursor.getString(banReasonIdx);
                Integer dndRaw = cursor.isNull(dndIdx) ? null : cursor.getInt(dndIdx);
                Boolean isDnd = dndRaw == null ? null : Boolean.valueOf(dndRaw.intValue() != 0);
                // Same three-state conversion as the other flags. NULL leaves isTop null, 0 gives
                // false, and nonzero gives true.
                Integer topRaw = cursor.isNull(topIdx) ? null : cursor.getInt(topIdx);
                if(topRaw != null) {
                    if(topRaw.intValue() != 0) {
                        topFlag = true;
                    }

                    isTop = Boolean.valueOf(topFlag);
                }

                String showGroupNumber = cursor.isNull(gnumIdx) ? null : cursor.getString(gnumIdx);
                Integer memberCount = cursor.isNull(memberCountIdx) ? null : cursor.getInt(memberCountIdx);
                Integer memberLimit = cursor.isNull(memberLimitIdx) ? null : cursor.getInt(memberLimitIdx);
                Long limitExpireTime = cursor.isNull(limitExpireIdx) ? null : cursor.getLong(limitExpireIdx);
                Long topMessageId = cursor.isNull(topMsgIdIdx) ? null : cursor.getLong(topMsgIdIdx);
                Integer topMessageType = cursor.isNull(topMsgTypeIdx) ? null : cursor.getInt(topMsgTypeIdx);
                String topMessageContent = cursor.isNull(topMsgContIdx) ? null : cursor.getString(topMsgContIdx);
                Long topMessageSenderId = cursor.isNull(topMsgSenderIdx) ? null : cursor.getLong(topMsgSenderIdx);
                String topMessageSenderName = cursor.isNull(topMsgSenderNameIdx) ? null : cursor.getString(topMsgSenderNameIdx);
                if (!cursor.isNull(topMsgSendTimeIdx)) {
                    topMessageSendTime = cursor.getLong(topMsgSendTimeIdx);
                }

                long updatedAt = cursor.getLong(updateIdx);

                // Assigned rather than returned directly, so a single return follows after the
                // finally block has run.
                result = new GroupEntity(id, name, ownerId, headImage, headImageThumb, notice, remarkNickName, showNickName, showGroupName, remarkGroupName, isAllMuted, isAllowInvite, isAllowShareCard, isAllowChangeNickName, isAutoChangeNickName, isAllowUploadImage, isAllowUploadFile, dissolve, quit, isMuted, isBanned, reason, isDnd, isTop, showGroupNumber, memberCount, memberLimit, limitExpireTime, topMessageId, topMessageType, topMessageContent, topMessageSenderId, topMessageSenderName, topMessageSendTime, updatedAt);
            }
            // Returns null or the entity built from row 0.
            return result;
        } finally {
            // The cursor is closed before the query is released, so the statement is not handed
            // back while its result is still open.
            cursor.close();
            // Runs even when a column lookup throws, so the query is released whatever the
            // outcome. After this point the instance should not be called again.
            query.release();
        }
    }

    // Kinds 0 and 2 keep the query alive across calls, so it is released only on collection
    @Override
    public void finalize() throws Throwable {
        // Releases the query only for the kinds whose call() path keeps it alive, so it is
        // released exactly once for kinds 0, 1 and 2.
        switch (kind) {
            case 0:
                query.release();
                return;
            case 2:
                query.release();
                return;
            // Kind 1 ends up here because loadFirstGroup has already released its query; releasing
            // it again is avoided by only delegating to the superclass.
            default:
                super.finalize();
                return;
        }
    }
}
