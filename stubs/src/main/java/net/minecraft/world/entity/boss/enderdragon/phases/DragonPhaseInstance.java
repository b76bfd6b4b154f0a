// Stand-in for Minecraft's DragonPhaseInstance: only the members this mod uses.
package net.minecraft.world.entity.boss.enderdragon.phases;

public interface DragonPhaseInstance {
    boolean isSitting();
    void doClientTick();
}
