package app.state3;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ConversationSyncer;

public abstract class AbstractSavedState implements Parcelable {
    public static final ActiveConversationTracker EMPTY_STATE = new ActiveConversationTracker();
    public static final Parcelable.Creator<AbstractSavedState> CREATOR = new ConversationSyncer(2);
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

    public AbstractSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public AbstractSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState == null ? EMPTY_STATE : superState;
    }
}
