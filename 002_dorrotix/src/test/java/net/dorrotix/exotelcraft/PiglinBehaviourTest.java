/*
 * Drives AdmireItemBehavior and HoglinHuntTask through tryStart, with a null level and time 0, on
 * piglins built from ItemHoldingEntity, checking which brain memories let each behaviour start.
 * piglinHolding creates a piglin with a given offhand item, and huntReady adds a visible huntable
 * hoglin and an empty adult-piglin memory on top. Each case sets one more memory and asserts
 * whether tryStart returns true, what happens to the offhand item, or that the hunt throws once it
 * gets past its checks.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

// The exotel piglin's brain behaviours (PiglinBehaviors2's core and idle lists), run on a piglin built on the stand-ins.
class PiglinBehaviourTest {
    /**
     * One entity type shared by all test piglins, built on the ItemHoldingEntity constructor in
     * the monster category.
     */
    private static final EntityType<ItemHoldingEntity> PIGLIN = new EntityType<>(ItemHoldingEntity::new, MobCategory.MONSTER, "exotel_piglin");

    private static ItemHoldingEntity piglinHolding(ItemStack offhand) {
        ItemHoldingEntity piglin = new ItemHoldingEntity(PIGLIN, null);
        piglin.setItemInHand(InteractionHand.OFF_HAND, offhand);
        return piglin;
    }

    @Test
    void piglinNotAdmiringDropsItsOffhandItem() {
        ItemHoldingEntity piglin = piglinHolding(new ItemStack(Items.GOLD_INGOT));
        // Gold with no ADMIRING_ITEM memory is the drop case: tryStart must report that it started
        // and must empty the offhand.
        assertTrue(AdmireItemBehavior.admiringItemBehavior().tryStart(null, piglin, 0L));
        assertTrue(piglin.getOffhandItem().isEmpty());
    }

    @Test
    void piglinKeepsAShieldAndKeepsItemsWhileAdmiring() {
        ItemHoldingEntity shield = piglinHolding(new ItemStack(Items.SHIELD));
        // A shield in the offhand makes tryStart refuse, so the shield stays held.
        assertFalse(AdmireItemBehavior.admiringItemBehavior().tryStart(null, shield, 0L));
        assertTrue(shield.getOffhandItem().is(Items.SHIELD));

        ItemHoldingEntity admiring = piglinHolding(new ItemStack(Items.GOLD_INGOT));
        // ADMIRING_ITEM set to true is the second refusal, and the offhand gold is kept.
        admiring.getBrain().setMemory(MemoryModuleType.ADMIRING_ITEM, true);
        assertFalse(AdmireItemBehavior.admiringItemBehavior().tryStart(null, admiring, 0L));
        assertEquals(Items.GOLD_INGOT, admiring.getOffhandItem().getItem());
    }

    // The hunt itself goes on into PiglinBehaviors2, whose class set-up stops here (see the report); these are its start conditions.
    @Test
    void huntStartsOnlyWithAHoglinInSightNoAngerAndNoRecentHuntNearby() {
        ItemHoldingEntity noHoglin = piglinHolding(ItemStack.EMPTY);
        // With no hoglin memory the hunt refuses, even though the adult-piglin memory is present
        // but empty.
        noHoglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, Optional.empty());
        assertFalse(HoglinHuntTask.createHuntBehavior().tryStart(null, noHoglin, 0L));

        ItemHoldingEntity angry = huntReady();
        // Anger at any target, here a random id, blocks the hunt even with a hoglin in sight.
        angry.getBrain().setMemory(MemoryModuleType.ANGRY_AT, UUID.randomUUID());
        assertFalse(HoglinHuntTask.createHuntBehavior().tryStart(null, angry, 0L));

        ItemHoldingEntity hunter = piglinHolding(ItemStack.EMPTY);
        // A nearby adult piglin that has HUNTED_RECENTLY blocks the hunt for the piglin that sees
        // it.
        hunter.getBrain().setMemory(MemoryModuleType.HUNTED_RECENTLY, true);
        ItemHoldingEntity withHunter = huntReady();
        withHunter.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, List.of(hunter));
        assertFalse(HoglinHuntTask.createHuntBehavior().tryStart(null, withHunter, 0L));

        // An adult piglin in sight that hasn't hunted lets it start: it goes on into PiglinBehaviors2, which stops here.
        ItemHoldingEntity withPiglin = huntReady();
        withPiglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, List.of(piglinHolding(ItemStack.EMPTY)));
        // A LinkageError rather than a false result is the sign that every start condition passed.
        assertThrows(LinkageError.class, () -> HoglinHuntTask.createHuntBehavior().tryStart(null, withPiglin, 0L));
    }

    private static ItemHoldingEntity huntReady() {
        ItemHoldingEntity piglin = piglinHolding(ItemStack.EMPTY);
        // The hoglin is built with a null level; it only has to be present in the memory.
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_HUNTABLE_HOGLIN, new Hoglin(EntityType.HOGLIN, null));
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, Optional.empty()); // registered, none seen
        return piglin;
    }
}
