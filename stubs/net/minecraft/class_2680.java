// Stand-in for Minecraft's block state (class_2680); not Minecraft's code.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(values);
    }

    public class_2248 method_26204() {
        return block;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        declared(property);
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Each call builds a new state object, even when the value is unchanged. Minecraft instead
        // returns its one precomputed state for each combination of values.
        return new class_2680(block, changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        declared(property);
        return (T) values.get(property);
    }

    private void declared(class_2769<?> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException(property + " is not a property of this block");
        }
    }

    /** The property values, as in {powered=false, registered=true}. */
    @Override
    public String toString() {
        return values.toString();
    }
}
