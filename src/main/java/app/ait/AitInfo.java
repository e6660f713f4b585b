/*
 * Immutable Media3 metadata entry that pairs an integer control code with a url string and can be
 * written to and rebuilt from a Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package app.ait;

import androidx.media3.common.Metadata;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitInfo implements Metadata.Entry {
    public final int controlCode;
    
    public final String url;
    public static final Parcelable.Creator<AitInfo> CREATOR = new Parcelable.Creator<AitInfo>() {
        @Override
        public AitInfo createFromParcel(Parcel in) {
            // writeToParcel writes the url first, then the control code.
            String url = in.readString();
            return new AitInfo(in.readInt(), url);
        }

        @Override
        public AitInfo[] newArray(int size) {
            return new AitInfo[size];
        }
    };

    public AitInfo(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        // Produces text such as Ait(controlCode=1,url=abcd) with no spaces; a null url prints as
        // null.
        return sb.append(this.url).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
