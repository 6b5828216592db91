package app.listeners;

import t1.b_2;
import t1.c_2;

/**
 * A shared instance whose callback ignores every result.
 */
public final class NoOpListener implements c_2 {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a(b_2 result) {
    }
}
