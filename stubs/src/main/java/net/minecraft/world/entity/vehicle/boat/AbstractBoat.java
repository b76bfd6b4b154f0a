// Stand-in for Minecraft's AbstractBoat: only the members this mod uses.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;

public class AbstractBoat extends Entity {
    public AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) {
        super(type, level);
    }

    public void setInitialPos(double x, double y, double z) { setPos(x, y, z); }

    protected int getMaxPassengers() { return 2; }
    protected float getSinglePassengerXOffset() { return 0.0F; }
    /**
     * Does nothing here; Minecraft's destroy removes the boat and may drop it as an item.
     */
    public void destroy(ServerLevel level, DamageSource source) { }

    public int getHurtTime() { return 0; }
    public int getHurtDir() { return 0; }
    public float getDamage() { return 0.0F; }
    public float getBubbleAngle(float partialTick) { return 0.0F; }
    public float getRowingTime(int side, float partialTick) { return 0.0F; }
}
