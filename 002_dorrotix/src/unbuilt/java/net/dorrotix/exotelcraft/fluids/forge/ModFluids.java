/*
 * Declares the mod's fluids and fluid types through two Forge deferred registers under the
 * "exotelcraft" namespace. Each of the three fluids is registered as a source variant and a
 * flowing variant. Both variants are built from one shared Properties object, which links the
 * fluid type, both variants, a bucket item and a block. The suppliers here run only when the
 * registers fire, which happens after the class has finished initializing.
 */
package net.dorrotix.exotelcraft.fluids.forge;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.item.AlphaItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
    /**
     * Must be initialized before any register call below, because static fields initialize in
     * textual order and these calls would otherwise hit null.
     */
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "exotelcraft");
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "exotelcraft");

    /**
     * The supplier reads DARK_WATER_PROPERTIES, which is declared further down. This works only
     * because the lambda runs at registration time, after class initialization; reading the field
     * directly here would yield null.
     */
    public static final RegistryObject<FlowingFluid> DARK_WATER = FLUIDS.register("dark_water",
            () -> new DarkWaterFluid.Source(ModFluids.DARK_WATER_PROPERTIES));
    public static final RegistryObject<FlowingFluid> FLOWING_DARK_WATER = FLUIDS.register("flowing_dark_water",
            () -> new DarkWaterFluid.Flowing(ModFluids.DARK_WATER_PROPERTIES));
    public static final RegistryObject<FlowingFluid> FLOWING_ALPHA_WATER = FLUIDS.register("flowing_alpha_water",
            () -> new AlphaWaterFluid.Flowing(ModFluids.ALPHA_WATER_PROPERTIES));
    public static final RegistryObject<FlowingFluid> ALPHA_WATER = FLUIDS.register("alpha_water",
            () -> new AlphaWaterFluid.Source(ModFluids.ALPHA_WATER_PROPERTIES));
    public static final RegistryObject<FlowingFluid> FLOWING_ALPHA_LAVA = FLUIDS.register("flowing_alpha_lava",
            () -> new AlphaLavaFluid.Flowing(ModFluids.ALPHA_LAVA_PROPERTIES));
    public static final RegistryObject<FlowingFluid> ALPHA_LAVA = FLUIDS.register("alpha_lava",
            () -> new AlphaLavaFluid.Source(ModFluids.ALPHA_LAVA_PROPERTIES));

    /**
     * Fluid types live in a separate registry from the fluids, so each fluid needs an entry in
     * both.
     */
    public static final RegistryObject<FluidType> DARK_WATER_TYPE = FLUID_TYPES.register("dark_water_fluid",
            DarkWaterFluidType::new);

    public static final RegistryObject<FluidType> ALPHA_WATER_TYPE = FLUID_TYPES.register("alpha_water_fluid",
            AlphaWaterFluidType::new);

    public static final RegistryObject<FluidType> ALPHA_LAVA_TYPE = FLUID_TYPES.register("alpha_lava_fluid",
            AlphaLavaFluidType::new);

    /**
     * Must stay after the registry objects it passes in, because moving it above them would pass
     * null references into the constructor.
     */
    public static final ForgeFlowingFluid.Properties DARK_WATER_PROPERTIES = new ForgeFlowingFluid.Properties(
            ModFluids.DARK_WATER_TYPE, ModFluids.DARK_WATER, ModFluids.FLOWING_DARK_WATER)
            .bucket(ModItems.DARK_WATER_BUCKET).block(ModBlocks.DARK_WATER);

    public static final ForgeFlowingFluid.Properties ALPHA_WATER_PROPERTIES = new ForgeFlowingFluid.Properties(
            ModFluids.ALPHA_WATER_TYPE, ModFluids.ALPHA_WATER, ModFluids.FLOWING_ALPHA_WATER)
            .bucket(AlphaItems.ALPHA_WATER_BUCKET).block(AlphaBlocks.ALPHA_WATER);

    /**
     * The same wiring pattern repeats for lava; only the type, variants, bucket and block
     * references differ.
     */
    public static final ForgeFlowingFluid.Properties ALPHA_LAVA_PROPERTIES = new ForgeFlowingFluid.Properties(
            ModFluids.ALPHA_LAVA_TYPE, ModFluids.ALPHA_LAVA, ModFluids.FLOWING_ALPHA_LAVA)
            .bucket(AlphaItems.ALPHA_LAVA_BUCKET).block(AlphaBlocks.ALPHA_LAVA);
}
