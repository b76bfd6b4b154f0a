// Stand-in for Minecraft's LightBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LightBlock {
}
