package app.ait;

import metadata.MetadataEntry;

import parceling.IndexedCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitInfo implements MetadataEntry {
    public final int controlCode;
    
    public final String url;
    public static final Parcelable.Creator<AitInfo> CREATOR = new IndexedCreator(17);

    public AitInfo(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return androidx.compose.runtime.changelist.a_2.n(sb, this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
