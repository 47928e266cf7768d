/*
 * Builds the ApiClient from the subclass's createComponent during onCreate, after super.onCreate,
 * then calls initializeAll on it.
 */
package app.binding;

import android.app.Application;

import app.api.ApiClient;

public abstract class BaseApplication extends Application {

    private ApiClient component;

    @Override
    public void onCreate() {
        super.onCreate();

        component = createComponent();
        component.initializeAll();
    }

    protected abstract ApiClient createComponent();

}
