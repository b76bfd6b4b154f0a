// Stand-in for Minecraft's TagValueInput: only the members this mod uses.
package net.minecraft.world.level.storage;

public class TagValueInput {
}
