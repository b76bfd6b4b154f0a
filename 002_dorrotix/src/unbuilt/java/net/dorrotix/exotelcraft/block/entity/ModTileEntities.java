/*
 * Builds the mod's block entity types and puts them in the game's built-in block entity registry.
 * Each type joins a constructor reference to the blocks it may sit on. All of this runs as the
 * static fields initialise, in declaration order, the first time the class is initialised. Sixteen
 * types go through `register`, under the exotelcraft namespace, and the last three go through
 * `registerMc`, under the default namespace. Every block named here must already exist when this
 * class initialises, or the set built from it fails.
 */
package net.dorrotix.exotelcraft.block.entity;

import com.mojang.logging.LogUtils;

import java.util.Set;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaChestBlockEntity;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaJukeboxBlockEntity;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaSpawnerBlockEntity;
import net.dorrotix.exotelcraft.block.entity.april.BigBrainBlockEntity;
import net.dorrotix.exotelcraft.block.entity.april.FletchingBlockEntity;
import net.dorrotix.exotelcraft.block.entity.april.FryingTableBlockEntity;
import net.dorrotix.exotelcraft.block.entity.april.LockedChestBlockEntity;
import net.dorrotix.exotelcraft.block.entity.april.NeitherPortalEntity;
import net.dorrotix.exotelcraft.block.entity.april.PotatoRefineryBlockEntity;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.Util;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.slf4j.Logger;

public class ModTileEntities<T extends BlockEntity> {
    /**
     * Declared before the registering fields because static fields initialise in textual order.
     * Placed below them, it would still be null when a `register` call with no blocks reached the
     * warning.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * One type is shared by five chest blocks. `ModChestBlockEntity` passes this field to its
     * super constructor, so it must be set before any such entity is created.
     */
    public static final BlockEntityType<ModChestBlockEntity> CHEST = register("chest", ModChestBlockEntity::new,
            ModBlocks.BLOGRE_CHEST,
            ModBlocks.REDIGRE_CHEST,
            ModBlocks.FLONRE_CHEST,
            ModBlocks.WILD_CHERRY_CHEST,
            ModBlocks.FIRSUN_CHEST
    );

    public static final BlockEntityType<LockedChestBlockEntity> LOCKED_CHEST = register("locked_chest", LockedChestBlockEntity::new,
            ModBlocks.LOCKED_CHEST);

    public static final BlockEntityType<AlphaChestBlockEntity> ALPHA_CHEST = register("alpha_chest", AlphaChestBlockEntity::new,
            AlphaBlocks.ALPHA_CHEST);

    public static final BlockEntityType<ModTrappedChestBlockEntity> TRAPPED_CHEST = register("trapped_chest", ModTrappedChestBlockEntity::new,
            ModBlocks.TRAPPED_BLOGRE_CHEST,
            ModBlocks.TRAPPED_REDIGRE_CHEST,
            ModBlocks.TRAPPED_FLONRE_CHEST,
            ModBlocks.TRAPPED_WILD_CHERRY_CHEST,
            ModBlocks.TRAPPED_FIRSUN_CHEST
    );

    public static final BlockEntityType<ModFurnaceBlockEntity> FURNACE = register("furnace", ModFurnaceBlockEntity::new, ModBlocks.BLUE_STONE_FURNACE);

    public static final BlockEntityType<FryingTableBlockEntity> FRYING_TABLE = register("frying_table", FryingTableBlockEntity::new, ModBlocks.FRYING_TABLE);

    public static final BlockEntityType<StalkSensorBlockEntity> STALK_SENSOR = register("stalk_sensor", StalkSensorBlockEntity::new, ModBlocks.STALK_SENSOR);

    public static final BlockEntityType<StalkShriekerBlockEntity> STALK_SHRIEKER = register("stalk_shrieker", StalkShriekerBlockEntity::new, ModBlocks.STALK_SHRIEKER);

    public static final BlockEntityType<AlphaSpawnerBlockEntity> ALPHA_MOB_SPAWNER = register("alpha_mob_spawner", AlphaSpawnerBlockEntity::new, AlphaBlocks.ALPHA_SPAWNER);

    public static final BlockEntityType<StalkCatalystBlockEntity> STALK_CATALYST = register("stalk_catalyst", StalkCatalystBlockEntity::new, ModBlocks.STALK_CATALYST);

    /**
     * Standing and wall variants of each wood share the one type, including the `AlphaBlocks`
     * pair. That gives fourteen blocks in total.
     */
    public static final BlockEntityType<ModSignBlockEntity> SIGN = register("sign", ModSignBlockEntity::new,
            ModBlocks.BLOGRE_SIGN,
            ModBlocks.BLOGRE_WALL_SIGN,
            ModBlocks.REDIGRE_SIGN,
            ModBlocks.REDIGRE_WALL_SIGN,
            ModBlocks.FLONRE_SIGN,
            ModBlocks.FLONRE_WALL_SIGN,
            ModBlocks.WILD_CHERRY_SIGN,
            ModBlocks.WILD_CHERRY_WALL_SIGN,
            ModBlocks.FIRSUN_SIGN,
            ModBlocks.FIRSUN_WALL_SIGN,
            AlphaBlocks.ALPHA_SIGN,
            AlphaBlocks.ALPHA_WALL_SIGN,
            ModBlocks.POTATO_SIGN,
            ModBlocks.POTATO_WALL_SIGN
    );

    public static final BlockEntityType<ModHangingSignBlockEntity> HANGING_SIGN = register("hanging_sign", ModHangingSignBlockEntity::new,
            ModBlocks.BLOGRE_HANGING_SIGN,
            ModBlocks.BLOGRE_WALL_HANGING_SIGN,
            ModBlocks.REDIGRE_HANGING_SIGN,
            ModBlocks.REDIGRE_WALL_HANGING_SIGN,
            ModBlocks.FLONRE_HANGING_SIGN,
            ModBlocks.FLONRE_WALL_HANGING_SIGN,
            ModBlocks.WILD_CHERRY_HANGING_SIGN,
            ModBlocks.WILD_CHERRY_WALL_HANGING_SIGN,
            ModBlocks.FIRSUN_HANGING_SIGN,
            ModBlocks.FIRSUN_WALL_HANGING_SIGN,
            ModBlocks.POTATO_HANGING_SIGN,
            ModBlocks.POTATO_WALL_HANGING_SIGN
    );

    public static final BlockEntityType<ModChiseledBookShelfBlockEntity> CHISELED_BOOKSHELF = register("chiseled_bookshelf", ModChiseledBookShelfBlockEntity::new,
            ModBlocks.CHISELED_BLOGRE_BOOKSHELF,
            ModBlocks.CHISELED_REDIGRE_BOOKSHELF,
            ModBlocks.CHISELED_FLONRE_BOOKSHELF,
            ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF,
            ModBlocks.CHISELED_FIRSUN_BOOKSHELF
    );

    public static final BlockEntityType<NeitherPortalEntity> NEITHER = register("neither", NeitherPortalEntity::new, ModBlocks.NEITHER_PORTAL);

    public static final BlockEntityType<AlphaJukeboxBlockEntity> ALPHA_JUKEBOX = register("alpha_jukebox", AlphaJukeboxBlockEntity::new, AlphaBlocks.ALPHA_JUKEBOX);

    /**
     * The floor head and the wall head share this type, just as the sign families do.
     */
    public static final BlockEntityType<ModSkullBlockEntity> SKULL = register("skull", ModSkullBlockEntity::new,
            ModBlocks.MUTATED_STALK_PIGLIN_HEAD,
            ModBlocks.MUTATED_STALK_PIGLIN_WALL_HEAD
    );

    /**
     * `registerMc` names this `minecraft:big_brain`, not `exotelcraft:big_brain`.
     */
    public static final BlockEntityType<BigBrainBlockEntity> BIG_BRAIN = registerMc("big_brain", BigBrainBlockEntity::new, ModBlocks.BIG_BRAIN);

    /**
     * Bound to the vanilla fletching table, so that existing block carries this mod's entity.
     */
    public static final BlockEntityType<FletchingBlockEntity> FLETCHING = registerMc("fletching", FletchingBlockEntity::new, Blocks.FLETCHING_TABLE);

    public static final BlockEntityType<PotatoRefineryBlockEntity> POTATO_REFINERY = registerMc("potato_refinery", PotatoRefineryBlockEntity::new, ModBlocks.POTATO_REFINERY);

    /**
     * Registers a type under `exotelcraft:<pKey>`. For example, `"chest"` becomes the id
     * `exotelcraft:chest`, and the returned type is stored in the calling field.
     */
    private static <T extends BlockEntity> BlockEntityType<T> register(String pKey, BlockEntityType.BlockEntitySupplier<? extends T> pBlockEntitySupplier, Block... pValidBlocks) {
        // An empty block list only logs a warning. Registration still goes ahead with an empty set
        // of valid blocks.
        if(pValidBlocks.length == 0) {
            LOGGER.warn("Block entity type {} requires at least one valid block to be defined!", pKey);
        }

        // Uses the same prefixed id as the registry entry on the next line, so data-fixer lookup
        // and registry name agree.
        Util.fetchChoiceType(References.BLOCK_ENTITY, "exotelcraft:" + pKey);
        // `Set.of` throws if the same block is listed twice or if a block field is still null.
        // Either would abort class initialisation.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("exotelcraft", pKey), new BlockEntityType<>(pBlockEntitySupplier, Set.of(pValidBlocks)));
    }

    /**
     * Empty on purpose: calling any static method forces class initialisation, which runs every
     * registration above exactly once.
     */
    public static void loadClass() {}

    /**
     * Same steps as `register`, but the id uses the default namespace. For example, `"fletching"`
     * becomes `minecraft:fletching`.
     */
    private static <T extends BlockEntity> BlockEntityType<T> registerMc(String pKey, BlockEntityType.BlockEntitySupplier<? extends T> pBlockEntitySupplier, Block... pValidBlocks) {
        if(pValidBlocks.length == 0) {
            LOGGER.warn("Block entity type {} requires at least one valid block to be defined!", pKey);
        }

        // The key goes in unprefixed here, matching the default-namespace id built below.
        Util.fetchChoiceType(References.BLOCK_ENTITY, pKey);
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.withDefaultNamespace(pKey), new BlockEntityType<>(pBlockEntitySupplier, Set.of(pValidBlocks)));
    }
}
