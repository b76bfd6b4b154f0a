// Stand-in for Minecraft's Particle: only the members this mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public class Particle {
    protected final ClientLevel level;
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    protected float roll;
    protected float oRoll;
    protected RandomSource random;
    private AABB boundingBox;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public Particle setPower(float power) {
        this.xd *= power;
        this.yd *= power;
        this.zd *= power;
        return this;
    }

    public Particle scale(float scale) {
        return this;
    }

    /**
     * This only ages the particle, while Minecraft also applies gravity, moves it by its speed and
     * slows it by friction.
     */
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
    }

    public void remove() {
        this.removed = true;
    }

    protected void setSize(float width, float height) {
    }

    /**
     * This always returns 0, while Minecraft reads the light at the particle's position.
     */
    protected int getLightColor(float partialTick) {
        return 0;
    }

    public AABB getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(AABB boundingBox) {
        this.boundingBox = boundingBox;
    }

    protected void setLocationFromBoundingbox() {
    }
}
