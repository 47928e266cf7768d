/*
 * Holds a date string and a list of StatementItem entries, keyed in JSON as date and
 * statement_item, and makes the pair Parcelable with the date written before the item list.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Statement implements Parcelable {

    @SerializedName("date")
    private String date;
    /**
     * Stored as ArrayList because createTypedArrayList in the Parcel constructor returns that
     * type, while the getter exposes it only as List.
     */
    @SerializedName("statement_item")
    private ArrayList<StatementItem> statementItem;

    public Statement(){
    }

    public String getDate() {
        return date;
    }

    public List<StatementItem> getStatementItem() {
        return statementItem;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatementItem(ArrayList<StatementItem> statementItem) {
        this.statementItem = statementItem;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeTypedList(this.statementItem);
    }


    protected Statement(Parcel in) {
        this.date = in.readString();
        // Items are rebuilt through StatementItem.CREATOR, and a list that was null when written
        // comes back as null.
        this.statementItem = in.createTypedArrayList(StatementItem.CREATOR);
    }

    public static final Creator<Statement> CREATOR = new Creator<Statement>() {
        @Override
        public Statement createFromParcel(Parcel source) {
            return new Statement(source);
        }

        @Override
        public Statement[] newArray(int size) {
            return new Statement[size];
        }
    };
}
