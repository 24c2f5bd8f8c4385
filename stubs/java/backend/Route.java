// Part of the backend stand-in (see BackendServer): one path's handler; returns the "d" payload.
package backend;

public interface Route {
    Object handle(Call call) throws ApiError;
}
