// Stand-in for Minecraft's SignBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity {
}
