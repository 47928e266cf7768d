/*
 * Request body naming a user and a category under the JSON keys category_id and user_id; it can
 * also be parceled. Both ids are boxed Longs, so either may be null.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryWatchedRequest implements Parcelable
{
	@SerializedName("category_id")
	private Long categoryId;

	@SerializedName("user_id")
	private Long userId;

	public CategoryWatchedRequest()
	{
	}

	protected CategoryWatchedRequest(Parcel in)
	{
		// Reads userId before categoryId to match writeToParcel; readValue returns the null that
		// writeValue recorded, so unset ids stay null.
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
	}

	public static Parcelable.Creator<CategoryWatchedRequest> getCREATOR()
	{
		return CREATOR;
	}

	public Long getCategoryId()
	{
		return categoryId;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setCategoryId(Long categoryId)
	{
		this.categoryId = categoryId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order here is user then category, the reverse of the field declarations; the parcel
		// constructor must keep this order.
		dest.writeValue(this.userId);
		dest.writeValue(this.categoryId);
	}

	public static final Creator<CategoryWatchedRequest> CREATOR =
		new Creator<CategoryWatchedRequest>()
		{
			@Override
			public CategoryWatchedRequest createFromParcel(Parcel source)
			{
				return new CategoryWatchedRequest(source);
			}

			@Override
			public CategoryWatchedRequest[] newArray(int size)
			{
				return new CategoryWatchedRequest[size];
			}
		};
}
