/*
 * Declares each block entity type the mod registers under the exotelcraft namespace, each tied to
 * the blocks that may carry it. Every constant hands a supplier to register, which wraps it so the
 * builder runs only when the registration provider invokes it. Block entity constructors read
 * these constants through get(), so their types must be registered before such entities are
 * created. loadClass triggers static initialization, and that is what runs the register calls.
 */
package net.dorrotix.exotelcraft.block.entity;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaChestBlockEntity;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaJukeboxBlockEntity;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaSpawnerBlockEntity;
import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7924;

public class ModTileEntities {
    private static final RegistrationProvider<class_2591<?>> PROVIDER = RegistrationProvider.get(class_7924.field_41255, "exotelcraft");

    /**
     * Five plain wooden chests share this one type, and its factory builds a ModChestBlockEntity
     * for any of them.
     */
    public static final RegistryObject<class_2591<ModChestBlockEntity>> CHEST = register("chest", () -> class_2591.class_2592.method_20528(ModChestBlockEntity::new,
            ModBlocks.BLOGRE_CHEST.get(), ModBlocks.REDIGRE_CHEST.get(), ModBlocks.FLONRE_CHEST.get(),
            ModBlocks.WILD_CHERRY_CHEST.get(), ModBlocks.FIRSUN_CHEST.get()));
    public static final RegistryObject<class_2591<LockedChestBlockEntity>> LOCKED_CHEST = register("locked_chest", () -> class_2591.class_2592.method_20528(LockedChestBlockEntity::new,
            ModBlocks.LOCKED_CHEST.get()));
    public static final RegistryObject<class_2591<AlphaChestBlockEntity>> ALPHA_CHEST = register("alpha_chest", () -> class_2591.class_2592.method_20528(AlphaChestBlockEntity::new,
            AlphaBlocks.ALPHA_CHEST.get()));
    /**
     * The five trapped wooden chests share this type, kept apart from CHEST so they get the
     * trapped entity's neighbour updates.
     */
    public static final RegistryObject<class_2591<ModTrappedChestBlockEntity>> TRAPPED_CHEST = register("trapped_chest", () -> class_2591.class_2592.method_20528(ModTrappedChestBlockEntity::new,
            ModBlocks.TRAPPED_BLOGRE_CHEST.get(), ModBlocks.TRAPPED_REDIGRE_CHEST.get(), ModBlocks.TRAPPED_FLONRE_CHEST.get(),
            ModBlocks.TRAPPED_WILD_CHERRY_CHEST.get(), ModBlocks.TRAPPED_FIRSUN_CHEST.get()));
    public static final RegistryObject<class_2591<ModFurnaceBlockEntity>> FURNACE = register("furnace", () -> class_2591.class_2592.method_20528(ModFurnaceBlockEntity::new,
            ModBlocks.BLUE_STONE_FURNACE.get()));
    public static final RegistryObject<class_2591<StalkSensorBlockEntity>> STALK_SENSOR = register("stalk_sensor", () -> class_2591.class_2592.method_20528(StalkSensorBlockEntity::new,
            ModBlocks.STALK_SENSOR.get()));
    public static final RegistryObject<class_2591<StalkShriekerBlockEntity>> STALK_SHRIEKER = register("stalk_shrieker", () -> class_2591.class_2592.method_20528(StalkShriekerBlockEntity::new,
            ModBlocks.STALK_SHRIEKER.get()));
    public static final RegistryObject<class_2591<AlphaSpawnerBlockEntity>> ALPHA_MOB_SPAWNER = register("alpha_mob_spawner", () -> class_2591.class_2592.method_20528(AlphaSpawnerBlockEntity::new,
            AlphaBlocks.ALPHA_SPAWNER.get()));
    public static final RegistryObject<class_2591<StalkCatalystBlockEntity>> STALK_CATALYST = register("stalk_catalyst", () -> class_2591.class_2592.method_20528(StalkCatalystBlockEntity::new,
            ModBlocks.STALK_CATALYST.get()));

    /**
     * Standing and wall signs share one type, twelve blocks in all, including the alpha pair.
     */
    public static final RegistryObject<class_2591<ModSignBlockEntity>> SIGN = register("sign", () -> class_2591.class_2592.method_20528(ModSignBlockEntity::new,
            ModBlocks.BLOGRE_SIGN.get(), ModBlocks.BLOGRE_WALL_SIGN.get(),ModBlocks.REDIGRE_SIGN.get(), ModBlocks.REDIGRE_WALL_SIGN.get(),
            ModBlocks.FLONRE_SIGN.get(), ModBlocks.FLONRE_WALL_SIGN.get(), ModBlocks.WILD_CHERRY_SIGN.get(), ModBlocks.WILD_CHERRY_WALL_SIGN.get(),
            ModBlocks.FIRSUN_SIGN.get(), ModBlocks.FIRSUN_WALL_SIGN.get(), AlphaBlocks.ALPHA_SIGN.get(), AlphaBlocks.ALPHA_WALL_SIGN.get()));
    /**
     * Ten blocks, the hanging and wall hanging forms of five woods.
     */
    public static final RegistryObject<class_2591<ModHangingSignBlockEntity>> HANGING_SIGN = register("hanging_sign", () -> class_2591.class_2592.method_20528(ModHangingSignBlockEntity::new,
            ModBlocks.BLOGRE_HANGING_SIGN.get(),ModBlocks.BLOGRE_WALL_HANGING_SIGN.get(), ModBlocks.REDIGRE_HANGING_SIGN.get(),ModBlocks.REDIGRE_WALL_HANGING_SIGN.get(),
            ModBlocks.FLONRE_HANGING_SIGN.get(), ModBlocks.FLONRE_WALL_HANGING_SIGN.get(), ModBlocks.WILD_CHERRY_HANGING_SIGN.get(),ModBlocks.WILD_CHERRY_WALL_HANGING_SIGN.get(),
            ModBlocks.FIRSUN_HANGING_SIGN.get(), ModBlocks.FIRSUN_WALL_HANGING_SIGN.get()));

    /**
     * Five chiseled bookshelves share this type, and each gets a ChiseledBookShelfBlockEntity.
     */
    public static final RegistryObject<class_2591<ChiseledBookShelfBlockEntity>> CHISELED_BOOKSHELF = register("chiseled_bookshelf", () -> class_2591.class_2592.method_20528(ChiseledBookShelfBlockEntity::new,
            ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get(), ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get(), ModBlocks.CHISELED_FLONRE_BOOKSHELF.get(),
            ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF.get(), ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get()));

    /**
     * The factory uses the two-argument constructor, so new portal entities start with dimension
     * 0.
     */
    public static final RegistryObject<class_2591<NeitherPortalEntity>> NEITHER = register("neither", () -> class_2591.class_2592.method_20528(NeitherPortalEntity::new,
            ModBlocks.NEITHER_PORTAL.get()));

    public static final RegistryObject<class_2591<AlphaJukeboxBlockEntity>> ALPHA_JUKEBOX = register("alpha_jukebox", () -> class_2591.class_2592.method_20528(AlphaJukeboxBlockEntity::new,
            AlphaBlocks.ALPHA_JUKEBOX.get()));


    public static final RegistryObject<class_2591<ModSkullBlockEntity>> SKULL = register("skull", () -> class_2591.class_2592.method_20528(ModSkullBlockEntity::new,
            ModBlocks.MUTATED_STALK_PIGLIN_HEAD.get(), ModBlocks.MUTATED_STALK_PIGLIN_WALL_HEAD.get()));

    /**
     * builder.get() runs inside the provider's supplier, so block lookups such as ModBlocks
     * entries happen when the provider invokes it, not when this class loads. The raw cast to
     * RegistryObject is unchecked, so each key's builder must produce the type its constant
     * declares.
     */
    private static <T extends class_2586> RegistryObject<class_2591<T>> register(String key,
                                                                                       Supplier<class_2591.class_2592<T>> builder) {
        return (RegistryObject)PROVIDER.register(key, () -> {
            // Builds with a null data fixer type.
            return ((class_2591.class_2592)builder.get()).method_11034(null);
        });
    }

    /**
     * Empty body; calling it forces this class to initialize, and static initialization runs every
     * register call above.
     */
    public static void loadClass() {}
}
