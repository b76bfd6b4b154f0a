// Stand-in for Minecraft's AngerLevel: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.sounds.SoundEvent;

public enum AngerLevel {
    CALM, AGITATED, ANGRY;

    /**
     * Null here; Minecraft returns a warden sound for each level.
     */
    public SoundEvent getAmbientSound() { return null; }
}
