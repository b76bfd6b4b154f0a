/*
 * Defines a melee item that uses up one durability per hit and, on about three hits in ten, drops
 * a lingering long-poison potion at the target's eye height. It refuses to break blocks for
 * players in creative mode and allows it for other players. Its static helpers build the item's
 * default components: Knockback at level 10 and main-hand attack damage and speed bonuses.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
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
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PoisonBladeItem extends Item {

    public PoisonBladeItem(Properties properties) {
        super(properties);
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = attacker.level();
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        // nextFloat returns a value in [0, 1), so the check passes for about 30% of hits.
        if (level.getRandom().nextFloat() < 0.3F) {
            ThrownSplashPotion potionEntity = new ThrownSplashPotion(level, attacker, PotionContents.createItemStack(Items.LINGERING_POTION, Potions.LONG_POISON));
            potionEntity.setItem(PotionContents.createItemStack(Items.LINGERING_POTION, Potions.LONG_POISON));
            // The potion starts at the target's eye height, not at the attacker, so the cloud
            // forms on the target.
            potionEntity.setPos(target.getX(), target.getEyeY(), target.getZ());
            // A speed of 0 and no spread give the potion no launch velocity of its own, so it
            // stays where it was placed instead of flying along the target's facing.
            potionEntity.shootFromRotation(target, target.getXRot(), target.getYRot(), -1.0F, 0.0F, 0.0F);
            level.addFreshEntity(potionEntity);
        }
    }

    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity miningEntity) {

        // A creative player gets false and any other player gets true; non-player miners fall
        // through to the default check.
        if (miningEntity instanceof Player player) {
            if (!player.isCreative())
                return true;
            return false;
        }
        return super.canDestroyBlock(stack, state, level, pos, miningEntity);
    }

    public static ItemEnchantments createDefaultEnchantments() {
        // lookupOrThrow and getOrThrow throw if the enchantment registry or the Knockback entry is
        // missing, so this works only once DatapackRegistries can supply loaded registries.
        HolderLookup.Provider registries = DatapackRegistries.getProvider();
        HolderLookup.RegistryLookup<Enchantment> enchantmentLookup = registries.lookupOrThrow(Registries.ENCHANTMENT);

        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        // Level 10 is set directly on a mutable copy of the empty set, and toImmutable then fixes
        // the result for use as a component.
        enchantments.set(enchantmentLookup.getOrThrow(Enchantments.KNOCKBACK), 10);

        return enchantments.toImmutable();
    }

    public static ItemAttributeModifiers createAttributes() {
        // ADD_VALUE adds to the wielder's base attribute, only while the item is in the main hand:
        // a player's base attack speed of 4.0 becomes 6.0, and 10.0 is added to base attack
        // damage.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }
}
