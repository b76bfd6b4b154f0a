// Stand-in for Minecraft's RegistryDataCollector: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class RegistryDataCollector {
}
