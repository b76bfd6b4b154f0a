package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.level.ServerLevelAccessor;
import org.junit.jupiter.api.Test;

// The spawn rule ModEntities.spawnPlacements() gives BATATO (PotatoBat), the glow moth's type too.
class BatSpawnRulesTest {
    /**
     * Each rule in this list runs through the same three cases; add a predicate here to test it
     * too.
     */
    private static final List<SpawnPlacements.SpawnPredicate<Bat>> RULES =
            List.of(PotatoBat::checkBatatoSpawnRules);
    // A seed whose first coin toss is false (in the holiday window the toss is skipped), so the light check decides.
    private static final long SEED = -1L;

    private static ServerLevelAccessor levelWithLight(int light) {
        return new ServerLevelAccessor() {
            @Override
            public int getMaxLocalRawBrightness(BlockPos pos) {
                return light;
            }
        };
    }

    @Test
    void batsSpawnOnlyInTheDarkBelowSeaLevel() {
        // Fails here if RandomSource's output for SEED changes, rather than confusing the real
        // checks below.
        assertFalse(RandomSource.create(SEED).nextBoolean(), "set-up: seed");
        for (SpawnPlacements.SpawnPredicate<Bat> rule : RULES) {
            // A fresh RandomSource per call, so every check sees the same first toss.
            assertTrue(rule.test(null, levelWithLight(0), EntitySpawnReason.NATURAL, new BlockPos(0, -5, 0), RandomSource.create(SEED)));
            assertFalse(rule.test(null, levelWithLight(15), EntitySpawnReason.NATURAL, new BlockPos(0, -5, 0), RandomSource.create(SEED)));
            // Light 0 at y = 0 still fails, so darkness alone is not enough; the position must be
            // lower.
            assertFalse(rule.test(null, levelWithLight(0), EntitySpawnReason.NATURAL, new BlockPos(0, 0, 0), RandomSource.create(SEED)));
        }
    }
}
