/*
 * Food item that sets its eater on fire and hurts whoever keeps holding it in one slot. Each
 * inventory tick a tracking component records owner, slot and heat. Heat grows while the owner and
 * slot stay the same, and damage scales with it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ScorchingPotatoItem extends Item implements ExoItemBehavior {
    public static final int BONUS_FIRE_TICKS = 1_000_000;
    public static final int MIN_LEVEL   = 20;
    public static final int MAX_LEVEL = MIN_LEVEL * 10;
    public ScorchingPotatoItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // Adds to any fire already burning rather than replacing it.
        livingEntity.setRemainingFireTicks(livingEntity.getRemainingFireTicks() + BONUS_FIRE_TICKS);
        return super.finishUsingItem(itemStack, level, livingEntity);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean carried) {
        TrackingData record = stack.get(DataComponents2.trackingData);
        // A fresh stack or any change of holder or slot resets heat to 0 and skips damage for this
        // tick.
        if (record == null || !entity.getUUID().equals(record.owner()) || slot != record.slot()) {
            stack.set(DataComponents2.trackingData, new TrackingData(entity.getUUID(), slot, 0));
            return;
        }

        // Heat stops rising at MAX_LEVEL, which is 20 * 10 = 200.
        if (record.heat() < MAX_LEVEL) {
            stack.set(DataComponents2.trackingData, new TrackingData(entity.getUUID(), slot, record.heat() + 1));
        }

        // Uses heat from before this tick's increment: the fraction is 0 at heat 20 and 1 at heat
        // 200, e.g. heat 110 gives 90 / 180 = 0.5; below 20 it is negative.
        int damage = Mth.lerpDiscrete((record.heat() - MIN_LEVEL) / (float)(MAX_LEVEL - MIN_LEVEL), 0, 5);
        if (damage > 0){
            entity.hurt(((ModDamageSources)entity.damageSources()).potatoHeat(), damage);
        }
    }
}
