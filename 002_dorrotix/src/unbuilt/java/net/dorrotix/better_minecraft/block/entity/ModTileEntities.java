/*
 * Registers the mod's block entity types under the better_minecraft namespace through one
 * DeferredRegister, pairing each block entity constructor with the blocks that may host it, and
 * binds two renderers on the client. Each supplier runs only when the register is processed, so
 * the ModBlocks get() calls inside it must come after those blocks are registered. TILE_ENTITIES
 * has to be attached to an event bus for any of these types to exist. registerTileEntityRenders
 * must run after registration, since it calls get() on CHEST and TRAPPED_CHEST.
 */
package net.dorrotix.better_minecraft.block.entity;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.client.renderer.ModChestRenderer;
import net.dorrotix.better_minecraft.client.renderer.ModTrappedChestRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModTileEntities {
    /**
     * Every type below goes through this register; the string is the namespace of their ids.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "better_minecraft");

    /**
     * m_155273_ takes the factory followed by any number of blocks, here the five chest variants;
     * a new chest block must be added to this list to use this type. m_58966_(null) then finishes
     * the builder.
     */
    public static final RegistryObject<BlockEntityType<ModChestBlockEntity>> CHEST =
            TILE_ENTITIES.register("chest", () -> BlockEntityType.Builder.m_155273_
                    (ModChestBlockEntity::new, ModBlocks.BLOGRE_CHEST.get(), ModBlocks.REDIGRE_CHEST.get(), ModBlocks.FLONRE_CHEST.get(), ModBlocks.CHERRY_CHEST.get(), ModBlocks.FIRSUN_CHEST.get()).m_58966_(null));

    /**
     * Trapped chests get a type separate from CHEST, with their own block entity class and their
     * own renderer below.
     */
    public static final RegistryObject<BlockEntityType<ModTrappedChestBlockEntity>> TRAPPED_CHEST =
            TILE_ENTITIES.register("trapped_chest", () -> BlockEntityType.Builder.m_155273_
                    (ModTrappedChestBlockEntity::new, ModBlocks.TRAPPED_BLOGRE_CHEST.get(), ModBlocks.TRAPPED_REDIGRE_CHEST.get(), ModBlocks.TRAPPED_FLONRE_CHEST.get(), ModBlocks.TRAPPED_CHERRY_CHEST.get(), ModBlocks.TRAPPED_FIRSUN_CHEST.get()).m_58966_(null));

    /**
     * Only BLUE_STONE_FURNACE_B is listed, so that block alone uses the furnace type.
     */
    public static final RegistryObject<BlockEntityType<ModFurnaceBlockEntity>> FURNACE =
            TILE_ENTITIES.register("furnace", () -> BlockEntityType.Builder.m_155273_
                    (ModFurnaceBlockEntity::new, ModBlocks.BLUE_STONE_FURNACE_B.get()).m_58966_(null));

    /**
     * BATTERY, VENTILATOR and the three STALK types each bind exactly one block to one block
     * entity class.
     */
    public static final RegistryObject<BlockEntityType<BatteryBlockEntity>> BATTERY =
            TILE_ENTITIES.register("battery", () -> BlockEntityType.Builder.m_155273_
                    (BatteryBlockEntity::new, ModBlocks.BATTERY.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<VentilatorBlockEntity>> VENTILATOR =
            TILE_ENTITIES.register("ventilator", () -> BlockEntityType.Builder.m_155273_
                    (VentilatorBlockEntity::new, ModBlocks.VENTILATOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StalkSensorBlockEntity>> STALK_SENSOR =
            TILE_ENTITIES.register("stalk_sensor", () -> BlockEntityType.Builder.m_155273_
                    (StalkSensorBlockEntity::new, ModBlocks.STALK_SENSOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StalkShriekerBlockEntity>> STALK_SHRIEKER =
            TILE_ENTITIES.register("stalk_shrieker", () -> BlockEntityType.Builder.m_155273_
                    (StalkShriekerBlockEntity::new, ModBlocks.STALK_SHRIEKER.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StalkCatalystBlockEntity>> STALK_CATALYST =
            TILE_ENTITIES.register("stalk_catalyst", () -> BlockEntityType.Builder.m_155273_
                    (StalkCatalystBlockEntity::new, ModBlocks.STALK_CATALYST.get()).m_58966_(null));

    /**
     * Both the standing and the wall block of each of the five variants are listed, ten in all,
     * because both forms use ModSignBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<ModSignBlockEntity>> SIGN =
            TILE_ENTITIES.register("sign", () -> BlockEntityType.Builder.m_155273_(
                    ModSignBlockEntity::new,
                    ModBlocks.BLOGRE_SIGN.get(),
                    ModBlocks.BLOGRE_WALL_SIGN.get(),
                    ModBlocks.REDIGRE_SIGN.get(),
                    ModBlocks.REDIGRE_WALL_SIGN.get(),
                    ModBlocks.FLONRE_SIGN.get(),
                    ModBlocks.FLONRE_WALL_SIGN.get(),
                    ModBlocks.CHERRY_SIGN.get(),
                    ModBlocks.CHERRY_WALL_SIGN.get(),
                    ModBlocks.FIRSUN_SIGN.get(),
                    ModBlocks.FIRSUN_WALL_SIGN.get()
            ).m_58966_(null));

    /**
     * Same pairing for standing and wall hanging signs, again ten blocks for five variants.
     */
    public static final RegistryObject<BlockEntityType<ModHangingSignBlockEntity>> HANGING_SIGN =
            TILE_ENTITIES.register("hanging_sign", () -> BlockEntityType.Builder.m_155273_(
                    ModHangingSignBlockEntity::new,
                    ModBlocks.BLOGRE_HANGING_SIGN.get(),
                    ModBlocks.BLOGRE_WALL_HANGING_SIGN.get(),
                    ModBlocks.REDIGRE_HANGING_SIGN.get(),
                    ModBlocks.REDIGRE_WALL_HANGING_SIGN.get(),
                    ModBlocks.FLONRE_HANGING_SIGN.get(),
                    ModBlocks.FLONRE_WALL_HANGING_SIGN.get(),
                    ModBlocks.CHERRY_HANGING_SIGN.get(),
                    ModBlocks.CHERRY_WALL_HANGING_SIGN.get(),
                    ModBlocks.FIRSUN_HANGING_SIGN.get(),
                    ModBlocks.FIRSUN_WALL_HANGING_SIGN.get()
            ).m_58966_(null));

    /**
     * All five bookshelf blocks share ChiseledBookShelfBlockEntity and its six-slot storage.
     */
    public static final RegistryObject<BlockEntityType<ChiseledBookShelfBlockEntity>> CHISELED_BOOKSHELF =
            TILE_ENTITIES.register("chiseled_bookshelf", () -> BlockEntityType.Builder.m_155273_(
                    ChiseledBookShelfBlockEntity::new,
                    ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get(),
                    ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get(),
                    ModBlocks.CHISELED_FLONRE_BOOKSHELF.get(),
                    ModBlocks.CHISELED_CHERRY_BOOKSHELF.get(),
                    ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get()
            ).m_58966_(null));

    /**
     * NeitherPortalEntity's constructor calls NEITHER.get(), so this type must be registered
     * before any such entity is created.
     */
    public static final RegistryObject<BlockEntityType<NeitherPortalEntity>> NEITHER = TILE_ENTITIES.register(
            "neither",
            () -> BlockEntityType.Builder.m_155273_(NeitherPortalEntity::new, ModBlocks.NEITHER_PORTAL.get()).m_58966_(null));

    @OnlyIn(Dist.CLIENT)
    public static void registerTileEntityRenders()
    {
        // Each get() needs its type registered already; RegistryObject.get() throws if it is
        // called earlier.
        BlockEntityRenderers.m_173590_(CHEST.get(), ModChestRenderer::new);
        BlockEntityRenderers.m_173590_(TRAPPED_CHEST.get(), ModTrappedChestRenderer::new);
    }
}
