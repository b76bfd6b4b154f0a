// Stand-in for Minecraft's LightningRodBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LightningRodBlock {
}
