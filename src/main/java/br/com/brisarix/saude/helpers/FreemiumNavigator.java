/*
 * Starts FreemiumActivity from the given context with no extras.
 */
package br.com.brisarix.saude.helpers;

import android.content.Context;
import android.content.Intent;

import br.com.brisarix.saude.activity.FreemiumActivity;

public class FreemiumNavigator {
    public static void openFreemium(Context context) {
        Intent intent = new Intent(context, FreemiumActivity.class);
        context.startActivity(intent);
    }
}
