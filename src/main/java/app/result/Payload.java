package app.result;

/**
 * Event base. Value holds the request object that this event answers.
 */
public class Payload<T> {
    public final T value;

    public Payload(T value) {
        this.value = value;
    }
}
