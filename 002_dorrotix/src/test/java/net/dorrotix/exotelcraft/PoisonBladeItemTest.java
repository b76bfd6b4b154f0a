/*
 * Hits a target again and again with PoisonBladeItem and with PoisonBladeItem2 until the level
 * receives an entity, then checks that entity sits at the target's x and z rather than the
 * attacker's.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// The poison blade's hit: three times in ten it drops a lingering poison potion.
class PoisonBladeItemTest {
    @Test
    void thePoisonIsDroppedOnTheEnemyNotOnTheWielder() {
        for (Item blade : List.of(new PoisonBladeItem(new Item.Properties()), new PoisonBladeItem2(new Item.Properties()))) {
            List<Entity> added = new ArrayList<>();
            // Each blade gets a fresh source with seed 0, so the number of hits before a drop
            // repeats from run to run.
            RandomSource random = RandomSource.create(0L);
            // Only the random source and addFreshEntity are overridden; the latter records each
            // spawned entity instead of placing it in a world.
            Level level = new Level(null, null, null, null, false, false, 0L, 0) {
                @Override public RandomSource getRandom() { return random; }
                @Override public boolean addFreshEntity(Entity entity) { return added.add(entity); }
            };
            LivingEntity attacker = new LivingEntity(null, level) {}, target = new LivingEntity(null, level) {};
            attacker.setPos(0, 64, 0);
            // Attacker and target are 2 blocks apart on x, so an x of 2 tells the two positions
            // apart; z is 0 for both.
            target.setPos(2, 64, 0);
            while (added.isEmpty()) blade.hurtEnemy(new ItemStack(blade), target, attacker);
            // The 1e-6 tolerance allows for double coordinates, and the blade's class name labels
            // which of the two blades failed.
            assertEquals(2, added.getFirst().getX(), 1e-6, blade.getClass().getSimpleName());
            assertEquals(0, added.getFirst().getZ(), 1e-6);
        }
    }
}
