/*
 * Adds a per-furnace super-charge level and takes over the furnace's smelting output step. The
 * level lives in the added superChargeLevel field and is saved and loaded with the block entity
 * under "super_charge_level". The static cook-time hooks read it by casting the block entity to
 * this mixin, and each divides the cook time by one plus the level. The burn hook replaces the
 * whole output step: it stamps a resin component on component-item results and merges them into
 * the result slot. It also turns a bucket in slot 1 into a water bucket when a wet sponge is
 * smelted, and consumes one input.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.world.level.block.entity;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.ResinFletchingBlockEntity;
import net.dorrotix.exotelcraft.SuperChargeable;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractFurnaceBlockEntity.class)
public abstract class AbstractFurnaceBlockEntityMixin implements SuperChargeable {

    /**
     * Zero means no speed-up; the cook-time hooks leave the time unchanged for any value at or
     * below zero. The furnace's ContainerData also reads and writes this field at index 4.
     */
    @Unique
    private int superChargeLevel = 0;

    @Inject(method = "canBurn", at = @At("HEAD"), cancellable = true)
    private static void canBurnMixin(NonNullList<ItemStack> items, int maxStackSize, ItemStack result, CallbackInfoReturnable<Boolean> cir) {
        // Slot 2 is the result slot; while it holds the component item the furnace reports that it
        // cannot burn, so no new smelting starts until that stack is taken out.
        if(items.get(2).is(ModItems.componentItem)) cir.setReturnValue(false);
    }

    @Inject(method = "burn", at = @At("HEAD"), cancellable = true)
    private static void burn(NonNullList<ItemStack> items, ItemStack input, ItemStack craftResult, CallbackInfo ci) {
        ItemStack inputItem = items.get(0);

        if (craftResult.is(ModItems.componentItem)) {
            // Each component-item result gets a Resin whose second character is drawn from a
            // freshly created random source, so two results may carry different components.
            craftResult.set(DataComponents2.resinComponent, new ResinFletchingBlockEntity.Resin('a', ResinFletchingBlockEntity.Resin.randomChar(RandomSource.create())));
        }

        ItemStack resultSlot = items.get(2);
        // An empty result slot receives a copy, so later changes to craftResult do not reach the
        // slot.
        if (resultSlot.isEmpty()) {
            items.set(2, craftResult.copy());
        } else if (ItemStack.isSameItemSameComponents(resultSlot, craftResult)) {
            resultSlot.grow(1);
        }

        // Smelting a wet sponge while slot 1 holds a bucket swaps that bucket for a water bucket.
        if (inputItem.is(Blocks.WET_SPONGE.asItem()) && !items.get(1).isEmpty() && items.get(1).is(Items.BUCKET)) {
            items.set(1, new ItemStack(Items.WATER_BUCKET));
        }

        inputItem.shrink(1);
        // Cancelling skips the vanilla burn body, so output and input are not handled a second
        // time.
        ci.cancel();
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void loadSuperCharge(ValueInput input, CallbackInfo ci) {
        this.superChargeLevel = input.getShortOr("super_charge_level", (short) 0);
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void saveSuperCharge(ValueOutput output, CallbackInfo ci) {
        // The level is written as a short, so it is narrowed to 16 bits on save; loading falls
        // back to 0 when the key is absent.
        output.putShort("super_charge_level", (short) this.superChargeLevel);
    }

    @ModifyReturnValue(method = "getTotalCookTime(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;)I", at = @At("RETURN"))
    private static int applySuperChargeSpeed(int original, ServerLevel serverLevel, AbstractFurnaceBlockEntity blockEntity) {
        int level = ((AbstractFurnaceBlockEntityMixin)(Object)blockEntity).superChargeLevel;
        // Example: an original time of 200 with level 1 gives 200 / 2.0 = 100; level 2 gives
        // 66.67, truncated to 66.
        return level > 0 ? (int)(original / (1.0f + level)) : original;
    }

    /**
     * Wraps the first of the two getTotalCookTime calls in serverTick; the real value is computed
     * first, then divided exactly as in applySuperChargeSpeed.
     */
    @WrapOperation(method = "serverTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;getTotalCookTime(Lnet/minecraft/world/item/crafting/RecipeHolder;Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;)I", ordinal = 0))
    private static int applySuperChargeSpeedInTick1(RecipeHolder<? extends AbstractCookingRecipe> recipeHolder, AbstractFurnaceBlockEntity blockEntity, Operation<Integer> original) {
        int originalValue = original.call(recipeHolder, blockEntity);
        int level = ((AbstractFurnaceBlockEntityMixin)(Object)blockEntity).superChargeLevel;
        return level > 0 ? (int)(originalValue / (1.0f + level)) : originalValue;
    }

    /**
     * The second call gets the same division, so both uses in the tick see the shortened time.
     */
    @WrapOperation(method = "serverTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;getTotalCookTime(Lnet/minecraft/world/item/crafting/RecipeHolder;Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;)I", ordinal = 1))
    private static int applySuperChargeSpeedInTick2(RecipeHolder<? extends AbstractCookingRecipe> recipeHolder, AbstractFurnaceBlockEntity blockEntity, Operation<Integer> original) {
        int originalValue = original.call(recipeHolder, blockEntity);
        int level = ((AbstractFurnaceBlockEntityMixin)(Object)blockEntity).superChargeLevel;
        return level > 0 ? (int)(originalValue / (1.0f + level)) : originalValue;
    }

    @Override
    public int getSuperChargeLevel() {
        return superChargeLevel;
    }

    @Override
    public void setSuperChargeLevel(int level) {
        this.superChargeLevel = level;
    }
}
