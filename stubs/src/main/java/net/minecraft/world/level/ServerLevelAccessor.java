// Stand-in for Minecraft's ServerLevelAccessor: only the members this mod uses.
package net.minecraft.world.level;

public class ServerLevelAccessor {
}
