/*
 * Adds baked models for six mod fluids to the fluid-to-model map that FluidStateModelSet's bake
 * returns. After bake returns, onBake copies the original map into a HashMap and bakes three
 * unbaked models with the same MaterialBaker. It maps each source and flowing pair to one shared
 * model, then replaces the return value with an immutable copy. The three unbaked models are built
 * once, when the class loads, and are reused on every bake.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.dorrotix.exotelcraft.ModFluids;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.block.FluidStateModelSet;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FluidStateModelSet.class, priority = 1)
public abstract class FluidStateModelSetMixin {
    /**
     * Still and flowing textures come from the exotelcraft namespace, and the overlay is the
     * vanilla water overlay; the fourth argument is left null.
     */
    @Unique
    private static final FluidModel.Unbaked DARK_WATER_MODEL = new FluidModel.Unbaked(
            new Material(Identifier.fromNamespaceAndPath("exotelcraft", "block/dark_water_still")),
            new Material(Identifier.fromNamespaceAndPath("exotelcraft", "block/dark_water_flow")),
            new Material(Identifier.withDefaultNamespace("block/water_overlay")),
            null
    );

    @Unique
    private static final FluidModel.Unbaked ALPHA_WATER_MODEL = new FluidModel.Unbaked(
            new Material(Identifier.fromNamespaceAndPath("exotelcraft", "block/alpha_water_still")),
            new Material(Identifier.fromNamespaceAndPath("exotelcraft", "block/alpha_water_flow")),
            new Material(Identifier.withDefaultNamespace("block/water_overlay")),
            null
    );

    /**
     * Unlike the two water models, this one passes null for the overlay material.
     */
    @Unique
    private static final FluidModel.Unbaked ALPHA_LAVA_MODEL = new FluidModel.Unbaked(
            new Material(Identifier.fromNamespaceAndPath("exotelcraft", "block/alpha_lava_still")),
            new Material(Identifier.fromNamespaceAndPath("exotelcraft", "block/alpha_lava_flow")),
            null,
            null
    );

    /**
     * cancellable = true is required, because setReturnValue on a non-cancellable callback throws
     * instead of replacing the map.
     */
    @Inject(method = "bake", at = @At("RETURN"), cancellable = true)
    private static void onBake(MaterialBaker baker, CallbackInfoReturnable<Map<Fluid, FluidModel>> cir) {
        Map<Fluid, FluidModel> originalMap = cir.getReturnValue();
        // The entries below go into this HashMap; put overwrites any model the original map
        // already held for the same fluid.
        Map<Fluid, FluidModel> result = new HashMap<>(originalMap);

        // Each bake gets its own name supplier, so the three models are baked independently from
        // the same baker.
        FluidModel darkWater = DARK_WATER_MODEL.bake(baker, () -> "Dark Water");
        FluidModel alphaWater = ALPHA_WATER_MODEL.bake(baker, () -> "Alpha Water");
        FluidModel alphaLava = ALPHA_LAVA_MODEL.bake(baker, () -> "Alpha Lava");

        // Each pair shares one baked instance: waterSource and waterFlowing get dark water,
        // lavaSource and lavaFlowing get alpha water, and altSource and altFlowing get alpha lava.
        result.put(ModFluids.waterSource, darkWater);
        result.put(ModFluids.waterFlowing, darkWater);
        result.put(ModFluids.lavaSource, alphaWater);
        result.put(ModFluids.lavaFlowing, alphaWater);
        result.put(ModFluids.altSource, alphaLava);
        result.put(ModFluids.altFlowing, alphaLava);

        // The result is handed back immutable; Map.copyOf rejects null keys or values, so every
        // ModFluids field must be set by now.
        cir.setReturnValue(Map.copyOf(result));
    }
}
