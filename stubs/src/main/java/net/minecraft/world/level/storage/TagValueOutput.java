// Stand-in for Minecraft's TagValueOutput: only the members this mod uses.
package net.minecraft.world.level.storage;

public class TagValueOutput {
}
