// Stand-in for Minecraft's EnderDragonPhaseManager: only the members this mod uses.
package net.minecraft.world.entity.boss.enderdragon.phases;

public class EnderDragonPhaseManager {
    private DragonPhaseInstance currentPhase;

    /**
     * Always null here; Minecraft always holds a current phase.
     */
    public DragonPhaseInstance getCurrentPhase() { return this.currentPhase; }
}
