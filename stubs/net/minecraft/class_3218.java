// Stand-in for Minecraft's server world (class_3218); not Minecraft's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Synchronized: the mod's signal handler and the host call it from different threads. */
public class class_3218 extends class_1937 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private final class_5819 random = new class_5819();
    private long time;

    private record ScheduledTick(class_2338 pos, class_2248 block, long due) {
    }

    @Override
    public synchronized class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_7923.AIR.method_9564());
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public synchronized boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        states.put(pos, state);
        return true;
    }

    @Override
    public synchronized void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduled.add(new ScheduledTick(pos, block, time + delay));
    }

    /** Advances one tick, running the scheduled ticks that fall due. */
    public synchronized void tick() {
        time++;
        List<ScheduledTick> due = scheduled.stream().filter(t -> t.due() <= time).toList();
        scheduled.removeAll(due);
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_26204() == t.block()) t.block().method_9588(state, this, t.pos(), random);
        }
    }
}
