/*
 * Lets a mod-wide flag stop shulker boxes from opening when used with an empty hand. A head
 * injection on useWithoutItem reads the flag on each use and, when it is set, cancels the original
 * method with the inherited block result.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ShulkerBoxBlock.class, priority = 1)
public abstract class ShulkerBoxBlockMixin extends BaseEntityBlock {

    /**
     * Exists only so the class can extend BaseEntityBlock and reach its useWithoutItem through
     * super; a mixin class is never constructed itself.
     */
    protected ShulkerBoxBlockMixin(Properties properties) {
        super(properties);
    }

    // When the flag is set, falls back to the base block behaviour instead of opening the box
    @Inject(
            method = "useWithoutItem",
            at = @At("HEAD"),
            cancellable = true
    )
    protected void useWithoutItemMixin(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // The flag is read on every use, so changing it takes effect at once without a reload.
        boolean flag = ExotelMod.getInstance().lockShulkerBoxes;
        // super resolves to the BaseEntityBlock implementation, which skips ShulkerBoxBlock's own
        // body; setting the return value also cancels the rest of the original method.
        if (flag) cir.setReturnValue(super.useWithoutItem(blockState, level, blockPos, player, blockHitResult));
    }
}
