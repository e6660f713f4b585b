/*
 * Holder of fourteen shared composable lambdas, built once when the class is initialized. Each
 * field wraps a content function from ComposeLambda2 or ComposableLambda3 with
 * composableLambdaInstance, its own key and tracked set to false. Callers reuse these instances
 * instead of building a lambda during composition. The field suffix is the key's absolute value;
 * the key itself is negative for several fields.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ChatComposables {
    /**
     * Singleton handle. All lambdas are static fields, so the instance holds no state of its own.
     */
    public static final ChatComposables INSTANCE = new ChatComposables();
    public static final ComposableLambda lambda$2050386908;
    public static final ComposableLambda lambda$172350800;
    public static final ComposableLambda lambda$1894760659;
    public static final ComposableLambda lambda$1532821039;
    public static final ComposableLambda lambda$1083307980;
    public static final ComposableLambda lambda$2023141656;
    public static final ComposableLambda lambda$1963296467;
    public static final ComposableLambda lambda$238341562;
    public static final ComposableLambda lambda$978678252;
    public static final ComposableLambda lambda$1672399495;
    public static final ComposableLambda lambda$783708439;
    public static final ComposableLambda lambda$982491255;
    public static final ComposableLambda lambda$1961220;
    public static final ComposableLambda lambda$741380716;

    static {
        // The key is -2050386908 while the field is named lambda$2050386908. The sign is dropped
        // in names, so read keys from these lines and not from field names.
        lambda$2050386908 = ComposableLambdaKt.composableLambdaInstance(-2050386908, false, ComposeLambda2.content$2050386908);
        lambda$172350800 = ComposableLambdaKt.composableLambdaInstance(172350800, false, ComposeLambda2.content$172350800);
        lambda$1894760659 = ComposableLambdaKt.composableLambdaInstance(-1894760659, false, ComposeLambda2.content$1894760659);
        lambda$1532821039 = ComposableLambdaKt.composableLambdaInstance(1532821039, false, ComposeLambda2.content$1532821039);
        // The content source switches to ComposableLambda3 here. The two sources alternate from
        // field to field, so check the source on each line when editing one.
        lambda$1083307980 = ComposableLambdaKt.composableLambdaInstance(-1083307980, false, ComposableLambda3.content$1083307980);
        lambda$2023141656 = ComposableLambdaKt.composableLambdaInstance(-2023141656, false, ComposableLambda3.content$2023141656);
        lambda$1963296467 = ComposableLambdaKt.composableLambdaInstance(-1963296467, false, ComposeLambda2.content$1963296467);
        lambda$238341562 = ComposableLambdaKt.composableLambdaInstance(-238341562, false, ComposableLambda3.content$238341562);
        // A positive key, 978678252, matches its field name exactly, unlike the negative keys
        // above.
        lambda$978678252 = ComposableLambdaKt.composableLambdaInstance(978678252, false, ComposeLambda2.content$978678252);
        lambda$1672399495 = ComposableLambdaKt.composableLambdaInstance(1672399495, false, ComposableLambda3.content$1672399495);
        lambda$783708439 = ComposableLambdaKt.composableLambdaInstance(783708439, false, ComposableLambda3.content$783708439);
        lambda$982491255 = ComposableLambdaKt.composableLambdaInstance(982491255, false, ComposeLambda2.content$982491255);
        // The key -1961220 is much shorter than the others but is used the same way; changing any
        // key changes the group identity Compose uses for that lambda.
        lambda$1961220 = ComposableLambdaKt.composableLambdaInstance(-1961220, false, ComposableLambda3.content$1961220);
        lambda$741380716 = ComposableLambdaKt.composableLambdaInstance(741380716, false, ComposableLambda3.content$741380716);
    }
}
