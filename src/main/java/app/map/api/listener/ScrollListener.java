/*
 * Receives the x and y values of map scroll events.
 */
package app.map.api.listener;

public interface ScrollListener {
    void onScroll(int x,int y);
}
