package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card image (lists) and the detail image (article screen) of an article.
 */
public class ArticleImages implements Parcelable {

    public static final Creator<ArticleImages> CREATOR = new Creator<ArticleImages>() {
        @Override
        public ArticleImages createFromParcel(Parcel in) {
            return new ArticleImages(in);
        }

        @Override
        public ArticleImages[] newArray(int size) {
            return new ArticleImages[size];
        }
    };

    private ArticleImage card;
    private ArticleImage detail;

    public ArticleImages() {
    }

    public ArticleImage getCard() {
        return card;
    }

    public ArticleImage getDetail() {
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(card, i);
        parcel.writeParcelable(detail, i);
    }

    protected ArticleImages(Parcel in) {
        card = in.readParcelable(ArticleImage.class.getClassLoader());
        detail = in.readParcelable(ArticleImage.class.getClassLoader());
    }
}
