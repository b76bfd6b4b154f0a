package net.dorrotix.exotelcraft.more;

import java.util.Optional;

import net.minecraft.util.RandomSource;

public interface SimpleWeightedRandomListMore<E> {
    /**
     * The default picks nothing and returns an empty Optional unless this is overridden.
     */
    default Optional<E> getRandomValueUnweighted(RandomSource pRandom){return Optional.empty();}
}
