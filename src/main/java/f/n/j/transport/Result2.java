/*
 * Outcome of an executed request: a status code, a success flag, the data and a message.
 */
package f.n.j.transport;

public interface Result2<RESULT> {
    int getCode();

    boolean isSuccess();

    RESULT getData();

    String getMessage();
}
