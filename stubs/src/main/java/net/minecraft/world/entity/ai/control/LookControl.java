// Stand-in for Minecraft's LookControl: only the members this mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * All setLookAt overloads and tick do nothing here, unlike Minecraft.
 */
public class LookControl {
    protected final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Vec3 target) { }
    public void setLookAt(Entity entity) { }
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { }
    public void setLookAt(double x, double y, double z) { }
    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) { }
    public void tick() { }
}
