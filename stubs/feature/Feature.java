// Stand-in for Play services' Feature.
package feature;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A named, versioned service feature. */
public class Feature extends M3.c_2 implements Parcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel p) {
            return new Feature(p.readString(), p.readLong());
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
    public final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Returns the stored value as is, unlike Play services' Feature, which falls back to its older
     * int version when this is -1.
     */
    public long version() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Feature && name.equals(((Feature) o).name) && version == ((Feature) o).version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(name);
        p.writeLong(version);
    }
}
