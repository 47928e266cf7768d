/*
 * Declares the account endpoints: sending and checking PIN codes for login or subscription,
 * logging in and out, unsubscribing, and updating settings and personal data. Arguments go in the
 * URL query, even on POST requests. Each ForProduct method uses the same path as its plain
 * counterpart and adds the product id as a "product" HTTP header. The PIN flow calls a
 * send-pincode method first and then the matching validate-pincode method with the same msisdn and
 * the code received.
 */
package app.api;

import br.com.brisarix.library.model.Product;
import br.com.brisarix.library.model.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {


    @POST("/api/user/login/send-pincode")
    Call<User> sendLoginPincode(@Query("msisdn") String msisdn);

    @POST("/api/user/subscribe/send-pincode")
    Call<User> sendSubscribePincode(@Query("msisdn") String msisdn);

    @POST("/api/user/login")
    Call<User> login(@Query("msisdn") String msisdn, @Query("platform") String platform, @Query("integrator") boolean integrator);

    @POST("/api/user/subscribe")
    Call<User> subscribe(@Query("msisdn") String msisdn);

    @POST("/api/user/login/validate-pincode")
    Call<User> validateLoginPincode(@Query("msisdn") String msisdn, @Query("code") String code);

    @POST("/api/user/subscribe/validate-pincode")
    Call<User> validateSubscribePincode(@Query("msisdn") String msisdn, @Query("code") String code);

    @GET("/api/user")
    Call<User> get();

    @GET("/api/user/logout")
    Call<User> logout();

    /**
     * The response type is Void, so any body the server sends is thrown away.
     */
    @POST("/api/user/config-push-notification")
    Call<Void> setPushNotificationEnabled(@Query("enabled") boolean enabled);

    @GET("/api/product/has-subscription")
    Call<Product> getSubscriptionProduct();

    @GET("/api/user/unsubscribe")
    Call<User> getUnsubscribe();

    /**
     * Retrofit leaves out any query parameter whose value is null, so the caller can send only the
     * fields it knows; organDonor is a boxed Boolean so that it can be left out too.
     */
    @POST("/api/user/personal-information")
    Call<Void> updatePersonalInformation(@Query("birthdate") String birthdate, @Query("height") String height, @Query("weight") String weight,
                                              @Query("gender") String gender, @Query("bloodType") String bloodType, @Query("organDonor") Boolean organDonor);

    /**
     * The int productId is turned into text for the "product" header, so a productId of 2 sends
     * the header product: 2.
     */
    @POST("/api/user/login/send-pincode")
    Call<User> sendLoginPincodeForProduct(@Query("msisdn") String msisdn, @Header("product") int productId);

    @POST("/api/user/subscribe/send-pincode")
    Call<User> sendSubscribePincodeForProduct(@Query("msisdn") String msisdn, @Header("product") int productId);

    @POST("/api/user/login")
    Call<User> loginForProduct(@Query("msisdn") String msisdn, @Query("platform") String platform, @Query("integrator") boolean integrator, @Header("product") int productId);

    @POST("/api/user/subscribe")
    Call<User> subscribeForProduct(@Query("msisdn") String msisdn, @Header("product") int productId);

    @POST("/api/user/login/validate-pincode")
    Call<User> validateLoginPincodeForProduct(@Query("msisdn") String msisdn, @Query("code") String code, @Header("product") int productId);

    @POST("/api/user/subscribe/validate-pincode")
    Call<User> validateSubscribePincodeForProduct(@Query("msisdn") String msisdn, @Query("code") String code, @Header("product") int productId);

    @GET("/api/user/logout")
    Call<User> logoutForProduct(@Header("product") int productId);

    @GET("/api/user/unsubscribe")
    Call<User> getUnsubscribeForProduct(@Header("product") int productId);

}
