/*
 * Builds the fixed table of default emojis once, when the class initializes. The 57 names become
 * DefaultEmoji objects numbered by their position in the list, and the same objects are then
 * indexed by token in an insertion-ordered map, so callers can walk them in order or look one up
 * by token.
 */
package app.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class EmojiTable {
    /**
     * DefaultEmoji objects in the same order as the names list; each one's id equals its index
     * here.
     */
    public static final ArrayList emojis;
    /**
     * The same DefaultEmoji objects keyed by getToken(), iterated in the order of the emojis list.
     */
    public static final LinkedHashMap emojiByCode;

    // Matches emoji tokens of the form #name; with one to three CJK characters
    public static final kotlin.text.Regex chinese_pattern = new kotlin.text.Regex("#[\\u4E00-\\u9FA5]{1,3};");

    static {
        Iterable names = kotlin.collections.CollectionsKt.listOf(new String[]{"\u61a8\u7b11", "\u5a9a\u773c", "\u5f00\u5fc3", "\u574f\u7b11", "\u53ef\u601c", "\u7231\u5fc3", "\u7b11\u54ed", "\u62cd\u624b", "\u60ca\u559c", "\u6253\u6c14", "\u5927\u54ed", "\u6d41\u6cea", "\u9965\u997f", "\u96be\u53d7", "\u5065\u8eab", "\u793a\u7231", "\u8272\u8272", "\u7728\u773c", "\u66b4\u6012", "\u60ca\u6050", "\u601d\u8003", "\u5934\u6655", "\u5927\u5410", "\u9177\u7b11", "\u7ffb\u6eda", "\u4eab\u53d7", "\u9f3b\u6d95", "\u5feb\u4e50", "\u96c0\u8dc3", "\u5fae\u7b11", "\u8d2a\u5a6a", "\u7ea2\u5fc3", "\u7c89\u5fc3", "\u661f\u661f", "\u5927\u706b", "\u773c\u775b", "\u97f3\u7b26", "\u53f9\u53f7", "\u95ee\u53f7", "\u7eff\u53f6", "\u71c3\u70e7", "\u5587\u53ed", "\u8b66\u544a", "\u4fe1\u5c01", "\u623f\u5b50", "\u793c\u7269", "\u70b9\u8d5e", "\u4e3e\u624b", "\u559d\u5f69", "\u70b9\u5934", "\u6447\u5934", "\u5077\u7784", "\u5e86\u795d", "\u75be\u8dd1", "\u6253\u6eda", "\u60ca\u5413", "\u8d77\u8df3"});
        // names is a List, so its real size, 57, sets the capacity; the 10 is only a fallback for
        // an Iterable without a size.
        ArrayList<DefaultEmoji> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(names, 10));
        int i = 0;
        for (Object obj : names) {
            int next = i + 1;
            // Guards against the int counter wrapping negative; with 57 names it cannot trigger.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The first name gets id 0 and the last gets id 56.
            arrayList.add(new DefaultEmoji(i, (String) obj));
            i = next;
        }
        emojis = arrayList;
        // mapCapacity enlarges the entry count so all 57 entries fit under the default load factor
        // without a rehash.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        // Sets a floor of 16 buckets for small tables.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (DefaultEmoji defaultEmoji : arrayList) {
            // If two emojis ever shared a token, the later one would replace the value while the
            // key kept its first position.
            linkedHashMap.put(defaultEmoji.getToken(), defaultEmoji);
        }
        emojiByCode = linkedHashMap;
    }
}
