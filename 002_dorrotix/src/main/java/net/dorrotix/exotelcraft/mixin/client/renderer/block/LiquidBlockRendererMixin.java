/*
 * Retextures and untints the mod's fluids in the vanilla liquid renderer. The constructor tail
 * caches six sprites from the material set, a still one and a flowing one for each of three fluid
 * families. Three variable hooks in tesselate then swap the still sprite, the flowing sprite and
 * the first int local for those fluids. Fluids the checks do not match keep the vanilla values
 * untouched.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.block;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dorrotix.exotelcraft.ModFluids;
import net.dorrotix.exotelcraft.BlockMaterials;
import net.minecraft.client.renderer.block.LiquidBlockRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.MaterialSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LiquidBlockRenderer.class, priority = 1)
public abstract class LiquidBlockRendererMixin {

    /**
     * Looked up once per renderer instance; null until the constructor tail runs.
     */
    @Unique private TextureAtlasSprite primaryStillSprite;
    @Unique private TextureAtlasSprite primaryFlowingSprite;
    @Unique private TextureAtlasSprite secondaryStillSprite;
    @Unique private TextureAtlasSprite secondaryFlowingSprite;
    @Unique private TextureAtlasSprite tertiaryStillSprite;
    @Unique private TextureAtlasSprite tertiaryFlowingSprite;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void initMixin(MaterialSet materials, CallbackInfo ci) {
        // Materials pair up in order: main and secondary feed the water pair, tertiary and
        // quaternary the lava pair, quinary and senary the alt pair.
        this.primaryStillSprite = materials.get(BlockMaterials.mainMaterial);
        this.primaryFlowingSprite = materials.get(BlockMaterials.secondaryMaterial);
        this.secondaryStillSprite = materials.get(BlockMaterials.tertiaryMaterial);
        this.secondaryFlowingSprite = materials.get(BlockMaterials.quaternaryMaterial);
        this.tertiaryStillSprite = materials.get(BlockMaterials.quinaryMaterial);
        this.tertiaryFlowingSprite = materials.get(BlockMaterials.senaryMaterial);
    }

    /**
     * Ordinal 0 targets the first TextureAtlasSprite local stored in tesselate; the handler's
     * extra parameters capture tesselate's arguments, which the fluid check needs.
     */
    @ModifyVariable(
            method = "tesselate",
            at = @At(value = "STORE"),
            ordinal = 0
    )
    private TextureAtlasSprite modifyStillSprite(
            TextureAtlasSprite original,
            BlockAndTintGetter level,
            BlockPos pos,
            VertexConsumer builder,
            BlockState blockState,
            FluidState fluidState
    ) {
        Fluid fluid = fluidState.getType();

        // Only the three source fluids are checked here, and the first match wins; for example, a
        // lava source state returns the secondary still sprite.
        if (fluid.isSame(ModFluids.waterSource)) {
            return primaryStillSprite;
        } else if (fluid.isSame(ModFluids.lavaSource)) {
            return secondaryStillSprite;
        } else if (fluid.isSame(ModFluids.altSource)) {
            return tertiaryStillSprite;
        }

        return original;
    }

    /**
     * Ordinal 1 is the second sprite local stored, the one this handler treats as the flowing
     * sprite.
     */
    @ModifyVariable(
            method = "tesselate",
            at = @At(value = "STORE"),
            ordinal = 1
    )
    private TextureAtlasSprite modifyFlowingSprite(
            TextureAtlasSprite original,
            BlockAndTintGetter level,
            BlockPos pos,
            VertexConsumer builder,
            BlockState blockState,
            FluidState fluidState
    ) {
        Fluid fluid = fluidState.getType();

        // Mirrors the still-sprite chain, but matches the flowing fluids.
        if (fluid.isSame(ModFluids.waterFlowing)) {
            return primaryFlowingSprite;
        } else if (fluid.isSame(ModFluids.lavaFlowing)) {
            return secondaryFlowingSprite;
        } else if (fluid.isSame(ModFluids.altFlowing)) {
            return tertiaryFlowingSprite;
        }

        return original;
    }

    @ModifyVariable(
            method = "tesselate",
            at = @At(value = "STORE"),
            ordinal = 0
    )
    private int modifyColor(
            int original,
            BlockAndTintGetter level,
            BlockPos pos,
            VertexConsumer builder,
            BlockState blockState,
            FluidState fluidState
    ) {
        Fluid fluid = fluidState.getType();

        if (fluid.isSame(ModFluids.waterSource) || fluid.isSame(ModFluids.waterFlowing) ||
                fluid.isSame(ModFluids.lavaSource) || fluid.isSame(ModFluids.lavaFlowing) ||
                fluid.isSame(ModFluids.altSource) || fluid.isSame(ModFluids.altFlowing)) {
            // All six mod fluids get -1, with every bit set, in place of the int vanilla computed;
            // other fluids keep theirs.
            return -1;
        }

        return original;
    }
}
