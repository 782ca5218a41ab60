/*
 * Generic callback that receives one item together with an int index.
 */
package app.ui.resources.callback;

public interface IndexedCallback<T> {
    void accept(T data, int i);
}
