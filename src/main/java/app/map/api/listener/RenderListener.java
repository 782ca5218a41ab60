/*
 * Parameterless callback; the container invokes it from its fling hook.
 */
package app.map.api.listener;

public interface RenderListener {
    void onRender();
}
