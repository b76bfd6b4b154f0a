package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

// Using a carried eye of ender sends it off towards the nearest located structure, the way the
// eye item does (EnderEyeBehavior); the carried eye is then gone.
public class EyeOfEnderRecipeFactory implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity eye) {
        // Only a carried item that implements EnderEyeBehavior can be thrown; anything else passes
        // the interaction on.
        if (!(eye.getStack().getItem() instanceof EnderEyeBehavior behavior)) {
            return InteractionResult.PASS;
        }
        // A one-item copy is thrown, so the carried stack is not handed over.
        InteractionResult result = behavior.throwEnderEye(eye.level(), player, hand, eye.getStack().copyWithCount(1));
        // The carried eye is removed only on a server-side success.
        if (result == InteractionResult.SUCCESS_SERVER && !eye.level().isClientSide()) {
            eye.discard();
        }
        return result;
    }
}
