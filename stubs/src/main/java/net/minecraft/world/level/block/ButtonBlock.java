// Stand-in for Minecraft's ButtonBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ButtonBlock {
}
