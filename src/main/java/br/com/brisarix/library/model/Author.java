package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Author of an article.
 */
public class Author extends androidx.databinding.BaseObservable implements Parcelable {

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    private String name;

    public Author() {
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
    }

    protected Author(Parcel in) {
        name = in.readString();
    }
}
