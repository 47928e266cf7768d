/*
 * Turns CouponRequest events on an EventBus into an asynchronous Retrofit call for the coupon
 * list, then posts CouponLoaded or CouponError back on the same bus. The request's constructor
 * stores nothing, so every request fetches the same list and the request object only ties the
 * answer to its sender.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;

import br.com.brisarix.saude.model.Coupon;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles CouponRequest objects. Each one is answered with exactly one CouponError or CouponLoaded
 * through bus.post. The constructor passes this to bus.register.
 */
public class CouponService {

    private final EventBus bus;
    private final br.com.brisarix.saude.api.CouponService api;

    public CouponService(br.com.brisarix.saude.api.CouponService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        this.bus.register(this);
    }

    /**
     * EventBus calls this for each posted CouponRequest; enqueue makes it return before the
     * response arrives.
     */
    public void onEvent(final CouponRequest request) {

        Call<List<Coupon>> call = api.getCoupons();

        call.enqueue(new Callback<List<Coupon>>() {
            @Override
            public void onResponse(Call<List<Coupon>> call, Response<List<Coupon>> response) {
                // Anything other than exactly 200 is an error carrying the status, so a 500
                // becomes CouponError(request, 500).
                if (response.code() != 200) {
                    bus.post(new CouponError(request, response.code()));
                } else {
                    bus.post(new CouponLoaded(request, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<Coupon>> call, Throwable t) {
                // No status exists when the call itself fails, so the codeless constructor is
                // used.
                bus.post(new CouponError(request));
            }
        });

    }

    public static class CouponRequest {

        public CouponRequest(int id) {
        }
    }

    public static class CouponError extends CodedEvent<CouponRequest> {

        public CouponError(CouponRequest request, int code) {
            super(request, code);
        }

        public CouponError(CouponRequest request) {
            super(request);
        }
    }

    public static class CouponLoaded extends Payload<CouponRequest> {

        /**
         * Final and public, and also returned unchanged by getCoupons.
         */
        public final List<Coupon> coupons;

        public CouponLoaded(CouponRequest request, List<Coupon> coupon) {
            super(request);
            this.coupons = coupon;
        }

        public List<Coupon> getCoupons() {
            return coupons;
        }
    }

}
