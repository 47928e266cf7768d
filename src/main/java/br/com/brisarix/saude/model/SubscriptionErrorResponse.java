/*
 * Holds one message string with no setter, so it stays null unless it is filled by reflection.
 */
package br.com.brisarix.saude.model;

/**
 * Error reply of a subscription attempt.
 */
public class SubscriptionErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
