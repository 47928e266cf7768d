/*
 * Adds an integer code to a Payload. The one-argument constructor sets code to 0.
 */
package app.result;

public class CodedEvent<T> extends Payload<T> {
    public final int code;

    public CodedEvent(T value) {
        this(value, 0);
    }

    public CodedEvent(T value, int code) {
        super(value);
        this.code = code;
    }
}
