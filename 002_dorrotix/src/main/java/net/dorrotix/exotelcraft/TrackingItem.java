/*
 * Item that heats up while it stays in one entity's same inventory slot and burns that entity.
 * inventoryTick keeps the owner's UUID, slot and heat in a data component. Heat rises by one each
 * tick up to 200 and resets to zero when the stack is in another slot or held by another entity.
 * Once heat passes 20 it deals damage every tick, and finishing use adds a very long burn.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TrackingItem extends Item implements ExoItemBehavior {
    public static final int TICKS_PER_SECOND = 20;
    public static final int MAX_CHARGE_TICKS = 200;
    public static final int MAX_COUNT = 1000000;

    public TrackingItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // 1000000 ticks is 50,000 seconds at 20 ticks per second.
        livingEntity.setRemainingFireTicks(livingEntity.getRemainingFireTicks() + 1000000);
        return super.finishUsingItem(itemStack, level, livingEntity);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        TrackingData component = stack.get(DataComponents2.trackingData);
        if (component != null && entity.getUUID().equals(component.owner()) && slot == component.slot()) {
            // Heat stops rising at MAX_CHARGE_TICKS, so the damage levels off at its maximum.
            if (component.heat() < MAX_CHARGE_TICKS) {
                stack.set(DataComponents2.trackingData, new TrackingData(entity.getUUID(), slot, component.heat() + 1));
            }

            // Uses the heat read before this tick's increment. Heat 20 gives factor 0 and no
            // damage, 110 gives 0.5 and 3 damage, and 200 gives 1.0 and 5 damage; below 20 the
            // factor is negative and no damage is dealt.
            float heatFactor = (component.heat() - TICKS_PER_SECOND) / 180.0F;
            int damage = Mth.lerpDiscrete(heatFactor, 0, 5);
            if (damage > 0) {
                ModDamageSources damageSources = (ModDamageSources)entity.damageSources();
                entity.hurt(damageSources.potatoHeat(), damage);
            }
        } else {
            // A missing component or any mismatch in owner or slot restarts tracking at zero heat
            // for the current entity and slot, so moving the item stops the damage.
            stack.set(DataComponents2.trackingData, new TrackingData(entity.getUUID(), slot, 0));
        }

    }
}
