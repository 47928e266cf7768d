/*
 * Retrofit interface with a single parameterless GET that returns the whole coupon list.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.Coupon;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CouponService {

    @GET("/api/coupons")
    Call<List<Coupon>> getCoupons();
}
