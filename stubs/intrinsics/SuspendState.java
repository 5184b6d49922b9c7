// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (intrinsics name).
package intrinsics;

/** CoroutineSingletons: COROUTINE_SUSPENDED is what a suspending call returns when it suspends. */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
