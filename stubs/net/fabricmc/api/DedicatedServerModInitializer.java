// Stand-in for Fabric's DedicatedServerModInitializer; not Fabric's code.
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
