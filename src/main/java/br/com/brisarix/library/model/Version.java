/*
 * Carries app version information, namely the current version string and two flags for a
 * recommended update and a forced update, and parcels it so Android can pass it between
 * components. writeToParcel and the protected Parcel constructor must keep the same field order:
 * the string first, then the recommended flag, then the forced flag.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {
    /**
     * Android calls this factory to rebuild a Version from a Parcel through the protected
     * constructor, or to allocate a typed array.
     */
    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
    private String currentVersion;
    private boolean shouldUpdateRecommended;
    private boolean shouldForceUpdate;

    public Version() {
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean isShouldForceUpdate() {
        return shouldForceUpdate;
    }

    public boolean isShouldUpdateRecommended() {
        return shouldUpdateRecommended;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setShouldForceUpdate(boolean shouldForceUpdate) {
        this.shouldForceUpdate = shouldForceUpdate;
    }

    public void setShouldUpdateRecommended(boolean shouldUpdateRecommended) {
        this.shouldUpdateRecommended = shouldUpdateRecommended;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentVersion);
        // Writes each flag as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.shouldUpdateRecommended ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldForceUpdate ? (byte) 1 : (byte) 0);
    }

    protected Version(Parcel in) {
        this.currentVersion = in.readString();
        this.shouldUpdateRecommended = in.readByte() != 0;
        this.shouldForceUpdate = in.readByte() != 0;
    }
}
