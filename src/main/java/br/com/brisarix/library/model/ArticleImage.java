package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an article (its card or its detail image).
 */
public class ArticleImage extends BaseImage implements Parcelable {

    public static final Creator<ArticleImage> CREATOR = new Creator<ArticleImage>() {
        @Override
        public ArticleImage createFromParcel(Parcel in) {
            return new ArticleImage(in);
        }

        @Override
        public ArticleImage[] newArray(int size) {
            return new ArticleImage[size];
        }
    };

    public ArticleImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ArticleImage(Parcel in) {
        super(in);
    }
}
