// Stand-in for Minecraft's LevelResource: only the members this mod uses.
package net.minecraft.world.level.storage;

public class LevelResource {
}
