// Stand-in for Minecraft's Musics: only the members this mod uses.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class Musics {
    public static final Music CREDITS = new Music(Holder.direct(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("music.credits"))), 0, 0, true);
}
