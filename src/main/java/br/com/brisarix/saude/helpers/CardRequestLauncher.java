/*
 * Opens the card sign-up checkout in WebviewActivity, passing the checkout URL and the sign-up
 * title as string extras read from resources.
 */
package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.content.Intent;

import br.com.brisarix.saude.activity.WebviewActivity;
import br.com.brisarix.tim.saude.R;

public class CardRequestLauncher {
    /**
     * Starts the subscription flow: the web checkout page opens in WebviewActivity, which watches
     * for the page's success or error address.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        // These extra keys must match the names WebviewActivity reads, or it gets no URL or title.
        intent.putExtra("extra.url", activity.getString(R.string.card_checkout_url));
        intent.putExtra("extra.title", activity.getString(R.string.sign_up_title));
        activity.startActivity(intent);
    }
}
