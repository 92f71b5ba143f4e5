// Stand-in for Minecraft's player (class_1657); not Minecraft's code.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1657 {
    private final UUID uuid;
    /** Chat messages received, for the host to show. */
    public final List<class_2561> messages = new CopyOnWriteArrayList<>();

    public class_1657(UUID uuid) {
        this.uuid = uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }
}
