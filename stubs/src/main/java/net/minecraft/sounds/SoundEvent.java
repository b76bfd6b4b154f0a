// Stand-in for Minecraft's SoundEvent: only the members this mod uses.
package net.minecraft.sounds;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location, Optional<Float> fixedRange) {
    /**
     * Encodes only the identifier and drops any fixed range, unlike Minecraft's record codec.
     */
    public static final Codec<SoundEvent> DIRECT_CODEC = Identifier.CODEC.xmap(SoundEvent::createVariableRangeEvent, SoundEvent::location);

    public static SoundEvent createVariableRangeEvent(Identifier location) { return new SoundEvent(location, Optional.empty()); }

    public static SoundEvent createFixedRangeEvent(Identifier location, float range) { return new SoundEvent(location, Optional.of(range)); }

    public float getRange(float volume) { return fixedRange.orElse(volume > 1.0F ? 16.0F * volume : 16.0F); }
}
