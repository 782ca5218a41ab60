/*
 * String-keyed store of request builders with get, put, remove and clear.
 */
package f.n.j.transport;

public interface RequestCache {
    RequestBuilder<?> get(String cacheKey);

    void put(String cacheKey, RequestBuilder<?> request);

    void clear();

    void remove(String cacheKey);
}
