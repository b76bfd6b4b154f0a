// Stand-in for Minecraft's WorldData: only the members this mod uses.
package net.minecraft.world.level.storage;

public class WorldData {
}
