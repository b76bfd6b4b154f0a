// Stand-in for Fabric's ClientModInitializer: only the members this mod uses.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
