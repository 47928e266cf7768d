/*
 * Request body that pairs a section id with a list of option ids. Gson serializes it under
 * "section" and "options", and it is also parcelable. The option ids are Integer here, while
 * DietMappingItemOptions uses Long ids.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DietMappingItemOptionsRequest implements Parcelable {

    @SerializedName("section")
    private Long section;
    @SerializedName("options")
    private List<Integer> options;

    public DietMappingItemOptionsRequest() {
    }

    protected DietMappingItemOptionsRequest(Parcel in) {
        section = (Long) in.readValue(Long.class.getClassLoader());
        // readList fills a list that already exists, so one is created first. A null list written
        // by writeList comes back as this empty list, not as null.
        options = new ArrayList<>();
        in.readList(options, Integer.class.getClassLoader());
    }

    public static final Creator<DietMappingItemOptionsRequest> CREATOR = new Creator<DietMappingItemOptionsRequest>() {
        @Override
        public DietMappingItemOptionsRequest createFromParcel(Parcel in) {
            return new DietMappingItemOptionsRequest(in);
        }

        @Override
        public DietMappingItemOptionsRequest[] newArray(int size) {
            return new DietMappingItemOptionsRequest[size];
        }
    };

    public List<Integer> getOptions() {
        return options;
    }

    public Long getSection() {
        return section;
    }

    public void setOptions(List<Integer> options) {
        this.options = options;
    }

    public void setSection(Long section) {
        this.section = section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(section);
        // writeList tags each Integer with its type, and readList decodes the tags using the
        // Integer class loader.
        dest.writeList(options);
    }
}
