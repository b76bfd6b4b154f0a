package net.dorrotix.exotelcraft.more;

import java.util.Optional;

import net.minecraft.util.RandomSource;

public interface SimpleWeightedRandomListMore<E> {
    /**
     * The default returns null itself, not an Optional, so callers must check for null unless this
     * is overridden.
     */
    default Optional<E> getRandomValueUnweighted(RandomSource pRandom){return null;}
}
