// Stand-in for Minecraft's LidBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity {
    float getOpenNess(float partialTicks);
}
