// Stand-in for Kotlin's Continuation under a renamed name.
package continuation;

/** The continuation of a suspending call. */
public interface ResumeHandle {
}
