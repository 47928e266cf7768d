/*
 * Saves and loads the single User as JSON under USER_KEY in the USER_STORAGE preferences file;
 * getUser returns null when nothing has been saved.
 */
package br.com.brisarix.saude.storage;

import android.content.Context;

import br.com.brisarix.library.model.User;

public class UserStorage {

    private Context context;

    private KeyValueStorage storage;

    public UserStorage(Context context) {
        this.context = context;
        storage = new SharedPrefsStorage(context, "USER_STORAGE");
    }

    public void saveUser(User user) {
        if (storage.contains("USER_KEY")) {
            storage.remove("USER_KEY");
        }
        storage.put("USER_KEY", user);
    }

    public User getUser() {
        User user = storage.get("USER_KEY", User.class);
        return user;
    }
}
