/*
 * Toggles a leash on a carried block entity when a player interacts with it. A leashed entity is
 * freed with the untie sound; otherwise it is tied to the interacting player with the tie sound.
 * Both branches return SUCCESS, so the interaction always counts as handled.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LeadInteraction implements PlayerInteraction {

    @Override
    public InteractionResult interact( Player player, InteractionHand interactionHand, Vec3 vec3, CarriedBlockEntity carriedBlockEntity) {
        if (carriedBlockEntity.isLeashed()) {
            carriedBlockEntity.removeLeash();
            carriedBlockEntity.playSound(SoundEvents.LEAD_UNTIED);
            return InteractionResult.SUCCESS;
        } else {
            carriedBlockEntity.setLeashedTo(player, true);
            carriedBlockEntity.playSound(SoundEvents.LEAD_TIED);
            return InteractionResult.SUCCESS;
        }
    }

}
