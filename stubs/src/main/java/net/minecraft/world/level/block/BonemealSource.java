// Stand-in for Minecraft's BonemealSource: only the members this mod uses.
package net.minecraft.world.level.block;

public class BonemealSource {
}
