// Stand-in for Minecraft's LevelSettings: only the members this mod uses.
package net.minecraft.world.level;

public class LevelSettings {
}
