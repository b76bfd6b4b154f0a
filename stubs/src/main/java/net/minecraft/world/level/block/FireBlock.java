// Stand-in for Minecraft's FireBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FireBlock {
}
