// Stand-in for Firebase's ComponentContainer.
package data;

/** What a component factory reads its dependencies from. */
public interface FetchContext {
}
