// Stand-in for Minecraft's BeehiveBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BeehiveBlock {
}
