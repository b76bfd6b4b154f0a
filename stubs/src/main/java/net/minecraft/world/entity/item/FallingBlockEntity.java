// Stand-in for Minecraft's FallingBlockEntity: only the members this mod uses.
package net.minecraft.world.entity.item;

public class FallingBlockEntity {
}
