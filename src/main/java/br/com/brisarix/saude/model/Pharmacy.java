/*
 * Holds a pharmacy's name, street address parts, cep, and latitude and longitude as doubles,
 * behind getters only, and lets Android carry it in a Parcel. writeToParcel writes the six strings
 * first and the two doubles last, and the Parcel constructor must read them in that same order.
 * CREATOR is the entry point the system uses to rebuild one, and newArray builds arrays of it.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pharmacy with its address and coordinates.
 */
public class Pharmacy implements Parcelable {

    private String name;
    private String address;
    private String number;
    private String neighbourhood;
    private String city;
    private String cep;
    private double lat;
    private double lon;

    /**
     * Leaves every string null and lat and lon at 0.0, and no setter exists to change them
     * afterwards.
     */
    public Pharmacy() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }

    public String getCity() {
        return city;
    }

    public String getCep() {
        return cep;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.number);
        dest.writeString(this.neighbourhood);
        dest.writeString(this.city);
        dest.writeString(this.cep);
        // The coordinates go after the strings; changing the order here without changing the reads
        // in the constructor would put the wrong bytes into every field after the change.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    protected Pharmacy(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.number = in.readString();
        this.neighbourhood = in.readString();
        this.city = in.readString();
        this.cep = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    public static final Creator<Pharmacy> CREATOR = new Creator<Pharmacy>() {
        @Override
        public Pharmacy createFromParcel(Parcel source) {
            return new Pharmacy(source);
        }

        @Override
        public Pharmacy[] newArray(int size) {
            return new Pharmacy[size];
        }
    };
}
