/*
 * Wraps the list of Statement objects that Gson reads from the "statement" JSON key and makes the
 * whole list parcelable. writeTypedList and createTypedArrayList form a matched pair: a null list
 * is written as a marker and read back as null.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StatementResponse implements Parcelable {
    @SerializedName("statement")
    private ArrayList<Statement> statements;

    public StatementResponse() {

    }

    public ArrayList<Statement> getStatements() {
        return statements;
    }

    public void setStatements(ArrayList<Statement> statements) {
        this.statements = statements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(statements);
    }

    protected StatementResponse(Parcel in) {
        // Statement.CREATOR rebuilds each element; the list comes back as a new ArrayList.
        statements = in.createTypedArrayList(Statement.CREATOR);
    }

    public static final Creator<StatementResponse> CREATOR = new Creator<StatementResponse>() {
        @Override
        public StatementResponse createFromParcel(Parcel in) {
            return new StatementResponse(in);
        }

        @Override
        public StatementResponse[] newArray(int size) {
            return new StatementResponse[size];
        }
    };
}
