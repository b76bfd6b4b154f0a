package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.util.RandomSource;

/**
 * The default ignores random and returns empty; implementers override it to return an actual pick.
 */
public interface RandomPicker<E> {
    default Optional<E> selectRandom(final RandomSource random) {
        return Optional.empty();
    }
}
