// Part of the backend stand-in: one area of the backend's operations (config, menu, customers, orders...).
package standin;

/**
 * One area of the stand-in's operations. Each area keeps its own in-memory state, built again from
 * the seed on {@link BackendServer#reset()}; areas reach each other through {@link BackendServer#area(Class)}.
 */
public interface Api {

    /** The answer to this request, or null when its route is not this area's. */
    Answer answer(Request request);
}
