package app.result;

/**
 * Event base. Request holds the request object that this event answers.
 */
public class Payload<T> {
    public final T request;

    public Payload(T value) {
        this.request = value;
    }
}
