package app.chat;

/**
 * Resume state for ConversationRepository.sendCustomMessage; pageIndex, startId and endId are
 * primitives that read 0 until first set.
 */
public final class GroupMemberContinuation extends a4.c_2 {
    public ConversationRepository repository;
    public Object cursor;
    public String groupId;
    public Object members;
    public String key;
    public String title;
    public int pageIndex;
    public long startId;
    public long endId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public GroupMemberContinuation(
            ConversationRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.sendCustomMessage(null, null, 0, null, this);
    }
}
