/*
 * Supplies the SQL text for Room shared statements that update or delete rows in the conversation,
 * friend, group_table, group_member and message tables. statementIndex, fixed at construction,
 * picks one query in createQuery. SharedSQLiteStatement compiles that query and hands out the same
 * statement for reuse, so callers bind the placeholders in the order they appear in the chosen
 * text.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * 按 statementIndex 在 createQuery 中切换各表更新/删除语句的 SQL 文本。
 */
public final class WriteStatements extends SharedSQLiteStatement {
  /**
   * Values 0 to 28 each have their own case; any other value, negative values included, gets the
   * default message delete.
   */
  public final int statementIndex;

  public WriteStatements(RoomDatabase db, int statementIndex) {
    super(db);
    this.statementIndex = statementIndex;
  }

  @Override
  public final String createQuery() {
    switch (statementIndex) {
      case 0:
        return "UPDATE conversation SET unread_count=0, at_me=0, at_all=0 WHERE id=?";
      case 1:
        // Cases 1 to 4 set deleted to 1 or 0 instead of removing rows, and take updated_at as the
        // first parameter.
        return "UPDATE conversation SET deleted=1, updated_at=? WHERE id=?";
      case 2:
        return "UPDATE conversation SET deleted=0, updated_at=? WHERE id=?";
      case 3:
        return "UPDATE conversation SET deleted=1, updated_at=? WHERE deleted=0";
      case 4:
        return "UPDATE conversation SET deleted=1, updated_at=? WHERE type=2 AND deleted=0";
      case 5:
        return "DELETE FROM conversation WHERE id=?";
      case 6:
        return "DELETE FROM conversation";
      case 7:
        return "UPDATE friend SET deleted=1 WHERE id=?";
      case 8:
        return "DELETE FROM friend";
      case 9:
        // Seven parameters: the six top-message fields in order, then the group id.
        return "\n        UPDATE group_table\n        SET top_message_id=?, top_message_type=?, top_message_content=?,\n            top_message_sender_id=?, top_message_sender_name=?,\n            top_message_send_time=?\n        WHERE id=?\n        ";
      case 10:
        return "UPDATE group_table SET is_all_muted=? WHERE id=?";
      case 11:
        return "UPDATE group_table SET is_muted=? WHERE id=?";
      case 12:
        return "DELETE FROM group_table";
      case 13:
        return "DELETE FROM group_member WHERE group_id=?";
      case 14:
        return "DELETE FROM group_member";
      case 15:
        return "DELETE FROM message";
      case 16:
        return "\n        DELETE FROM message\n        WHERE local_id IN (\n            SELECT local_id FROM message\n            WHERE send_time < ?\n            LIMIT ?\n        )\n        ";
      case 17:
        // Removes the oldest messages first, ordered by send_time with local_id breaking ties, so
        // binding 100 removes the 100 earliest rows.
        return "\n        DELETE FROM message\n        WHERE local_id IN (\n            SELECT local_id FROM message\n            ORDER BY send_time ASC, local_id ASC\n            LIMIT ?\n        )\n        ";
      case 18:
        return "DELETE FROM message WHERE conversation_id=?";
      case 19:
        return "DELETE FROM message WHERE local_id=?";
      case 20:
        // COALESCE keeps the stored value when NULL is bound, so binding NULL for readed_count
        // updates only receipt_ok.
        return "\n        UPDATE message\n        SET readed_count=COALESCE(?, readed_count),\n            receipt_ok=COALESCE(?, receipt_ok)\n        WHERE server_id=? AND conversation_id=?\n        ";
      case 21:
        return "\n        UPDATE message\n        SET status=?\n        WHERE conversation_id=?\n          AND sender_id=?\n          AND status IN (?, ?)\n        ";
      case 22:
        return "UPDATE message SET status=? WHERE local_id=?";
      case 23:
        // status changes to the second parameter only when it is currently 0 or 4; any other
        // status is kept.
        return "\n        UPDATE message\n        SET server_id=?,\n            status=CASE\n                WHEN status IN (0, 4) THEN ?\n                ELSE status\n            END,\n            raw_json=?,\n            send_time=?,\n            content_preview=?,\n            receipt_ok=COALESCE(?, receipt_ok),\n            readed_count=COALESCE(?, readed_count)\n        WHERE local_id=?\n        ";
      case 24:
        return "\n        DELETE FROM message\n        WHERE server_id=?\n          AND local_id!=?\n          AND conversation_id=?\n        ";
      case 25:
        return "\n        UPDATE message\n        SET raw_json=?,\n            content_preview=?,\n            status=?,\n            send_time=?\n        WHERE local_id=?\n        ";
      case 26:
        return "\n        UPDATE message\n        SET message_type=?,\n            status=?,\n            content_preview=?\n        WHERE local_id=?\n        ";
      case 27:
        return "\n        UPDATE message\n        SET message_type=?,\n            status=?,\n            content_preview=?\n        WHERE server_id=? AND conversation_id=?\n        ";
      case 28:
        return "\n        UPDATE message\n        SET server_id=?,\n            status=?,\n            raw_json=?,\n            send_time=?,\n            receipt=COALESCE(?, receipt),\n            receipt_ok=COALESCE(?, receipt_ok),\n            readed_count=COALESCE(?, readed_count)\n        WHERE client_msg_id=?\n        ";
      default:
        // Keeps the row whose client_msg_id equals the third parameter and deletes every other row
        // with this server id in the conversation, including rows with no client id.
        return "\n        DELETE FROM message\n        WHERE server_id=?\n          AND conversation_id=?\n          AND (client_msg_id IS NULL OR client_msg_id!=?)\n        ";
    }
  }
}
