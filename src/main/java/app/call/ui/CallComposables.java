/*
 * Holds five composable lambdas, built once when the class loads, that wrap content blocks from
 * ActiveConversationTracker so callers share one instance of each rather than making new lambdas
 * on every composition.
 */
package app.call.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CallComposables {
    public static final CallComposables INSTANCE;
    public static final ComposableLambda welcomeContent;
    public static final ComposableLambda callContent;
    public static final ComposableLambda incomingContent;
    public static final ComposableLambda activeContent;
    public static final ComposableLambda endedContent;

    static {
        INSTANCE = new CallComposables();
        // Each wrapper gets its own fixed integer key and false for the tracked flag, and is
        // stored in a static field read by callers.
        welcomeContent = ComposableLambdaKt.composableLambdaInstance(1767924558, false, ActiveConversationTracker.welcomeContent);
        callContent = ComposableLambdaKt.composableLambdaInstance(-1331754512, false, ActiveConversationTracker.callContent);
        incomingContent = ComposableLambdaKt.composableLambdaInstance(578744729, false, ActiveConversationTracker.incomingContent);
        activeContent = ComposableLambdaKt.composableLambdaInstance(-2005571720, false, ActiveConversationTracker.activeContent);
        endedContent = ComposableLambdaKt.composableLambdaInstance(953700804, false, ActiveConversationTracker.endedContent);
    }
}
