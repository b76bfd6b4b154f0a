// Stand-in for Minecraft's PrepareSpawnTask: only the members this mod uses.
package net.minecraft.server.network.config;

public class PrepareSpawnTask {
}
