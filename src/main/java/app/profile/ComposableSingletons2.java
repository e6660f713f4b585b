/*
 * Holds thirteen Compose lambda singletons. Each is created once, when the class initializes, and
 * then shared by every caller that reads its static field. Each field wraps an existing lambda
 * object from ComposableLambda3, ComposableLambda4 or ComposableSingletons through
 * composableLambdaInstance, with a fixed integer key and false as the tracked flag.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons2 {
    /**
     * A shared instance of the class. The lambdas live in static fields, so callers do not need
     * this instance to reach them.
     */
    public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();
    public static final ComposableLambda composableLambda1;
    public static final ComposableLambda composableLambda10;
    public static final ComposableLambda composableLambda11;
    public static final ComposableLambda composableLambda12;
    public static final ComposableLambda composableLambda13;
    public static final ComposableLambda composableLambda2;
    public static final ComposableLambda composableLambda3;
    public static final ComposableLambda composableLambda4;
    public static final ComposableLambda composableLambda5;
    public static final ComposableLambda composableLambda6;
    public static final ComposableLambda composableLambda7;
    public static final ComposableLambda composableLambda8;
    public static final ComposableLambda composableLambda9;

    static {
        // The keys are fixed constants, so each field keeps the same identity across
        // recompositions. Changing a key, or swapping the source lambda a field wraps, changes
        // what every reader of that field renders. Most field numbers follow the source numbers.
        // Fields 1, 7 and 10 wrap sources with other names, and fields 7 to 9 take theirs from
        // ComposableSingletons rather than ComposableLambda3.
        composableLambda1 = ComposableLambdaKt.composableLambdaInstance(1304622373, false, ComposableLambda4.instance1);
        composableLambda2 = ComposableLambdaKt.composableLambdaInstance(34325054, false, ComposableLambda3.guideToolLambda2);
        composableLambda3 = ComposableLambdaKt.composableLambdaInstance(827312274, false, ComposableLambda3.guideToolLambda3);
        composableLambda4 = ComposableLambdaKt.composableLambdaInstance(558699903, false, ComposableLambda3.guideToolLambda4);
        composableLambda5 = ComposableLambdaKt.composableLambdaInstance(14960514, false, ComposableLambda3.guideToolLambda5);
        composableLambda6 = ComposableLambdaKt.composableLambdaInstance(1750494253, false, ComposableLambda3.guideToolLambda6);
        composableLambda7 = ComposableLambdaKt.composableLambdaInstance(1962473438, false, ComposableSingletons.guideDescriptionLambda);
        composableLambda8 = ComposableLambdaKt.composableLambdaInstance(235907309, false, ComposableSingletons.guideToolLambda8);
        composableLambda9 = ComposableLambdaKt.composableLambdaInstance(-1408041460, false, ComposableSingletons.guideToolLambda9);
        composableLambda10 = ComposableLambdaKt.composableLambdaInstance(700714668, false, ComposableLambda4.instance2);
        composableLambda11 = ComposableLambdaKt.composableLambdaInstance(109055868, false, ComposableLambda3.guideToolLambda11);
        composableLambda12 = ComposableLambdaKt.composableLambdaInstance(-964882419, false, ComposableLambda3.guideToolLambda12);
        composableLambda13 = ComposableLambdaKt.composableLambdaInstance(2122757258, false, ComposableLambda3.guideToolLambda13);
    }
}
