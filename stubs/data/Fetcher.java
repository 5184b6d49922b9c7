// Stand-in for Firebase's ComponentFactory.
package data;

/** Makes a component from the container. */
public interface Fetcher {
    Object fetch(FetchContext container);
}
