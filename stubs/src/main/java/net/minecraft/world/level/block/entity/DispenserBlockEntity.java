// Stand-in for Minecraft's DispenserBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class DispenserBlockEntity {
}
