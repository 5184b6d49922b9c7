// Stand-in for a merged library lambda: a scheduled step and a channel reply.
package app.task2;

import channel.MessageChannel;

/** Runs its target (a Runnable) when run, and hands a channel reply on to its target (a Reply). */
public final class Action implements Runnable, MessageChannel.Reply {
    public final Object target;
    public final int kind;

    public Action(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Runnable) target).run();
    }

    @Override
    public void reply(Object reply) {
        ((MessageChannel.Reply) target).reply(reply);
    }
}
