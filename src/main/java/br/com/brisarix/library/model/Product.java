package br.com.brisarix.library.model;

/**
 * Reply of the has-subscription call.
 */
public class Product {

    private boolean hasSubscription;

    public boolean isHasSubscription() {
        return hasSubscription;
    }
}
