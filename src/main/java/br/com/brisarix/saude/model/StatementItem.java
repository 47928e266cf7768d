/*
 * Holds one statement line whose name, price and priceWithDiscount Gson fills from the matching
 * JSON keys, and passes it between Android components as a Parcelable. The two discount getters
 * derive the saving from the two prices; getDiscountPercent also stores its text in
 * discountPercent, which is then parcelled with the rest.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class StatementItem implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("priceWithDiscount")
    private double priceWithDiscount;

    /**
     * Has no JSON key and stays null until getDiscountPercent sets it.
     */
    private String discountPercent;

    public static final Creator<StatementItem> CREATOR = new Creator<StatementItem>() {
        @Override
        public StatementItem createFromParcel(Parcel in) {
            return new StatementItem(in);
        }

        @Override
        public StatementItem[] newArray(int size) {
            return new StatementItem[size];
        }
    };

    public double getDiscount() {
        // A discounted price equal to or above the full price gives zero rather than a negative
        // saving.
        if (price > priceWithDiscount) {
            return price - priceWithDiscount;
        }
        return 0;
    }

    public String getDiscountPercent() {
        if (price > 0 && priceWithDiscount < price) {
            // Rounds to a whole percent: price 50 with priceWithDiscount 40 gives 100 - 80 = 20,
            // so "DESCONTO DE 20%"; price 30 with 20 gives 33.33, shown as 33.
            String strPercent = String.format(new Locale("pt", "BR"), "DESCONTO DE %.0f", 100 - (((priceWithDiscount / price)) * 100));
            strPercent += "%";
            discountPercent = strPercent;
        } else {
            discountPercent = "";
        }
        return discountPercent;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceWithDiscount() {
        return priceWithDiscount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceWithDiscount(Float priceWithDiscount) {
        // The Float is unboxed into the double field, so a null argument throws
        // NullPointerException.
        this.priceWithDiscount = priceWithDiscount;
    }

    public StatementItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeDouble(priceWithDiscount);
        dest.writeString(discountPercent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected StatementItem(Parcel in) {
        name = in.readString();
        price = in.readDouble();
        priceWithDiscount = in.readDouble();
        discountPercent = in.readString();
    }
}
