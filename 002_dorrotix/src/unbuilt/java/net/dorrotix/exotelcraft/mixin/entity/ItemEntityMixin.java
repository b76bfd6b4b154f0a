/*
 * Gives ItemEntity a turnIntoGold method: it reads the entity's ItemStack through the shadowed
 * m_32055_, passes it to Goldifier.apply, and writes the returned stack back through m_32045_.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.dorrotix.exotelcraft.voting.rules.actual.Goldifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ItemEntity.class)
public class ItemEntityMixin implements LivingEntityMore {

    @Override
    public void turnIntoGold() {
        m_32045_(Goldifier.apply(m_32055_()));
    }

    @Shadow public ItemStack m_32055_() {return null;}
    @Shadow public void m_32045_(ItemStack pStack) {}
}
