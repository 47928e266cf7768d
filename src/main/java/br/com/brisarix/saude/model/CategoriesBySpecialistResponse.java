/*
 * Parcelable holder for a list of Category items, written to a parcel and rebuilt from it through
 * Category's own CREATOR.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoriesBySpecialistResponse implements Parcelable {

	/**
	 * Starts null, so callers of getCategories must handle null; a null list also survives a
	 * parcel round trip as null.
	 */
	private List<Category> categories = null;

	public static final Creator<CategoriesBySpecialistResponse> CREATOR = new Creator<CategoriesBySpecialistResponse>() {
		@Override
		public CategoriesBySpecialistResponse createFromParcel(Parcel source) {
			return new CategoriesBySpecialistResponse(source);
		}

		@Override
		public CategoriesBySpecialistResponse[] newArray(int size) {
			return new CategoriesBySpecialistResponse[size];
		}
	};

	public static Parcelable.Creator<CategoriesBySpecialistResponse> getCREATOR() {
		return CREATOR;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public CategoriesBySpecialistResponse() {
	}

	/**
	 * Category.CREATOR must match the typed list written in writeToParcel, so each element is
	 * rebuilt by Category's own parceling code.
	 */
	protected CategoriesBySpecialistResponse(Parcel in) {
		this.categories = in.createTypedArrayList(Category.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.categories);
	}
}
