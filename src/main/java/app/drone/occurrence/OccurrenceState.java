/*
 * Mutable record that a handler updates and passes to its callback: repeat count, last code and
 * sub code, title and message.
 */
package app.drone.occurrence;

public interface OccurrenceState {
    void setLastCode(long lastCode);

    int getCount();

    long getLastCode();

    long getLastSubCode();

    void setLastSubCode(long lastSubCode);

    void setCount(int count);

    void setMessage(String message);

    String getMessage();

    void setTitle(String title);

    String getTitle();
}
