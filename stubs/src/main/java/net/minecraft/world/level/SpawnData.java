// Stand-in for Minecraft's SpawnData: only the members this mod uses.
package net.minecraft.world.level;

public class SpawnData {
}
