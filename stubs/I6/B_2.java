// Stand-in for the merged lambda class: kind 29 is the OnSuccessListener adapter of a Kotlin function.
package I6;

/** Hands a task's result to the function it wraps (X). */
public final class B_2 implements l4.g_2 {
    public final Object X;
    public final int kind;

    public B_2(Object function, int kind) {
        this.X = function;
        this.kind = kind;
    }

    @Override
    public void a(Object result) {
        ((Z6.l_2) X).b(result);
    }
}
