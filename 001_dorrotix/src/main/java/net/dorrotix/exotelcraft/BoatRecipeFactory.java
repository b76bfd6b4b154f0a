package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

// A carried boat or minecart can be boarded: using it seats the player on it, as on the real
// vehicle. Sneaking, or one already taken, leaves the use to the entity.
public class BoatRecipeFactory implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity vehicle) {
        if (player.isSecondaryUseActive() || vehicle.isVehicle()) {
            return InteractionResult.PASS;
        }
        // The client reports success without mounting; only the server seats the player.
        if (vehicle.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // A refused mount returns CONSUME rather than PASS, so the use still ends here.
        return player.startRiding(vehicle) ? InteractionResult.SUCCESS_SERVER : InteractionResult.CONSUME;
    }
}
