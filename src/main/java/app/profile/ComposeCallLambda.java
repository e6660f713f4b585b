/*
 * Restart function for a MemberTag call: it keeps the label, two long values and the original
 * change flags, and when called with a Composer it re-invokes GroupMembersScreenKtKt.MemberTag
 * with them.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {
    public final String label;
    public final long startColor;
    public final long endColor;
    public final int changedFlags;

    public ComposeCallLambda(String str, long j, long j2, int i) {
        this.label = str;
        this.startColor = j;
        this.endColor = j2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GroupMembersScreenKtKt.MemberTag(this.label, this.startColor, this.endColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
