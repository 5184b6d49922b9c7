// Stand-in for a broadcast receiver registration of an unknown library.
package app.work;

/** The context a receiver was registered with, and the receiver. */
public class ReceiverRegistration {
    public Object context;
    public Object receiver;
}
