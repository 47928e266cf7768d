/*
 * Tracks one topic's progress value and completion flag as an observable data binding source that
 * can also be parcelled. setProgress and setCompleted notify bound views; setId does not.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class TopicProgress extends BaseObservable implements Parcelable {
    private Long id;
    private float progress;
    private boolean completed;

    /**
     * Declared as the only constructor, so instances come from CREATOR or from a subclass. It sets
     * fields directly, so no change notification fires while unparcelling.
     */
    protected TopicProgress(Parcel in) {
        // The presence byte lets a null id come back as null; any byte other than 0 means a long
        // follows.
        id = in.readByte() == 0 ? null : in.readLong();
        progress = in.readFloat();
        completed = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        // generated binding id of "completed"
        notifyPropertyChanged(3);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // generated binding id of "progress"
        notifyPropertyChanged(18);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable id is written after a presence byte, matching the read in the Parcel
        // constructor.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeFloat(progress);
        // The boolean is stored as one byte, 1 or 0, and read back as true when the byte is
        // nonzero.
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    public static final Creator<TopicProgress> CREATOR = new Creator<TopicProgress>() {
        @Override
        public TopicProgress createFromParcel(Parcel in) {
            return new TopicProgress(in);
        }

        @Override
        public TopicProgress[] newArray(int size) {
            return new TopicProgress[size];
        }
    };
}
