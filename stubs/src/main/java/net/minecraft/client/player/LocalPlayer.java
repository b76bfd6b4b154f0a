// Stand-in for Minecraft's LocalPlayer: only the members this mod uses.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection;
    public ClientInput input = new ClientInput();
    private final StatsCounter stats = new StatsCounter();
    private PermissionSet permissions = LevelBasedPermissionSet.ALL;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection) {
        super(level, null);
        this.connection = connection;
    }

    public void respawn() {}
    /**
     * Always true; Minecraft returns false when immediate respawn is on.
     */
    public boolean shouldShowDeathScreen() { return true; }
    /**
     * Fixed at 1; Minecraft's value builds up over time underwater.
     */
    public float getWaterVision() { return 1.0F; }
    public StatsCounter getStats() { return this.stats; }
    public PermissionSet permissions() { return this.permissions; }

    public Entity jumpableVehicle() { return null; }
}
