// Stand-in for Minecraft's NetherRootsBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class NetherRootsBlock {
}
