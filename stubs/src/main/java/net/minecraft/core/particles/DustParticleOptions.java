// Stand-in for Minecraft's DustParticleOptions: only the members this mod uses.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions REDSTONE = new DustParticleOptions(0xFF0000, 1.0F);
    private final int color;
    private final float scale;

    public DustParticleOptions(int color, float scale) {
        this.color = color;
        // The scale is stored unclamped here, whereas Minecraft clamps it to a fixed range.
        this.scale = scale;
    }

    public int getColor() { return color; }
    public float getScale() { return scale; }

    @Override
    public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
}
