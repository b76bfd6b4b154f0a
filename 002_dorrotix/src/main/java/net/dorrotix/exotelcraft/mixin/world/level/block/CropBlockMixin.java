/*
 * Widens the ground crops may be placed on, gives every crop a common way to read and set its
 * growth stage through AgeableCrop, and can double crop drops when a player breaks one.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.AgeableCrop;
import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ModTags;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CropBlock.class, priority = 1)
public abstract class CropBlockMixin extends Block implements AgeableCrop {
    @Shadow @Final public static IntegerProperty AGE;

    public CropBlockMixin(Properties properties) {
        super(properties);
    }

    @Shadow protected abstract IntegerProperty getAgeProperty();

    /**
     * Runs at the head: setting the return value cancels the original check, so ModTags.blockTag2
     * blocks and any FarmBlock are accepted at once, and anything else falls through to
     * CropBlock's own rule.
     */
    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
    private void mayPlaceOnMixin(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Boolean> ci) {
        if (state.is(ModTags.blockTag2)||state.getBlock() instanceof FarmBlock) ci.setReturnValue(true);
    }

    @Override
    public IntegerProperty getCropAgeProperty() {
        return getAgeProperty();
    }

    @Override
    public BlockState getStateForAge(int age, BlockState originalState) {
        // originalState is ignored: the result starts from the default state, so any other
        // property it held is reset.
        return this.defaultBlockState().setValue(getAgeProperty(), age);
    }


    @Override
    public void playerDestroy(Level level, Player player, BlockPos blockPos, BlockState blockState, @Nullable BlockEntity blockEntity, ItemStack itemStack) {
        // The normal break and drops run first; if the player's sweetBerries quest is active,
        // dropResources runs again, doubling the drops. Every Player reaching here must implement
        // QuestPlayer for the cast.
        super.playerDestroy(level, player, blockPos, blockState, blockEntity, itemStack);
        if (((QuestPlayer) player).isActive(ExoAdvancements.sweetBerries)) this.dropResources(blockState, level, blockPos, blockEntity, player, itemStack);
    }
}
