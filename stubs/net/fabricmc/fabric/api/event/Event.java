// Stand-in for Fabric's Event; not Fabric's code.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /**
     * @param combiner makes the one listener that calls every registered one, in order
     */
    public Event(Function<List<T>, T> combiner) {
        invoker = combiner.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
