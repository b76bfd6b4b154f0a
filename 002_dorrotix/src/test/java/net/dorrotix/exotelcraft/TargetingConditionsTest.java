/*
 * Checks that the non-combat conditions accept a carried block entity as target when test2 gets
 * null for both arguments before it; the entity's level is an anonymous Level built with null
 * parts.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// TargetingConditions2, the target checks NearestTargetFinder runs on each candidate.
class TargetingConditionsTest {
    @Test
    void aTargetSoughtWithNoTargeterPassesTheNonCombatChecks() {
        CarriedBlockEntity target = new CarriedBlockEntity(null, new Level(null, null, null, null, false, false, 0L, 0) {});
        assertTrue(TargetingConditions2.forNonCombat().test2(null, null, target));
    }
}
