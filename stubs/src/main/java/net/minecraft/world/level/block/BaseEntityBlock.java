// Stand-in for Minecraft's BaseEntityBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BaseEntityBlock {
}
