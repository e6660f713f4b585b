/*
 * Base Parcelable that carries an optional nested super state. EMPTY_STATE stands for having no
 * super state: the checked constructor turns it into a stored null, writeToParcel writes that
 * null, and the parcel constructor turns a null it reads back into EMPTY_STATE.
 */
package app.state3;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractSavedState implements Parcelable {
    public static final AbstractSavedState EMPTY_STATE = new AbstractSavedState() {};
    public static final Parcelable.Creator<AbstractSavedState> CREATOR = new Parcelable.ClassLoaderCreator<AbstractSavedState>() {
        @Override
        public AbstractSavedState createFromParcel(Parcel in, ClassLoader loader) {
            // Only EMPTY_STATE is written on its own, and it holds no super state.
            in.readParcelable(loader);
            return EMPTY_STATE;
        }

        @Override
        public AbstractSavedState createFromParcel(Parcel in) {
            return createFromParcel(in, null);
        }

        @Override
        public AbstractSavedState[] newArray(int size) {
            return new AbstractSavedState[size];
        }
    };
    public final Parcelable superState;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    public AbstractSavedState() {
        this.superState = null;
    }

    /**
     * Rejects null, so callers must pass EMPTY_STATE to mean none.
     */
    public AbstractSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public AbstractSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // Never leaves the field null, unlike the other two constructors.
        this.superState = superState == null ? EMPTY_STATE : superState;
    }
}
