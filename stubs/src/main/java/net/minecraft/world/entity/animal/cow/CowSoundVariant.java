// Stand-in for Minecraft's CowSoundVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record CowSoundVariant(Holder<SoundEvent> ambientSound, Holder<SoundEvent> hurtSound, Holder<SoundEvent> deathSound, Holder<SoundEvent> stepSound) {
}
