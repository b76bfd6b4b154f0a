// Stand-in for Minecraft's BaseFireBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BaseFireBlock {
}
