// Stand-in for Minecraft's DispenserBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class DispenserBlock {
}
