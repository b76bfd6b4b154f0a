// Stand-in for Minecraft's MultiPlayerGameMode: only the members this mod uses.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    /**
     * Fixed at survival; nothing here changes it.
     */
    private GameType localPlayerMode = GameType.SURVIVAL;

    public GameType getPlayerMode() { return this.localPlayerMode; }
    public boolean canHurtPlayer() { return this.localPlayerMode == GameType.SURVIVAL; }
    public void handleInventoryButtonClick(int containerId, int buttonId) {}
    public void tick() {}
}
