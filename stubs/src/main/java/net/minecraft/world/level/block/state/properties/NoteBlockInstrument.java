// Stand-in for Minecraft's NoteBlockInstrument: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public enum NoteBlockInstrument {
    BASEDRUM, BASS, FLUTE;

    /**
     * Always false here; Minecraft's base-block instruments are tunable.
     */
    public boolean isTunable() { return false; }
    public boolean hasCustomSound() { return false; }
    public Holder<SoundEvent> getSoundEvent() { return null; }
}
