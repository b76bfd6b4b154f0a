// Stand-in for Minecraft's HangingSignBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class HangingSignBlockEntity {
}
