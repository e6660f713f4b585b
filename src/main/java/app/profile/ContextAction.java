/*
 * Runs one of three actions on the captured Context when invoked, chosen by the mode fixed at
 * construction.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;

import app.core.Unit;
import app.functions.Action0;
import coil.decode.ImageSources;

public final class ContextAction implements Action0 {
    public final int mode;
    public final Context $context;

    public ContextAction(Context context, int mode) {
        this.mode = mode;
        $context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    Context context = this.$context;
                    Activity activity;
                    // Only an Activity can finish its task, so any other Context, or null, makes
                    // mode 0 a no-op that still returns Unit.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        activity.finishAffinity();
                    }
                    return Unit.INSTANCE;
                }
            // Mode 1 returns whatever ImageSources.a gives for the context. Every mode other than
            // 0 and 1, negative ones included, takes the ImageSources.b branch.
            case 1:
                return ImageSources.a(this.$context);
            default:
                return ImageSources.b(this.$context);
        }
    }
}
