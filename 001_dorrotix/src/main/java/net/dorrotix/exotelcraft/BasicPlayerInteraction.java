package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * The default interaction of a carried block: it handles nothing, so the entity's own interaction
 * runs.
 */
public class BasicPlayerInteraction implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity block) {
        // Ignores hand, location and side, so client and server both get PASS.
        return InteractionResult.PASS;
    }
}
