// Stand-in for Kotlin's Result.throwOnFailure; hands on to kotlin-stdlib.
package support;

/** Throws the failure a Kotlin Result value holds. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
