/*
 * Defines a melee item whose static helpers supply main-hand attack modifiers and a knockback
 * enchantment set for the item's components. It also overrides two game callbacks. Block breaking
 * is decided by the holder's game mode. Each hit on an enemy costs one durability point and, on a
 * 30% roll, spawns a lingering poison potion projectile at the target's eyes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PoisonBladeItem2 extends Item {
    public PoisonBladeItem2(Properties properties) {
        super(properties);
    }

    /**
     * Both modifiers use ADD_VALUE and the MAINHAND slot group, so they add +10 attack damage and
     * +2 attack speed only while the item is held in the main hand.
     */
    public static ItemAttributeModifiers createAttributeModifiers() {
        return ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 10.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build();
    }

    /**
     * Starts from an empty enchantment set and writes knockback at level 10; getOrThrow throws if
     * the given provider has no knockback entry.
     */
    public static ItemEnchantments createEnchantments(HolderLookup.Provider enchantments) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(enchantments.getOrThrow(Enchantments.KNOCKBACK), 10);
        return mutable.toImmutable();
    }

    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity entity) {
        // Players in creative mode cannot break blocks with this item, while all other players
        // always can; only non-player entities fall through to the default rule.
        if (entity instanceof Player) {
            if (!((Player)entity).isCreative()) return true;
            else return false;
        }
        return super.canDestroyBlock(stack, state, level, pos, entity);
    }

    @Override
    public void hurtEnemy(ItemStack weapon, LivingEntity target, LivingEntity attacker) {
        Level level = attacker.level();
        // Durability is charged before the random roll, so every hit costs one point whether or
        // not a potion spawns.
        weapon.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);

        // nextFloat lies in [0, 1), so the check below passes 30% of the time: a roll of 0.29
        // spawns a potion and 0.30 does not.
        float chance = level.getRandom().nextFloat();
        if (chance < 0.3f) {
            ItemStack potion = PotionContents.createItemStack(Items.LINGERING_POTION, Potions.LONG_POISON);

            // The attacker is passed as the projectile's owner.
            ThrownSplashPotion potionEntity = new ThrownSplashPotion(level, attacker, potion);

            // The projectile's item is what decides its effect, here a lingering long poison.
            potionEntity.setItem(PotionContents.createItemStack(Items.LINGERING_POTION, Potions.LONG_POISON));
            // The potion starts at the target's eye height rather than at the attacker.
            potionEntity.setPos(target.getX(), target.getEyeY(), target.getZ());

            // Speed and inaccuracy are both 0, so the projectile gets no launch speed of its own
            // from the target's rotation.
            potionEntity.shootFromRotation(target, target.getXRot(), target.getYRot(), -1.0F, 0.0F, 0.0F);

            // Until it is added to the level the projectile never ticks or lands.
            level.addFreshEntity(potionEntity);
        }
    }
}
