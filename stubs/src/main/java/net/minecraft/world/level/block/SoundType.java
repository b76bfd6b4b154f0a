// Stand-in for Minecraft's SoundType: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Every preset here has volume and pitch 1 and null sounds; Minecraft's carry real sound
     * events.
     */
    public static final SoundType EMPTY = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType NETHER_WOOD = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType NETHER_WOOD_HANGING_SIGN = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent placeSound;
    private final SoundEvent fallSound;

    /**
     * Step and hit sounds are dropped here.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.placeSound = placeSound;
        this.fallSound = fallSound;
    }

    public float getVolume() { return this.volume; }
    public float getPitch() { return this.pitch; }
    public SoundEvent getBreakSound() { return this.breakSound; }
    public SoundEvent getPlaceSound() { return this.placeSound; }
    public SoundEvent getFallSound() { return this.fallSound; }
}
