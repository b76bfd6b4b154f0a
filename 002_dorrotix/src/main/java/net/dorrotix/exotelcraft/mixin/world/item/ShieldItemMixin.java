/*
 * Changes shield use. A server player with the potion quest active gets fire resistance each time
 * they raise the shield. While the mod rule is active, the shield only runs its inherited use
 * logic when the vanillaShieldUse setting is on.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ShieldItem.class)
public abstract class ShieldItemMixin extends Item {
    public ShieldItemMixin(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        // The effect lasts 100 ticks, which is five seconds at twenty ticks per second, and is
        // applied again on every use.
        if (world instanceof ServerLevel && user instanceof ServerPlayer serverPlayer && ((QuestPlayer)user).isActive(ExoAdvancements.potion)) {
            serverPlayer.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100));
        }
        if(ExotelMod.isRuleActive(null)) {
            if(ExotelMod.getInstance().vanillaShieldUse){
                return super.use(world, user, hand);
            }else{
                // The inherited use logic is skipped, yet success is still reported to the caller.
                return InteractionResult.SUCCESS;
            }
        }else{
            return super.use(world, user, hand);
        }
    }
}
