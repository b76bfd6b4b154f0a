/*
 * Registers the mod's block entity types under the better_minecraft namespace and, on the client,
 * binds a renderer for the chest type. Each type is built lazily by a supplier that pairs an
 * entity constructor with the blocks that may hold it. Because of this, ModBlocks entries are read
 * only when the DeferredRegister runs the suppliers.
 */
package net.dorrotix.betterminecraft.block.entity;

import net.dorrotix.betterminecraft.block.ModBlocks;
import net.dorrotix.betterminecraft.client.renderer.ModChestRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModTileEntities {
    /**
     * Entries are added during class initialisation, but their values exist only after this
     * register has run. Any get() on them is meaningful only after registration.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "better_minecraft");

    /**
     * One type covers four chest blocks, so each of those blocks creates a ModChestBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<ModChestBlockEntity>> CHEST = TILE_ENTITIES.register("chest",
            () -> BlockEntityType.Builder.m_155273_(ModChestBlockEntity::new, ModBlocks.BLOGRE_CHEST.get(), ModBlocks.REDIGRE_CHEST.get(), ModBlocks.FLONRE_CHEST.get(), ModBlocks.CHERRY_CHEST.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ModFurnaceBlockEntity>> FURNACE = TILE_ENTITIES.register("furnace",
            () -> BlockEntityType.Builder.m_155273_(ModFurnaceBlockEntity::new, ModBlocks.BLUE_STONE_FURNACE_B.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BatteryBlockEntity>> BATTERY = TILE_ENTITIES.register("battery",
            () -> BlockEntityType.Builder.m_155273_(BatteryBlockEntity::new, ModBlocks.BATTERY.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<VentilatorBlockEntity>> VENTILATOR = TILE_ENTITIES.register("ventilator",
            () -> BlockEntityType.Builder.m_155273_(VentilatorBlockEntity::new, ModBlocks.VENTILATOR.get()).m_58966_(null));

    /**
     * The standing and wall variants of four wood sets share this one type, which matches
     * ModSignBlockEntity reporting SIGN for every sign.
     */
    public static final RegistryObject<BlockEntityType<ModSignBlockEntity>> SIGN = TILE_ENTITIES.register("sign",
            () -> BlockEntityType.Builder.m_155273_(ModSignBlockEntity::new, ModBlocks.BLOGRE_SIGN.get(), ModBlocks.BLOGRE_WALL_SIGN.get(), ModBlocks.REDIGRE_SIGN.get(), ModBlocks.REDIGRE_WALL_SIGN.get(),
                    ModBlocks.FLONRE_SIGN.get(), ModBlocks.FLONRE_WALL_SIGN.get(), ModBlocks.CHERRY_SIGN.get(), ModBlocks.CHERRY_WALL_SIGN.get()).m_58966_(null));

    /**
     * Client-only. It reads CHEST.get(), so it must run after registration. Only the chest type
     * gets a custom renderer here.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerTileEntityRenders() {
        BlockEntityRenderers.m_173590_(CHEST.get(), ModChestRenderer::new);
    }
}
