/*
 * Hides the soft keyboard for the window that holds inputField, using that field's window token; 0
 * passes no extra hide flags.
 */
package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
    public static void hideKeyboard(Activity activity, EditText inputField) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }
}
