// Stand-in for Minecraft's NetherPortalBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class NetherPortalBlock {
}
