// Stand-in for the ads library's parcelable value: a string sent across a binder.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValue implements Parcelable {
    public final String value;

    public ParcelableValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
