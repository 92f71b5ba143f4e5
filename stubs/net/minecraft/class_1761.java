// Stand-in for Minecraft's item group (class_1761); not Minecraft's code.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {

    public List<class_1792> buildEntries() {
        // The result lists only the listeners' items; Minecraft's own groups also hold vanilla
        // entries.
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(this).invoker().modifyEntries(entries);
        return entries.items;
    }
}
