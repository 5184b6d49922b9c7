/*
 * A Binder subclass that adds no fields or methods of its own.
 */
package app.binder;

import android.os.Binder;

public final class EmptyBinder extends Binder {
}
