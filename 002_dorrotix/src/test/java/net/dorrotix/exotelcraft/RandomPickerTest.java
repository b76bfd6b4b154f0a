/*
 * Checks that anonymous subclasses of RandomPicker and SimpleWeightedRandomListMore that override
 * nothing return Optional.empty from pickRandom and getRandomValueUnweighted.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;
import net.dorrotix.exotelcraft.more.SimpleWeightedRandomListMore;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.Test;

class RandomPickerTest {
    @Test
    void aPickerThatDoesNotOverrideThePickGivesAnEmptyOptional() {
        RandomSource random = RandomSource.create(1L);
        assertEquals(Optional.empty(), new RandomPicker<String>() {}.pickRandom(random));
        assertEquals(Optional.empty(), new SimpleWeightedRandomListMore<String>() {}.getRandomValueUnweighted(random));
    }
}
