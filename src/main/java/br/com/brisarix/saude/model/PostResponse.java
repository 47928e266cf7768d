/*
 * Extends Post with a list of related posts read from the JSON key related. Its Parcel form is
 * Post's own layout with that list appended after the fields Post writes.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostResponse extends Post implements Parcelable {

    @SerializedName("related")
    private List<Post> relatedPostList;

    public PostResponse(){

    }

    public List<Post> getRelatedPostList() {
        return relatedPostList;
    }

    public void setRelatedPostList(List<Post> relatedPostList) {
        this.relatedPostList = relatedPostList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go first because the Parcel constructor calls super(in) before
        // reading the related list; swapping the order would misread both.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.relatedPostList);
    }

    protected PostResponse(Parcel in) {
        super(in);
        // Related entries are rebuilt as plain Post objects through Post.CREATOR.
        this.relatedPostList = in.createTypedArrayList(Post.CREATOR);
    }

    public static final Creator<PostResponse> CREATOR = new Creator<PostResponse>() {
        @Override
        public PostResponse createFromParcel(Parcel source) {
            return new PostResponse(source);
        }

        @Override
        public PostResponse[] newArray(int size) {
            return new PostResponse[size];
        }
    };
}
