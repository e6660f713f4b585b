/*
 * Coroutine body that saves the captured bitmap as a PNG to the shared images collection through
 * MediaStore and reports whether it worked. It inserts a new entry with a name built from the
 * current time, streams the compressed bitmap into it, and deletes the entry when nothing was
 * written. Exceptions are caught and become false, so the body returns either true or false.
 * Unlike a body that only returns Unit, its Boolean reaches the caller of invoke.
 */
package app.profile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.OutputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapToGalleryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserViewModel owner;
    public final Context context;
    public final Bitmap bitmap;

    public SaveBitmapToGalleryCoroutine(UserViewModel owner, Context context, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        return new SaveBitmapToGalleryCoroutine(owner, context, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body never suspends, so the Boolean it returns is passed straight back to the
        // caller.
        return ((SaveBitmapToGalleryCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        Object result;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // The time in milliseconds gives each save its own name, as long as two saves do not
            // happen in the same millisecond.
            values.put("_display_name", "example_qr_" + System.currentTimeMillis() + ".png");
            values.put("mime_type", "image/png");
            // The relative_path column only exists from API 29; on older versions the entry goes
            // to the collection's default location.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("relative_path", "Pictures/ExampleApp");
            }

            // insert can return null; then nothing is written and the result stays false.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            boolean saved = false;
            if (uri != null) {
                OutputStream stream = contentResolver.openOutputStream(uri);
                // saved becomes true only after a stream opens and compress returns true; a null
                // stream leaves it false.
                if (stream != null) {
                    Throwable failure = null;
                    boolean compressed = false;
                    try {
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (Throwable e) {
                        failure = e;
                        // Recorded before rethrowing so closeFinally can add any close error to
                        // it; the outer catch then turns it into false.
                        throw e;
                    } finally {
                        // The stream is closed on both the normal and the throwing path before the
                        // entry can be deleted.
                        CloseableKt.closeFinally(stream, failure);
                    }
                    saved = compressed;
                }
                if (!saved) {
                    // Removes the entry when the stream was null or compress returned false, so no
                    // empty image is left behind.
                    contentResolver.delete(uri, null, null);
                }
            }

            result = saved;
        } catch (Throwable e) {
            // createFailure wraps the exception as a Result failure value, which is checked on
            // return.
            result = ResultKt.createFailure(e);
        }

        // Any failure while saving is reported as false.
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }
}
