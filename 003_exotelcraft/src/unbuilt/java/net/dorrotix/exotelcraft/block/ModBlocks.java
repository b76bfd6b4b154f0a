/*
 * Registers every block of the mod as a public static final handle. Each handle comes from passing
 * an id and a lazy supplier to one of four helpers near the bottom of the class. registerBlock and
 * registerBlockMc also queue a block item through ModItems, whose supplier reads the block back
 * through the handle; the registerOnly variants queue the block alone. The plain helpers go
 * through PROVIDER in the "exotelcraft" namespace and the Mc helpers through PROVIDER_MC in
 * "minecraft". Static fields initialize top to bottom the first time the class is used, and
 * loadClass exists to trigger that, so registration follows declaration order. Suppliers that call
 * get() on another field depend on that field being declared earlier and resolvable by the time
 * the supplier runs.
 */
package net.dorrotix.exotelcraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.dorrotix.exotelcraft.block.custom.AntBlock;
import net.dorrotix.exotelcraft.block.custom.BlogreGrass;
import net.dorrotix.exotelcraft.block.custom.BlogreGrassBlock;
import net.dorrotix.exotelcraft.block.custom.BookBoxBlock;
import net.dorrotix.exotelcraft.block.custom.BrokenPiglinStatueBlock;
import net.dorrotix.exotelcraft.block.custom.BuddingBlueCrystalBLock;
import net.dorrotix.exotelcraft.block.custom.CaveAirGreenBiomeBlock;
import net.dorrotix.exotelcraft.block.custom.CaveAirOranhroomBiomeBlock;
import net.dorrotix.exotelcraft.block.custom.CheeseBlock;
import net.dorrotix.exotelcraft.block.custom.ChiseledBookShelfBlock;
import net.dorrotix.exotelcraft.block.custom.CopperSinkBlock;
import net.dorrotix.exotelcraft.block.custom.DarkWaterBlock;
import net.dorrotix.exotelcraft.block.custom.ElementBlock;
import net.dorrotix.exotelcraft.block.custom.ExotelFarmBlock;
import net.dorrotix.exotelcraft.block.custom.ExotelPointedDripstoneBlock;
import net.dorrotix.exotelcraft.block.custom.ExotelSeagrassBlock;
import net.dorrotix.exotelcraft.block.custom.ExotelTallSeagrassBlock;
import net.dorrotix.exotelcraft.block.custom.FilledCopperSinkBlock;
import net.dorrotix.exotelcraft.block.custom.FirsunRootsBlock;
import net.dorrotix.exotelcraft.block.custom.FlonreGrass;
import net.dorrotix.exotelcraft.block.custom.FlonreGrassBlock;
import net.dorrotix.exotelcraft.block.custom.FlonrePlant;
import net.dorrotix.exotelcraft.block.custom.FrostMagmaBlock;
import net.dorrotix.exotelcraft.block.custom.GenericItemBlock;
import net.dorrotix.exotelcraft.block.custom.GlowingObsidianBlock;
import net.dorrotix.exotelcraft.block.custom.HerobrineNetherrackBlock;
import net.dorrotix.exotelcraft.block.custom.Kaktus;
import net.dorrotix.exotelcraft.block.custom.LabTableBlock;
import net.dorrotix.exotelcraft.block.custom.ModButtonBlock;
import net.dorrotix.exotelcraft.block.custom.ModCeilingHangingSignBlock;
import net.dorrotix.exotelcraft.block.custom.ModChestBlock;
import net.dorrotix.exotelcraft.block.custom.ModCraftingTableBlockBlogre;
import net.dorrotix.exotelcraft.block.custom.ModCraftingTableBlockCherry;
import net.dorrotix.exotelcraft.block.custom.ModCraftingTableBlockFirsun;
import net.dorrotix.exotelcraft.block.custom.ModCraftingTableBlockFlonre;
import net.dorrotix.exotelcraft.block.custom.ModCraftingTableBlockRedigre;
import net.dorrotix.exotelcraft.block.custom.ModDirtPathBlock;
import net.dorrotix.exotelcraft.block.custom.ModDoorBlock;
import net.dorrotix.exotelcraft.block.custom.ModFurnaceBlock;
import net.dorrotix.exotelcraft.block.custom.ModHangingRootsBlock;
import net.dorrotix.exotelcraft.block.custom.ModPressurePlateBlock;
import net.dorrotix.exotelcraft.block.custom.ModRootsBlock;
import net.dorrotix.exotelcraft.block.custom.ModSaplingBlock;
import net.dorrotix.exotelcraft.block.custom.ModSignBlock;
import net.dorrotix.exotelcraft.block.custom.ModSkullBlock;
import net.dorrotix.exotelcraft.block.custom.ModStairBlock;
import net.dorrotix.exotelcraft.block.custom.ModStone;
import net.dorrotix.exotelcraft.block.custom.ModTrapDoorBlock;
import net.dorrotix.exotelcraft.block.custom.ModTrappedChestBlock;
import net.dorrotix.exotelcraft.block.custom.ModWallHangingSignBlock;
import net.dorrotix.exotelcraft.block.custom.ModWallSignBlock;
import net.dorrotix.exotelcraft.block.custom.MutatedStalkPiglinSpawnerBlock;
import net.dorrotix.exotelcraft.block.custom.MutatedStalkPiglinWallSkullBlock;
import net.dorrotix.exotelcraft.block.custom.NeitherPortalBlock;
import net.dorrotix.exotelcraft.block.custom.PackedAirBlock;
import net.dorrotix.exotelcraft.block.custom.PickaxeBlock;
import net.dorrotix.exotelcraft.block.custom.PiglinStatueBlockFabric;
import net.dorrotix.exotelcraft.block.custom.PlaceBlock;
import net.dorrotix.exotelcraft.block.custom.RedigreGrass;
import net.dorrotix.exotelcraft.block.custom.RedigreGrassBlock;
import net.dorrotix.exotelcraft.block.custom.SculkJawBlock;
import net.dorrotix.exotelcraft.block.custom.ShadowSandBlock;
import net.dorrotix.exotelcraft.block.custom.SpleavesBlock;
import net.dorrotix.exotelcraft.block.custom.StalkBlock;
import net.dorrotix.exotelcraft.block.custom.StalkCatalystBlock;
import net.dorrotix.exotelcraft.block.custom.StalkSensorBlock;
import net.dorrotix.exotelcraft.block.custom.StalkShriekerBlock;
import net.dorrotix.exotelcraft.block.custom.StalkVeinBlock;
import net.dorrotix.exotelcraft.block.custom.Ziemia;
import net.dorrotix.exotelcraft.block.custom.ZoneBlock;
import net.dorrotix.exotelcraft.block.custom.deski;
import net.dorrotix.exotelcraft.block.custom.drabina;
import net.dorrotix.exotelcraft.block.custom.greenNylium;
import net.dorrotix.exotelcraft.block.custom.kloda;
import net.dorrotix.exotelcraft.block.custom.liscie;
import net.dorrotix.exotelcraft.block.custom.locked_chest.LockedChestBlock;
import net.dorrotix.exotelcraft.block.custom.orangeNylium;
import net.dorrotix.exotelcraft.block.entity.LockedChestBlockEntity;
import net.dorrotix.exotelcraft.block.entity.ModChestBlockEntity;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.entity.ModTrappedChestBlockEntity;
import net.dorrotix.exotelcraft.block.reactor.NetherReactorCoreActiveBlock;
import net.dorrotix.exotelcraft.block.reactor.NetherReactorCoreGenericBlock;
import net.dorrotix.exotelcraft.block.state.properties.ModBlockSetType;
import net.dorrotix.exotelcraft.block.state.properties.ModWoodType;
import net.dorrotix.exotelcraft.block.trees.BlogreTree;
import net.dorrotix.exotelcraft.block.trees.FirsunTree;
import net.dorrotix.exotelcraft.block.trees.FlonreTree;
import net.dorrotix.exotelcraft.block.trees.RedigreTree;
import net.dorrotix.exotelcraft.block.trees.WildCherryTree;
import net.dorrotix.exotelcraft.core.registry.BlockRegistryObject;
import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.client.sound.AlphaSoundType;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2356;
import net.minecraft.class_2362;
import net.minecraft.class_2378;
import net.minecraft.class_2404;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2521;
import net.minecraft.class_2544;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3962;
import net.minecraft.class_4970;
import net.minecraft.class_5541;
import net.minecraft.class_5542;
import net.minecraft.class_5705;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state: every member is static, and the class serves only as a registration
 * table plus a few helpers. Each field initializer calls a register helper, so the first access to
 * any member, or a call to loadClass, runs all of them exactly once and in source order.
 * Reordering fields therefore changes both the order of the provider calls and whether the get()
 * calls inside later suppliers find their dependencies already declared.
 */
@NotNull
public class ModBlocks {
    /**
     * Both providers come from RegistrationProvider.get with the same registry key,
     * class_7924.field_41254, and differ only in the namespace string. Every id passed to
     * registerBlock or registerOnlyBlock, such as "ruby_block", is registered through this
     * instance under "exotelcraft".
     */
    public static final RegistrationProvider<class_2248> PROVIDER = RegistrationProvider.get(class_7924.field_41254, "exotelcraft");
    /**
     * Used only by registerOnlyBlockMc and registerBlockMc. Entries such as "cheese", "zone" and
     * "neither_portal" therefore sit in the "minecraft" namespace of the same registry rather than
     * the mod's own, and anything looking them up by id has to use that namespace.
     */
    public static final RegistrationProvider<class_2248> PROVIDER_MC = RegistrationProvider.get(class_7924.field_41254, "minecraft");

    public static final List<class_2248> SIGN_BLOCKS = new ArrayList<>();

    /**
     * Declared with the wider RegistryObject type, while its siblings use BlockRegistryObject.
     * registerBlock returns BlockRegistryObject<B>, so this assignment compiles only because that
     * type is a RegistryObject, and code reading this field sees just the RegistryObject members.
     */
    public static final RegistryObject<class_2248> PIGLIN_STATUE = registerBlock(
            "piglin_statue",
            () -> new PiglinStatueBlockFabric(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9632(6.0f).
                    method_9626(class_2498.field_22149).method_29292().method_22488())
    );

    /**
     * Plain class_2248 entries like this one add no behavior of their own. Everything that
     * separates them lives in the settings chain, which starts fresh from method_9637 here instead
     * of copying another block through method_9630.
     */
    public static final BlockRegistryObject<class_2248> GREEN_NYLIUM = registerBlock(
            "green_nylium",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9632(0.4f).method_9626(class_2498.field_22153).method_29292())
    );

    public static final BlockRegistryObject<class_2248> GREEN_STEM = registerBlock(
            "green_stem",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9632(2f).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> GREEN_WART_BLOCK = registerBlock(
            "green_wart_block",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9632(1f).method_9626(class_2498.field_22144))
    );

    /**
     * OPAL_BLOCK and RUBY_BLOCK build identical chains except for the method_31710 argument,
     * field_15984 against field_16020, so a change meant for both has to be made in each.
     */
    public static final BlockRegistryObject<class_2248> OPAL_BLOCK = registerBlock(
            "opal_block",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9632(6.0f).method_9626(class_2498.field_11533).method_29292())
    );

    public static final BlockRegistryObject<class_2248> RUBY_BLOCK = registerBlock(
            "ruby_block",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).method_9632(6.0f).method_9626(class_2498.field_11533).method_29292())
    );

    public static final BlockRegistryObject<class_2248> GENERIC_ITEM_BLOCK = registerBlock(
            "generic_item_block",
            () -> new GenericItemBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16022).method_9634().method_9632(0.25f))
    );
    /**
     * Repeats PIGLIN_STATUE's settings chain call for call but constructs BrokenPiglinStatueBlock,
     * and it is typed as BlockRegistryObject rather than RegistryObject.
     */
    public static final BlockRegistryObject<class_2248> BROKEN_PIGLIN_STATUE = registerBlock(
            "broken_piglin_statue",
            () -> new BrokenPiglinStatueBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9632(6.0f).
                    method_9626(class_2498.field_22149).method_29292().method_22488())
    );

    /**
     * RUBY_ORE passes 16.0f to method_9632 where OPAL_ORE and BLUE_STONE_DIAMOND_ORE below pass
     * 6.0f. Apart from that value the three ore chains are the same.
     */
    public static final BlockRegistryObject<class_2248> RUBY_ORE = registerBlock(
            "ruby_ore",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9632(16.0f)
                    .method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> OPAL_ORE = registerBlock(
            "opal_ore",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9632(6.0f).
                    method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> BLUE_STONE_DIAMOND_ORE = registerBlock(
            "blue_stone_diamond_ore",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9632(6.0f).
                    method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * Distinct from GREEN_NYLIUM above. This entry constructs the greenNylium subclass and uses
     * method_9629(3, 6), while GREEN_NYLIUM is a plain class_2248 with method_9632(0.4f), so edits
     * to one do not reach the other.
     */
    public static final BlockRegistryObject<class_2248> GREEN_NYLIUM_BLUE_STONE = registerBlock(
            "green_nylium_blue_stone",
            () -> new greenNylium(class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9629(3, 6).
                    method_9626(class_2498.field_22153).method_29292())
    );

    public static final BlockRegistryObject<class_2248> ORANGE_NYLIUM = registerBlock(
            "orange_nylium",
            () -> new orangeNylium(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9629(3, 6).
                    method_9626(class_2498.field_22153).method_29292())
    );

    /**
     * Base of the blue stone family. BLUE_STONE_STAIRS reads this field's method_9564 state
     * through get() when its supplier runs, so this declaration has to stay above it.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE = registerBlock(
            "blue_stone",
            () -> new ModStone(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9629(3, 6).
                    method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * Slabs construct the library class class_2482 directly with their own chain. Nothing ties
     * this slab's settings to BLUE_STONE, so both have to be kept in step by hand.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE_SLAB = registerBlock(
            "blue_stone_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9629(3, 6).
                    method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * ModStairBlock takes two inputs: a state taken from another block, here
     * BLUE_STONE.get().method_9564(), and its own settings. The settings are a separate chain
     * using method_9629(12, 3) rather than a copy of BLUE_STONE's (3, 6), so editing the base
     * block leaves these values as they are.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE_STAIRS = registerBlock(
            "blue_stone_stairs",
            () -> new ModStairBlock(ModBlocks.BLUE_STONE.get().method_9564(), class_4970.class_2251.method_9637().
                    method_31710(class_3620.field_16024).method_9629(12, 3).method_9626(class_2498.field_11544).
                    method_29292())
    );

    /**
     * The plain bricks, mossy bricks, cracked bricks and chiseled bricks all repeat the same
     * method_9629(12, 3) chain with the same color and sound, and differ only in id.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE_BRICKS = registerBlock(
            "blue_stone_bricks",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9629(12, 3).
                    method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_STONE_BRICKS = registerBlock(
            "mossy_blue_stone_bricks",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9629(12, 3).
                    method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * Built with method_9630 on MOSSY_BLUE_STONE_BRICKS.get() instead of a fresh chain, so its
     * settings come from that block at the moment the supplier runs. The mossy brick wall, stairs
     * and slab all depend on the bricks being declared above them.
     */
    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_STONE_BRICK_WALL = registerBlock(
            "mossy_blue_stone_brick_wall",
            () -> new class_2544(class_4970.class_2251.method_9630(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get()))
    );

    /**
     * Uses the mossy bricks twice: once for the base state handed to ModStairBlock and once as the
     * source of the copied settings. Both calls go through get() inside the lambda and resolve
     * only when the provider invokes the supplier.
     */
    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_STONE_BRICK_STAIRS = registerBlock(
            "mossy_blue_stone_brick_stairs",
            () -> new ModStairBlock(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get().method_9564(),
                    class_4970.class_2251.method_9630(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get()))
    );

    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_STONE_BRICK_SLAB = registerBlock(
            "mossy_blue_stone_brick_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get()))
    );

    public static final BlockRegistryObject<class_2248> BLUE_STONE_BRICK_SLAB = registerBlock(
            "blue_stone_brick_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_9629(12, 3).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> BLUE_STONE_BRICK_STAIRS = registerBlock(
            "blue_stone_brick_stairs",
            () -> new ModStairBlock(ModBlocks.BLUE_STONE_BRICKS.get().method_9564(), class_4970.class_2251.method_9637().
                    method_31710(class_3620.field_16024).method_9629(12, 3).method_9626(class_2498.field_11544).
                    method_29292())
    );

    public static final BlockRegistryObject<class_2248> CRACKED_BLUE_STONE_BRICKS = registerBlock(
            "cracked_blue_stone_bricks",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9629(12, 3).
                    method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> CHISELED_BLUE_STONE_BRICKS = registerBlock(
            "chiseled_blue_stone_bricks",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_9629(12, 3).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> BLUE_STONE_BRICK_WALL = registerBlock(
            "blue_stone_brick_wall",
            () -> new class_2544(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_9629(12, 3).method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * The smooth blue stone chain calls method_29292 before method_9629(4, 6) and sets no
     * method_9626 sound, so it keeps whatever the fresh method_9637 chain starts with. The
     * matching slab below uses the same four calls.
     */
    public static final BlockRegistryObject<class_2248> SMOOTH_BLUE_STONE = registerBlock(
            "smooth_blue_stone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_29292().
                    method_9629(4, 6))
    );

    public static final BlockRegistryObject<class_2248> SMOOTH_BLUE_STONE_SLAB = registerBlock(
            "smooth_blue_stone_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_29292().
                    method_9629(4, 6))
    );

    /**
     * Anchor of the cobblestone group. The mossy variant repeats its chain verbatim, and
     * BLUE_COBBLESTONE_STAIRS reads this block's method_9564 state through get().
     */
    public static final BlockRegistryObject<class_2248> BLUE_COBBLESTONE = registerBlock(
            "blue_cobblestone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9629(4, 6).
                    method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_COBBLESTONE = registerBlock(
            "mossy_blue_cobblestone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_9629(4, 6).method_9626(class_2498.field_11544).method_29292()));

    /**
     * Copies MOSSY_BLUE_COBBLESTONE through method_9630, so the mossy cobblestone declared just
     * above has to be resolvable when this supplier runs.
     */
    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_COBBLESTONE_SLAB = registerBlock(
            "mossy_blue_cobblestone_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(ModBlocks.MOSSY_BLUE_COBBLESTONE.get()))
    );

    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_COBBLESTONE_STAIRS = registerBlock(
            "mossy_blue_cobblestone_stairs",
            () -> new ModStairBlock(ModBlocks.MOSSY_BLUE_COBBLESTONE.get().method_9564(),
                    class_4970.class_2251.method_9630(ModBlocks.MOSSY_BLUE_COBBLESTONE.get()))
    );

    public static final BlockRegistryObject<class_2248> MOSSY_BLUE_COBBLESTONE_WALL = registerBlock(
            "mossy_blue_cobblestone_wall",
            () -> new class_2544(class_4970.class_2251.method_9630(ModBlocks.BLUE_COBBLESTONE.get()))
    );

    public static final BlockRegistryObject<class_2248> BLUE_COBBLESTONE_SLAB = registerBlock(
            "blue_cobblestone_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_9629(4, 6).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> BLUE_COBBLESTONE_STAIRS = registerBlock(
            "blue_cobblestone_stairs",
            () -> new ModStairBlock(ModBlocks.BLUE_COBBLESTONE.get().method_9564(), class_4970.class_2251.method_9637().
                    method_31710(class_3620.field_16024).method_9629(4, 6).method_9626(class_2498.field_11544).
                    method_29292())
    );

    public static final BlockRegistryObject<class_2248> BLUE_COBBLESTONE_WALL = registerBlock(
            "blue_cobblestone_wall",
            () -> new class_2544(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_9629(4, 6).method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * method_9631 receives litBlockEmission(13). That function yields 13 for any state whose
     * class_2741.field_12548 property is true and 0 otherwise, so the value depends on the state,
     * unlike the constant lambdas such as state -> 12 used elsewhere.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE_FURNACE = registerBlock(
            "blue_stone_furnace",
            () -> new ModFurnaceBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).
                    method_29292().method_9632(6.0f).method_9631(litBlockEmission(13)))
    );

    /**
     * The stoneButton method reference itself serves as the supplier, so a new ModButtonBlock is
     * built only when the provider calls it. The wooden buttons wrap woodenButton in a lambda
     * instead, because that factory needs a block set argument.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE_BUTTON = registerBlock("blue_stone_button", ModBlocks::stoneButton);

    /**
     * The first constructor argument, class_2440.class_2441.field_11362, differs from the
     * field_11361 that every wooden plate below passes. The block set class_8177.field_42821 is
     * the same one stoneButton uses, so the stone plate and the stone button share it.
     */
    public static final BlockRegistryObject<class_2248> BLUE_STONE_PRESSURE_PLATE = registerBlock(
            "blue_stone_pressure_plate",
            () -> new ModPressurePlateBlock(
                    class_2440.class_2441.field_11362,
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_29292().method_9634().method_9632(1.0f),
                    class_8177.field_42821
            )
    );

    /**
     * ShadowSandBlock takes a leading int, 0 here, ahead of its settings. Whatever that int
     * controls is handled inside that class and not here.
     */
    public static final BlockRegistryObject<class_2248> SHADOW_SAND = registerBlock(
            "shadow_sand",
            () -> new ShadowSandBlock(0, class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(0.5f, 0.5f).method_9626(class_2498.field_11526))
    );

    /**
     * The shadow sandstone family mostly uses method_9629(0.8f, 2.0f) with the stone sound. The
     * smooth variants further down use (2, 6) instead, so the two groups are tuned separately.
     */
    public static final BlockRegistryObject<class_2248> SHADOW_SANDSTONE = registerBlock(
            "shadow_sandstone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(0.8f, 2.0f).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> SHADOW_SANDSTONE_SLAB = registerBlock(
            "shadow_sandstone_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(0.8f, 2.0f).method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * The base state comes from SHADOW_SANDSTONE.get(), while the settings form a fresh chain with
     * the same values, 0.8f and 2. This entry depends on SHADOW_SANDSTONE being declared above.
     */
    public static final BlockRegistryObject<class_2248> SHADOW_SANDSTONE_STAIRS = registerBlock(
            "shadow_sandstone_stairs",
            () -> new ModStairBlock(ModBlocks.SHADOW_SANDSTONE.get().method_9564(), class_4970.class_2251.method_9637().
                    method_31710(class_3620.field_16009).method_9629(0.8f, 2).method_9626(class_2498.field_11544).
                    method_29292())
    );

    public static final BlockRegistryObject<class_2248> SHADOW_SANDSTONE_WALL = registerBlock(
            "shadow_sandstone_wall",
            () -> new class_2544(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(0.8f, 2).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> CHISELED_SHADOW_SANDSTONE = registerBlock(
            "chiseled_shadow_sandstone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(0.8f, 2).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> CUT_SHADOW_SANDSTONE = registerBlock(
            "cut_shadow_sandstone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(0.8f, 2).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> CUT_SHADOW_SANDSTONE_SLAB = registerBlock(
            "cut_shadow_sandstone_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9629(0.8f, 2).
                    method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> CUT_SHADOW_SANDSTONE_STAIRS = registerBlock(
            "cut_shadow_sandstone_stairs",
            () -> new ModStairBlock(ModBlocks.CUT_SHADOW_SANDSTONE.get().method_9564(), class_4970.class_2251.method_9637().
                    method_31710(class_3620.field_16009).method_9629(0.8f, 2).method_9626(class_2498.field_11544).
                    method_29292())
    );

    public static final BlockRegistryObject<class_2248> CUT_SHADOW_SANDSTONE_WALL = registerBlock(
            "cut_shadow_sandstone_wall",
            () -> new class_2544(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9629(0.8f, 2).
                    method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> SMOOTH_SHADOW_SANDSTONE = registerBlock(
            "smooth_shadow_sandstone",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(2, 6).method_9626(class_2498.field_11544).method_29292())
    );

    public static final BlockRegistryObject<class_2248> SMOOTH_SHADOW_SANDSTONE_SLAB = registerBlock(
            "smooth_shadow_sandstone_slab",
            () -> new class_2482(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(2, 6).method_9626(class_2498.field_11544).method_29292())
    );
    public static final BlockRegistryObject<class_2248> SMOOTH_SHADOW_SANDSTONE_STAIRS = registerBlock(
            "smooth_shadow_sandstone_stairs",
            () -> new ModStairBlock(ModBlocks.SHADOW_SANDSTONE.get().method_9564(), class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).
                    method_9629(2, 6).method_9626(class_2498.field_11544).method_29292()));

    /**
     * Kaktus and the dirt, grass, farmland, sapling and leaf chains include method_9640. None of
     * the stone, plank or sandstone chains do, so copying a chain between those groups carries
     * that call along or leaves it out.
     */
    public static final BlockRegistryObject<class_2248> SHADOW_CACTUS = registerBlock(
            "shadow_cactus",
            () -> new Kaktus(class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9629(0.4f, 0.4f).
                    method_9626(class_2498.field_23083).method_9640())
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_COMPOSTER = registerBlock(
            "exotel_composter",
            () -> new class_3962(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9629(1.0f, 1.0f).
                    method_9626(class_2498.field_11547))
    );

    /**
     * Takes its sound from the mod's AlphaSoundType.GRASS rather than from a class_2498 constant.
     * LOCKED_CHEST further down is the only other entry that does this, with AlphaSoundType.WOOD.
     */
    public static final BlockRegistryObject<class_2248> EXOTEL_ALPHA_GRASS_BLOCK = registerBlock(
            "exotel_alpha_grass_block",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15999).method_9629(1.0f, 1.0f).
                    method_9626(AlphaSoundType.GRASS))
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_DIRT = registerBlock(
            "exotel_dirt",
            () -> new Ziemia(class_4970.class_2251.method_9637().method_31710(class_3620.field_16000).method_9629(1.0f, 1.0f).
                    method_9626(class_2498.field_28700).method_9640())
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_DIRT_PATH = registerBlock(
            "exotel_dirt_path",
            () -> new ModDirtPathBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(1.0f).
                    method_9626(class_2498.field_11534)));

    public static final BlockRegistryObject<class_2248> EXOTEL_FARMLAND = registerBlock(
            "exotel_farmland",
            () -> new ExotelFarmBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16000).method_9632(1.0f).
                    method_9626(class_2498.field_28700).method_9640())
    );

    /**
     * The three colored grass blocks each construct their own subclass: BlogreGrassBlock,
     * RedigreGrassBlock and FlonreGrassBlock. Their chains are identical except for the
     * method_31710 argument, so behavior differences between them live in those classes.
     */
    public static final BlockRegistryObject<class_2248> EXOTEL_GRASS_BLUE = registerBlock(
            "exotel_grass_blue",
            () -> new BlogreGrassBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_25705).method_9629(1.0f, 1.0f).
                    method_9626(class_2498.field_11534).method_9640())
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_GRASS_ORANGE = registerBlock(
            "exotel_grass_orange",
            () -> new RedigreGrassBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9629(1.0f, 1.0f).
                    method_9626(class_2498.field_11534).method_9640())
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_GRASS_PURPLE = registerBlock(
            "exotel_grass_purple",
            () -> new FlonreGrassBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9629(1.0f, 1.0f).
                    method_9626(class_2498.field_11534).method_9640())
    );

    /**
     * The two (bs, br, bp) -> true lambdas behave like ModBlocks::always, and s -> 0 makes
     * method_9631 return 0 for every state. The same trio recurs on the flower, tall grass, both
     * mushrooms and both flonre plants, so a change meant for all of them has to be made in eight
     * chains.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_GRASS = registerBlock(
            "blogre_grass",
            () -> new BlogreGrass(class_4970.class_2251.method_9637().method_31710(class_3620.field_25705).method_51371().method_9634()
                    .method_9626(class_2498.field_22138).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    public static final BlockRegistryObject<class_2248> BLOGRE_FLOWER = registerBlock(
            "blogre_flower",
            () -> new class_2521(class_4970.class_2251.method_9637().method_31710(class_3620.field_25705).method_9634()
                    .method_9626(class_2498.field_22154).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    /**
     * Uses the library class class_2320 directly instead of a mod subclass, with the same
     * always-true lambdas and zero light function as the neighboring grass entries.
     */
    public static final BlockRegistryObject<class_2248> TALL_REDIGRE_GRASS = registerBlock(
            "tall_redigre_grass",
            () -> new class_2320(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_51371().method_9634()
                    .method_9626(class_2498.field_22154).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_GRASS = registerBlock(
            "redigre_grass",
            () -> new RedigreGrass(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_51371().method_9634()
                    .method_9626(class_2498.field_22138).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    /**
     * Both class_2356 entries, this one and GREEN_MUSHROOM, pass the same class_1294.field_5922
     * constant and the int 1 before the settings. Their chains differ only in the method_31710
     * argument.
     */
    public static final BlockRegistryObject<class_2248> ORANHROOM = registerBlock(
            "oranhroom",
            () -> new class_2356(class_1294.field_5922, 1, class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9634()
                    .method_9626(class_2498.field_22154).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    /**
     * The root entries omit the always-true lambdas and the method_9631 call that the grass
     * entries carry. Their chains are only color, method_51371, method_9634, method_9618 and
     * sound.
     */
    public static final BlockRegistryObject<class_2248> ORANHROOM_ROOTS = registerBlock(
            "oranhroom_roots",
            () -> new ModRootsBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_51371().method_9634()
                    .method_9618().method_9626(class_2498.field_22138))
    );

    public static final BlockRegistryObject<class_2248> ORANHROOM_ROOTS_HANGING = registerBlock(
            "oranhroom_roots_hanging",
            () -> new ModHangingRootsBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_51371().method_9634()
                    .method_9618().method_9626(class_2498.field_22138))
    );

    public static final BlockRegistryObject<class_2248> GREEN_MUSHROOM = registerBlock(
            "green_mushroom",
            () -> new class_2356(class_1294.field_5922, 1, class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9634()
                    .method_9626(class_2498.field_22154).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    public static final BlockRegistryObject<class_2248> GREEN_ROOTS = registerBlock(
            "green_roots",
            () -> new ModRootsBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15997).method_51371().method_9634()
                    .method_9618().method_9626(class_2498.field_22138))
    );

    public static final BlockRegistryObject<class_2248> GREEN_ROOTS_HANGING = registerBlock(
            "green_roots_hanging",
            () -> new ModHangingRootsBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15997).method_51371().method_9634()
                    .method_9618().method_9626(class_2498.field_22138))
    );

    /**
     * Both flonre plants use sound field_28701 rather than the field_22138 or field_22154 used by
     * the blogre and redigre plants. Otherwise they follow the same lambda pattern.
     */
    public static final BlockRegistryObject<class_2248> FLONRE_PLANT = registerBlock(
            "flonre_plant",
            () -> new FlonrePlant(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9634()
                    .method_9626(class_2498.field_28701).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_GRASS = registerBlock(
            "flonre_grass",
            () -> new FlonreGrass(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_51371().method_9634()
                    .method_9626(class_2498.field_28701).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 0))
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_SEAGRASS = registerBlock(
            "exotel_seagrass",
            () -> new ExotelSeagrassBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_51371()
                    .method_9634().method_9618().method_9626(class_2498.field_11534))
    );

    /**
     * Goes through registerOnlyBlock, so unlike EXOTEL_SEAGRASS above, this class queues no item
     * for it. Its settings chain is otherwise identical to that entry's.
     */
    public static final BlockRegistryObject<class_2248> EXOTEL_TALL_SEAGRASS = registerOnlyBlock(
            "exotel_tall_seagrass",
            () -> new ExotelTallSeagrassBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_51371()
                    .method_9634().method_9618().method_9626(class_2498.field_11534))
    );

    /**
     * Anchor of the blogre wood set. Stairs, slab, fence and every sign copy settings from it
     * through method_9630, and the gate, plate, door and trapdoor call method_26403 on it through
     * get(), so it has to stay declared before all of them.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_PLANKS = registerBlock(
            "blogre_planks",
            () -> new deski(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).method_9629(2, 3).method_9626(class_2498.field_11547))
    );

    /**
     * The log, wood and both stripped variants all construct kloda with method_9632(2). For blogre
     * only the method_31710 argument separates them: field_25706 for the logs and field_25707 for
     * the two wood entries.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_LOG = registerBlock(
            "blogre_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> BLOGRE_WOOD = registerBlock(
            "blogre_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_25707).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_BLOGRE_LOG = registerBlock(
            "stripped_blogre_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_BLOGRE_WOOD = registerBlock(
            "stripped_blogre_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_25707).method_9632(2).method_9626(class_2498.field_11547))
    );

    /**
     * Each run of the supplier passes a new BlogreTree to ModSaplingBlock. POTTED_BLOGRE_SAPLING
     * later wraps whatever this handle's get() returns, so it depends on this declaration coming
     * first.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_SAPLING = registerBlock(
            "blogre_sapling",
            () -> new ModSaplingBlock(new BlogreTree(), class_4970.class_2251.method_9637().method_31710(class_3620.field_25705).method_9634().method_9640().method_9618().method_9626(class_2498.field_11535))
    );

    /**
     * method_26235 gets ocelotOrParrot, which is true only for two class_1299 constants.
     * method_26243 and method_26245 get never, which returns false whatever it is passed. The
     * redigre, flonre and firsun leaves repeat this chain and change only the method_31710 color.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_LEAVES = registerBlock(
            "blogre_leaves",
            () -> new liscie(class_4970.class_2251.method_9637().method_31710(class_3620.field_25708).method_9632(0.2f).method_9640().method_9626(class_2498.field_11535).
                    method_22488().method_26235(ModBlocks::ocelotOrParrot).method_26243(ModBlocks::never).method_26245(ModBlocks::never))
    );

    /**
     * The stairs use the planks both for the base state and, through method_9630, for the
     * settings. The slab and fence below copy the planks the same way, so they follow any change
     * to BLOGRE_PLANKS.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_STAIRS = registerBlock(
            "blogre_stairs",
            () -> new ModStairBlock(ModBlocks.BLOGRE_PLANKS.get().method_9564(),
                    class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> BLOGRE_SLAB = registerBlock(
            "blogre_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> BLOGRE_FENCE = registerBlock(
            "blogre_fence",
            () -> new class_2354(class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()))
    );

    /**
     * The gate builds a fresh chain but feeds method_31710 whatever
     * BLOGRE_PLANKS.get().method_26403() returns, and pairs it with ModWoodType.BLOGRE. The
     * button, plate, door and trapdoor use ModBlockSetType.BLOGRE instead, so each wood family
     * needs entries in both ModWoodType and ModBlockSetType.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_FENCE_GATE = registerBlock(
            "blogre_fence_gate",
            () -> new class_2349(class_4970.class_2251.method_9637().method_31710(ModBlocks.BLOGRE_PLANKS.get().method_26403()).
                    method_9629(2, 3).method_9626(class_2498.field_11547), ModWoodType.BLOGRE)
    );

    /**
     * woodenButton builds settings with no color or sound and takes only the block set. The same
     * helper serves all five wood families, so every wooden button gets the 30 and true arguments,
     * against 20 and false for the stone button.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_BUTTON = registerBlock(
            "blogre_button",
            () -> woodenButton(ModBlockSetType.BLOGRE)
    );

    /**
     * Wooden plates pass class_2440.class_2441.field_11361, read their color from the planks
     * through method_26403, and use method_9632(0.5f). All five wood families repeat this shape
     * with only the planks field and block set swapped.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_PRESSURE_PLATE = registerBlock(
            "blogre_pressure_plate",
            () -> new ModPressurePlateBlock(
                    class_2440.class_2441.field_11361,
                    class_4970.class_2251.method_9637().method_31710(ModBlocks.BLOGRE_PLANKS.get().method_26403()).
                            method_9634().method_9632(0.5f).method_9626(class_2498.field_11547),
                    ModBlockSetType.BLOGRE
            )
    );

    /**
     * The door's chain reads the planks' method_26403 for its color and adds method_22488. It
     * shares ModBlockSetType.BLOGRE with the trapdoor, button and plate of this family.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_DOOR = registerBlock(
            "blogre_door",
            () -> new ModDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.BLOGRE_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488(), ModBlockSetType.BLOGRE)
    );

    /**
     * The lambda passes method_26235's four arguments to the private four-argument never, casting
     * the entity type to raw class_1299 to fit its parameter. The result is false for every entity
     * type, unlike the leaves, which allow two. Every wood trapdoor, the spawner, ZONE and
     * COPPER_SPLEAVES repeat this lambda.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_TRAPDOOR = registerBlock(
            "blogre_trapdoor",
            () -> new ModTrapDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.BLOGRE_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488()
                    .method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)),
                    ModBlockSetType.BLOGRE)
    );

    /**
     * Ladders construct drabina with sound field_11532 and method_22488. Except for wild cherry,
     * which copies a class_2246 constant, each family's ladder changes only the method_31710
     * color.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_LADDER = registerBlock(
            "blogre_ladder",
            () -> new drabina(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).
                    method_9632(0.4f).method_9626(class_2498.field_11532).method_22488())
    );

    public static final BlockRegistryObject<class_2248> BLOGRE_BOOKSHELF = registerBlock(
            "blogre_bookshelf",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).
                    method_9632(1.5f).method_9626(class_2498.field_11547))
    );

    /**
     * Every chiseled bookshelf uses color field_15996 whatever its wood, together with sound
     * field_41085, so the five chiseled entries share one chain and differ only in id.
     */
    public static final BlockRegistryObject<class_2248> CHISELED_BLOGRE_BOOKSHELF = registerBlock(
            "chiseled_blogre_bookshelf",
            () -> new ChiseledBookShelfBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(1.5f).method_9626(class_2498.field_41085))
    );

    /**
     * The block entity type is passed as a supplier, so ModTileEntities.CHEST is read and cast
     * only when the chest calls it, not while this field initializes. The cast is unchecked and
     * holds only if CHEST really yields a class_2591 of ModChestBlockEntity. Every wooden chest
     * shares that single CHEST type.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_CHEST = registerBlock(
            "blogre_chest",
            () -> new ModChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModChestBlockEntity>) ModTileEntities.CHEST.get())
    );

    /**
     * Trapped chests mirror the plain chests but take ModTileEntities.TRAPPED_CHEST through the
     * same deferred, unchecked cast. All five trapped variants share that one type.
     */
    public static final BlockRegistryObject<class_2248> TRAPPED_BLOGRE_CHEST = registerBlock(
            "trapped_blogre_chest",
            () -> new ModTrappedChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModTrappedChestBlockEntity>) ModTileEntities.TRAPPED_CHEST.get())
    );

    /**
     * Each wood family has its own crafting table subclass (Blogre, Redigre, Flonre, Cherry,
     * Firsun) with the same method_9632(2.5f) chain. Behavior differences between the tables live
     * in those classes.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_CRAFTING_TABLE = registerBlock(
            "blogre_crafting_table",
            () -> new ModCraftingTableBlockBlogre(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).method_9632(2.5f).
                    method_9626(class_2498.field_11547))
    );

    /**
     * Starts the redigre set, which repeats the blogre layout entry for entry. The planks use
     * color field_15987 while the log and wood entries use field_15982, and every dependent below
     * copies or reads from this planks field.
     */
    public static final BlockRegistryObject<class_2248> REDIGRE_PLANKS = registerBlock(
            "redigre_planks",
            () -> new deski(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9629(2, 3).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_LOG = registerBlock(
            "redigre_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_15982).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_WOOD = registerBlock(
            "redigre_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_15982).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_REDIGRE_LOG = registerBlock(
            "stripped_redigre_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_15982).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_REDIGRE_WOOD = registerBlock(
            "stripped_redigre_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_15982).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_SAPLING = registerBlock(
            "redigre_sapling",
            () -> new ModSaplingBlock(new RedigreTree(), class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9634().method_9640().method_9618().method_9626(class_2498.field_11535))
    );

    /**
     * Same leaf chain as BLOGRE_LEAVES, with method_31710 set to field_15981. The entity and
     * position predicates are identical.
     */
    public static final BlockRegistryObject<class_2248> REDIGRE_LEAVES = registerBlock(
            "redigre_leaves",
            () -> new liscie(class_4970.class_2251.method_9637().method_31710(class_3620.field_15981).method_9632(0.2f).method_9640().method_9626(class_2498.field_11535).
                    method_22488().method_26235(ModBlocks::ocelotOrParrot).method_26243(ModBlocks::never).method_26245(ModBlocks::never))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_STAIRS = registerBlock(
            "redigre_stairs",
            () -> new ModStairBlock(ModBlocks.REDIGRE_PLANKS.get().method_9564(),
                    class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_SLAB = registerBlock(
            "redigre_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_FENCE = registerBlock(
            "redigre_fence",
            () -> new class_2354(class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()))
    );

    /**
     * Pairs the redigre planks' method_26403 result with ModWoodType.REDIGRE. The door, trapdoor,
     * button and plate of this family take ModBlockSetType.REDIGRE instead.
     */
    public static final BlockRegistryObject<class_2248> REDIGRE_FENCE_GATE = registerBlock(
            "redigre_fence_gate",
            () -> new class_2349(class_4970.class_2251.method_9637().method_31710(ModBlocks.REDIGRE_PLANKS.get().method_26403()).
                    method_9629(2, 3).method_9626(class_2498.field_11547), ModWoodType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_BUTTON = registerBlock(
            "redigre_button",
            () -> woodenButton(ModBlockSetType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_PRESSURE_PLATE = registerBlock(
            "redigre_pressure_plate",
            () -> new ModPressurePlateBlock(
                    class_2440.class_2441.field_11361,
                    class_4970.class_2251.method_9637().method_31710(ModBlocks.REDIGRE_PLANKS.get().method_26403()).
                            method_9634().method_9632(0.5f).method_9626(class_2498.field_11547),
                    ModBlockSetType.REDIGRE
            )
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_DOOR = registerBlock(
            "redigre_door",
            () -> new ModDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.REDIGRE_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488(), ModBlockSetType.REDIGRE)
    );
    /**
     * Same false-for-every-entity lambda as the blogre trapdoor. The planks read through get()
     * must be declared above, which REDIGRE_PLANKS is.
     */
    public static final BlockRegistryObject<class_2248> REDIGRE_TRAPDOOR = registerBlock(
            "redigre_trapdoor",
            () -> new ModTrapDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.REDIGRE_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488()
                    .method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)), ModBlockSetType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_LADDER = registerBlock(
            "redigre_ladder",
            () -> new drabina(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).
                    method_9632(0.4f).method_9626(class_2498.field_11532).method_22488())
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_BOOKSHELF = registerBlock(
            "redigre_bookshelf",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).
                    method_9632(1.5f).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> CHISELED_REDIGRE_BOOKSHELF = registerBlock(
            "chiseled_redigre_bookshelf",
            () -> new ChiseledBookShelfBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(1.5f).method_9626(class_2498.field_41085))
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_CHEST = registerBlock(
            "redigre_chest",
            () -> new ModChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModChestBlockEntity>) ModTileEntities.CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> TRAPPED_REDIGRE_CHEST = registerBlock(
            "trapped_redigre_chest",
            () -> new ModTrappedChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModTrappedChestBlockEntity>) ModTileEntities.TRAPPED_CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_CRAFTING_TABLE = registerBlock(
            "redigre_crafting_table",
            () -> new ModCraftingTableBlockRedigre(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9632(2.5f).
                    method_9626(class_2498.field_11547))
    );

    /**
     * Starts the flonre set. Planks, logs, wood, ladder, bookshelf, chest and crafting table all
     * use color field_16014, while the leaves use field_16029 and the chiseled bookshelf
     * field_15996.
     */
    public static final BlockRegistryObject<class_2248> FLONRE_PLANKS = registerBlock(
            "flonre_planks",
            () -> new deski(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9629(2, 3).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_LOG = registerBlock(
            "flonre_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_WOOD = registerBlock(
            "flonre_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_FLONRE_LOG = registerBlock(
            "stripped_flonre_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_FLONRE_WOOD = registerBlock(
            "stripped_flonre_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_SAPLING = registerBlock(
            "flonre_sapling",
            () -> new ModSaplingBlock(new FlonreTree(), class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9634().method_9640().method_9618().method_9626(class_2498.field_11535))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_LEAVES = registerBlock(
            "flonre_leaves",
            () -> new liscie(class_4970.class_2251.method_9637().method_31710(class_3620.field_16029).method_9632(0.2f).method_9640().method_9626(class_2498.field_11535).
                    method_22488().method_26235(ModBlocks::ocelotOrParrot).method_26243(ModBlocks::never).method_26245(ModBlocks::never))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_STAIRS = registerBlock(
            "flonre_stairs",
            () -> new ModStairBlock(ModBlocks.FLONRE_PLANKS.get().method_9564(),
                    class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_SLAB = registerBlock(
            "flonre_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_FENCE = registerBlock(
            "flonre_fence",
            () -> new class_2354(class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_FENCE_GATE = registerBlock(
            "flonre_fence_gate",
            () -> new class_2349(class_4970.class_2251.method_9637().method_31710(ModBlocks.FLONRE_PLANKS.get().method_26403()).
                    method_9629(2, 3).method_9626(class_2498.field_11547), ModWoodType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_BUTTON = registerBlock(
            "flonre_button",
            () -> woodenButton(ModBlockSetType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_PRESSURE_PLATE = registerBlock(
            "flonre_pressure_plate",
            () -> new ModPressurePlateBlock(
                    class_2440.class_2441.field_11361,
                    class_4970.class_2251.method_9637().method_31710(ModBlocks.FLONRE_PLANKS.get().method_26403()).
                            method_9634().method_9632(0.5f).method_9626(class_2498.field_11547),
                    ModBlockSetType.FLONRE
            )
    );

    public static final BlockRegistryObject<class_2248> FLONRE_DOOR = registerBlock(
            "flonre_door",
            () -> new ModDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.FLONRE_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488(), ModBlockSetType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_TRAPDOOR = registerBlock(
            "flonre_trapdoor",
            () -> new ModTrapDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.FLONRE_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488()
                    .method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)), ModBlockSetType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_LADDER = registerBlock(
            "flonre_ladder",
            () -> new drabina(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).
                    method_9632(0.4f).method_9626(class_2498.field_11532).method_22488())
    );

    public static final BlockRegistryObject<class_2248> FLONRE_BOOKSHELF = registerBlock(
            "flonre_bookshelf",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).
                    method_9632(1.5f).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> CHISELED_FLONRE_BOOKSHELF = registerBlock(
            "chiseled_flonre_bookshelf",
            () -> new ChiseledBookShelfBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(1.5f).method_9626(class_2498.field_41085))
    );

    public static final BlockRegistryObject<class_2248> FLONRE_CHEST = registerBlock(
            "flonre_chest",
            () -> new ModChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModChestBlockEntity>) ModTileEntities.CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> TRAPPED_FLONRE_CHEST = registerBlock(
            "trapped_flonre_chest",
            () -> new ModTrappedChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModTrappedChestBlockEntity>) ModTileEntities.TRAPPED_CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> FLONRE_CRAFTING_TABLE = registerBlock(
            "flonre_crafting_table",
            () -> new ModCraftingTableBlockFlonre(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(2.5f).
                    method_9626(class_2498.field_11547))
    );

    /**
     * The wild cherry set departs from the pattern. Most entries copy a fixed class_2246 constant
     * through method_9630 instead of building a chain, so their settings follow those library
     * blocks, while the gate, plate, door and trapdoor still read method_26403 from these planks.
     */
    public static final BlockRegistryObject<class_2248> WILD_CHERRY_PLANKS = registerBlock(
            "wild_cherry_planks",
            () -> new deski(class_4970.class_2251.method_9630(class_2246.field_10161))
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_LOG = registerBlock(
            "wild_cherry_log",
            () -> new kloda(class_4970.class_2251.method_9630(class_2246.field_10431))
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_WOOD = registerBlock(
            "wild_cherry_wood",
            () -> new kloda(class_4970.class_2251.method_9630(class_2246.field_10126))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_WILD_CHERRY_LOG = registerBlock(
            "stripped_wild_cherry_log",
            () -> new kloda(class_4970.class_2251.method_9630(class_2246.field_10519))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_WILD_CHERRY_WOOD = registerBlock(
            "stripped_wild_cherry_wood",
            () -> new kloda(class_4970.class_2251.method_9630(class_2246.field_10250))
    );

    /**
     * Copies class_2246.field_10394 and then adds method_9634. The other saplings build their own
     * chain with method_9634, method_9640, method_9618 and sound field_11535 instead.
     */
    public static final BlockRegistryObject<class_2248> WILD_CHERRY_SAPLING = registerBlock(
            "wild_cherry_sapling",
            () -> new ModSaplingBlock(new WildCherryTree(), class_4970.class_2251.method_9630(class_2246.field_10394).method_9634())
    );

    /**
     * Copies class_2246.field_10503 and adds nothing. Unlike the other four leaves, it sets no
     * ocelotOrParrot or never predicates of its own, so its behavior for those checks is whatever
     * the copied settings carry.
     */
    public static final BlockRegistryObject<class_2248> WILD_CHERRY_LEAVES = registerBlock(
            "wild_cherry_leaves",
            () -> new liscie(class_4970.class_2251.method_9630(class_2246.field_10503))
    );


    /**
     * The base state comes from WILD_CHERRY_PLANKS, but the settings are copied from
     * class_2246.field_10563 rather than from the planks. The two sources can therefore diverge.
     */
    public static final BlockRegistryObject<class_2248> WILD_CHERRY_STAIRS = registerBlock(
            "wild_cherry_stairs",
            () -> new ModStairBlock(ModBlocks.WILD_CHERRY_PLANKS.get().method_9564(),
                    class_4970.class_2251.method_9630(class_2246.field_10563))
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_SLAB = registerBlock(
            "wild_cherry_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(class_2246.field_10119))
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_FENCE = registerBlock(
            "wild_cherry_fence",
            () -> new class_2354(class_4970.class_2251.method_9630(class_2246.field_10620))
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_FENCE_GATE = registerBlock(
            "wild_cherry_fence_gate",
            () -> new class_2349(class_4970.class_2251.method_9637().method_31710(ModBlocks.WILD_CHERRY_PLANKS.get().method_26403()).
                    method_9629(2, 3).method_9626(class_2498.field_11547), ModWoodType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_BUTTON = registerBlock(
            "wild_cherry_button",
            () -> woodenButton(ModBlockSetType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_PRESSURE_PLATE = registerBlock(
            "wild_cherry_pressure_plate",
            () -> new ModPressurePlateBlock(
                    class_2440.class_2441.field_11361,
                    class_4970.class_2251.method_9637().method_31710(ModBlocks.WILD_CHERRY_PLANKS.get().method_26403()).
                            method_9634().method_9632(0.5f).method_9626(class_2498.field_11547),
                    ModBlockSetType.WILD_CHERRY
            )
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_DOOR = registerBlock(
            "wild_cherry_door",
            () -> new ModDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.WILD_CHERRY_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488(), ModBlockSetType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_TRAPDOOR = registerBlock(
            "wild_cherry_trapdoor",
            () -> new ModTrapDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.WILD_CHERRY_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488()
                    .method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)), ModBlockSetType.WILD_CHERRY)
    );

    /**
     * Copies class_2246.field_9983 through method_9630. The ladders of the other families instead
     * build a chain with method_9632(0.4f) and sound field_11532.
     */
    public static final BlockRegistryObject<class_2248> WILD_CHERRY_LADDER = registerBlock(
            "wild_cherry_ladder",
            () -> new drabina(class_4970.class_2251.method_9630(class_2246.field_9983))
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_BOOKSHELF = registerBlock(
            "wild_cherry_bookshelf",
            () -> new class_2248(class_4970.class_2251.method_9630(class_2246.field_10504))
    );

    public static final BlockRegistryObject<class_2248> CHISELED_WILD_CHERRY_BOOKSHELF = registerBlock(
            "chiseled_wild_cherry_bookshelf",
            () -> new ChiseledBookShelfBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(1.5f).method_9626(class_2498.field_41085))
    );

    /**
     * The wild cherry chest and trapped chest use color field_15996, the same value as the
     * chiseled bookshelves, while the other families' chests use their planks' color.
     */
    public static final BlockRegistryObject<class_2248> WILD_CHERRY_CHEST = registerBlock(
            "wild_cherry_chest",
            () -> new ModChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModChestBlockEntity>) ModTileEntities.CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> TRAPPED_WILD_CHERRY_CHEST = registerBlock(
            "trapped_wild_cherry_chest",
            () -> new ModTrappedChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModTrappedChestBlockEntity>) ModTileEntities.TRAPPED_CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_CRAFTING_TABLE = registerBlock(
            "wild_cherry_crafting_table",
            () -> new ModCraftingTableBlockCherry(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.5f).
                    method_9626(class_2498.field_11547))
    );

    /**
     * Starts the firsun set, which uses color field_16010 for planks, logs, wood, ladder and
     * chests, and field_16013 for the leaves. Dependents read FIRSUN_PLANKS through get() as in
     * the blogre set.
     */
    public static final BlockRegistryObject<class_2248> FIRSUN_PLANKS = registerBlock(
            "firsun_planks",
            () -> new deski(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9629(2, 3).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_LOG = registerBlock(
            "firsun_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_WOOD = registerBlock(
            "firsun_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_FIRSUN_LOG = registerBlock(
            "stripped_firsun_log",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> STRIPPED_FIRSUN_WOOD = registerBlock(
            "stripped_firsun_wood",
            () -> new kloda(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(2).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_SAPLING = registerBlock(
            "firsun_sapling",
            () -> new ModSaplingBlock(new FirsunTree(), class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9634().method_9640().method_9618().method_9626(class_2498.field_11535))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_LEAVES = registerBlock(
            "firsun_leaves",
            () -> new liscie(class_4970.class_2251.method_9637().method_31710(class_3620.field_16013).method_9632(0.2f).method_9640().method_9626(class_2498.field_11535).
                    method_22488().method_26235(ModBlocks::ocelotOrParrot).method_26243(ModBlocks::never).method_26245(ModBlocks::never))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_STAIRS = registerBlock(
            "firsun_stairs",
            () -> new ModStairBlock(ModBlocks.FIRSUN_PLANKS.get().method_9564(),
                    class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_SLAB = registerBlock(
            "firsun_slab",
            () -> new class_2482(class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_FENCE = registerBlock(
            "firsun_fence",
            () -> new class_2354(class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_FENCE_GATE = registerBlock(
            "firsun_fence_gate",
            () -> new class_2349(class_4970.class_2251.method_9637().method_31710(ModBlocks.FIRSUN_PLANKS.get().method_26403()).
                    method_9629(2, 3).method_9626(class_2498.field_11547), ModWoodType.FIRSUN)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_BUTTON = registerBlock(
            "firsun_button",
            () -> woodenButton(ModBlockSetType.FIRSUN)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_PRESSURE_PLATE = registerBlock(
            "firsun_pressure_plate",
            () -> new ModPressurePlateBlock(
                    class_2440.class_2441.field_11361,
                    class_4970.class_2251.method_9637().method_31710(ModBlocks.FIRSUN_PLANKS.get().method_26403()).
                            method_9634().method_9632(0.5f).method_9626(class_2498.field_11547),
                    ModBlockSetType.FIRSUN
            )
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_DOOR = registerBlock(
            "firsun_door",
            () -> new ModDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.FIRSUN_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488(), ModBlockSetType.FIRSUN)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_TRAPDOOR = registerBlock(
            "firsun_trapdoor",
            () -> new ModTrapDoorBlock(class_4970.class_2251.method_9637().method_31710(ModBlocks.FIRSUN_PLANKS.get().method_26403()).
                    method_9632(3.0f).method_9626(class_2498.field_11547).method_22488()
                    .method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)), ModBlockSetType.FIRSUN)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_LADDER = registerBlock(
            "firsun_ladder",
            () -> new drabina(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).
                    method_9632(0.4f).method_9626(class_2498.field_11532).method_22488())
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_BOOKSHELF = registerBlock(
            "firsun_bookshelf",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).
                    method_9632(1.5f).method_9626(class_2498.field_11547))
    );


    public static final BlockRegistryObject<class_2248> CHISELED_FIRSUN_BOOKSHELF = registerBlock(
            "chiseled_firsun_bookshelf",
            () -> new ChiseledBookShelfBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9632(1.5f).method_9626(class_2498.field_41085))
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_CHEST = registerBlock(
            "firsun_chest",
            () -> new ModChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModChestBlockEntity>) ModTileEntities.CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> TRAPPED_FIRSUN_CHEST = registerBlock(
            "trapped_firsun_chest",
            () -> new ModTrappedChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).
                    method_9632(2.5f).method_9626(class_2498.field_11547), () -> (class_2591<ModTrappedChestBlockEntity>) ModTileEntities.TRAPPED_CHEST.get())
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_CRAFTING_TABLE = registerBlock(
            "firsun_crafting_table",
            () -> new ModCraftingTableBlockFirsun(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(2.5f).
                    method_9626(class_2498.field_11547))
    );

    /**
     * FirsunRootsBlock carries never for method_26243 and method_26245, like the leaves, but has
     * no method_26235 callback and uses sound field_37638.
     */
    public static final BlockRegistryObject<class_2248> FIRSUN_ROOTS = registerBlock(
            "firsun_roots",
            () -> new FirsunRootsBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16017).method_9632(0.7f).
                    method_9640().method_9626(class_2498.field_37638).method_22488().method_26243(ModBlocks::never).method_26245(ModBlocks::never).
                    method_22488())
    );

    /**
     * Constructs the library class class_2465 directly with sound field_37639. It shares only the
     * method_31710 color and method_9632(0.7f) with FIRSUN_ROOTS above.
     */
    public static final BlockRegistryObject<class_2248> MUDDY_FIRSUN_ROOTS = registerBlock(
            "muddy_firsun_roots",
            () -> new class_2465(class_4970.class_2251.method_9637().method_31710(class_3620.field_16017).
                    method_9632(0.7f).method_9626(class_2498.field_37639))
    );

    /**
     * Every sign goes through registerOnlyBlock, so this class queues no item for any of them.
     * Standing and wall variants of a wood pass the same ModWoodType and the same settings, copied
     * from that wood's planks and followed by method_9632(1.0F), method_22488 and method_9634.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_SIGN = registerOnlyBlock(
            "blogre_sign",
            () -> new ModSignBlock(class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()).method_9632(1.0F).method_22488().method_9634(), ModWoodType.BLOGRE)
    );

    /**
     * The wall sign repeats the standing sign's chain exactly. Only the class, ModWallSignBlock,
     * differs, so the pair stays consistent only as long as both chains are edited together.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_WALL_SIGN = registerOnlyBlock(
            "blogre_wall_sign",
            () -> new ModWallSignBlock(class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634(), ModWoodType.BLOGRE)
    );
    public static final BlockRegistryObject<class_2248> REDIGRE_SIGN = registerOnlyBlock(
            "redigre_sign",
            () -> new ModSignBlock(class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()).method_9632(1.0F).method_22488().method_9634(), ModWoodType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_WALL_SIGN = registerOnlyBlock(
            "redigre_wall_sign",
            () -> new ModWallSignBlock(class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634(), ModWoodType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_SIGN = registerOnlyBlock(
            "flonre_sign",
            () -> new ModSignBlock(class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()).method_9632(1.0F).method_22488().method_9634(), ModWoodType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_WALL_SIGN = registerOnlyBlock(
            "flonre_wall_sign",
            () -> new ModWallSignBlock(class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634(), ModWoodType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_SIGN = registerOnlyBlock(
            "wild_cherry_sign",
            () -> new ModSignBlock(class_4970.class_2251.method_9630(ModBlocks.WILD_CHERRY_PLANKS.get()).method_9632(1.0F).method_22488().method_9634(), ModWoodType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_WALL_SIGN = registerOnlyBlock(
            "wild_cherry_wall_sign",
            () -> new ModWallSignBlock(class_4970.class_2251.method_9630(ModBlocks.WILD_CHERRY_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634(), ModWoodType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_SIGN = registerOnlyBlock(
            "firsun_sign",
            () -> new ModSignBlock(class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()).method_9632(1.0F).method_22488().method_9634(), ModWoodType.FIRSUN)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_WALL_SIGN = registerOnlyBlock(
            "firsun_wall_sign",
            () -> new ModWallSignBlock(class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634(), ModWoodType.FIRSUN)
    );


    /**
     * Hanging variants repeat the sign chain and add method_9626(class_2498.field_40313). There
     * are ten of them, one ceiling and one wall entry for each of the five woods, matching the ten
     * plain sign entries above.
     */
    public static final BlockRegistryObject<class_2248> BLOGRE_HANGING_SIGN = registerOnlyBlock(
            "blogre_hanging_sign",
            () -> new ModCeilingHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.BLOGRE)
    );

    public static final BlockRegistryObject<class_2248> BLOGRE_WALL_HANGING_SIGN = registerOnlyBlock(
            "blogre_wall_hanging_sign",
            () -> new ModWallHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.BLOGRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.BLOGRE)
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_HANGING_SIGN = registerOnlyBlock(
            "redigre_hanging_sign",
            () -> new ModCeilingHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> REDIGRE_WALL_HANGING_SIGN = registerOnlyBlock(
            "redigre_wall_hanging_sign",
            () -> new ModWallHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.REDIGRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.REDIGRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_HANGING_SIGN = registerOnlyBlock(
            "flonre_hanging_sign",
            () -> new ModCeilingHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> FLONRE_WALL_HANGING_SIGN = registerOnlyBlock(
            "flonre_wall_hanging_sign",
            () -> new ModWallHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.FLONRE_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.FLONRE)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_HANGING_SIGN = registerOnlyBlock(
            "wild_cherry_hanging_sign",
            () -> new ModCeilingHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.WILD_CHERRY_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> WILD_CHERRY_WALL_HANGING_SIGN = registerOnlyBlock(
            "wild_cherry_wall_hanging_sign",
            () -> new ModWallHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.WILD_CHERRY_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.WILD_CHERRY)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_HANGING_SIGN = registerOnlyBlock(
            "firsun_hanging_sign",
            () -> new ModCeilingHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.FIRSUN)
    );

    public static final BlockRegistryObject<class_2248> FIRSUN_WALL_HANGING_SIGN = registerOnlyBlock(
            "firsun_wall_hanging_sign",
            () -> new ModWallHangingSignBlock(class_4970.class_2251.method_9630(ModBlocks.FIRSUN_PLANKS.get()).
                    method_9632(1.0F).method_22488().method_9634().method_9626(class_2498.field_40313), ModWoodType.FIRSUN)
    );

    /**
     * FrostMagmaBlock uses method_9632(12.0f), the stone sound field_11544 and method_29292. It is
     * registered with an item like the ores near the top.
     */
    public static final BlockRegistryObject<class_2248> FROST_MAGMA_BLOCK = registerBlock(
            "frost_magma_block",
            () -> new FrostMagmaBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9632(12.0f)
                    .method_9626(class_2498.field_11544).method_29292())
    );

    /**
     * First of 119 entries, element_000 through element_118, which differ only in id and field
     * name: 118 minus 0 plus 1 gives 119. Each constructs its own ElementBlock with color
     * field_15979, method_9632(0.0f) and sound field_11543, and each goes through registerBlock,
     * so each also queues an item.
     */
    public static final BlockRegistryObject<class_2248> ELEMENT_000 = registerBlock(
            "element_000",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_001 = registerBlock(
            "element_001",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_002 = registerBlock(
            "element_002",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_003 = registerBlock(
            "element_003",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_004 = registerBlock(
            "element_004",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_005 = registerBlock(
            "element_005",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_006 = registerBlock(
            "element_006",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_007 = registerBlock(
            "element_007",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_008 = registerBlock(
            "element_008",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_009 = registerBlock(
            "element_009",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_010 = registerBlock(
            "element_010",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_011 = registerBlock(
            "element_011",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_012 = registerBlock(
            "element_012",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_013 = registerBlock(
            "element_013",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_014 = registerBlock(
            "element_014",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_015 = registerBlock(
            "element_015",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_016 = registerBlock(
            "element_016",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_017 = registerBlock(
            "element_017",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_018 = registerBlock(
            "element_018",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_019 = registerBlock(
            "element_019",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_020 = registerBlock(
            "element_020",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_021 = registerBlock(
            "element_021",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_022 = registerBlock(
            "element_022",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_023 = registerBlock(
            "element_023",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_024 = registerBlock(
            "element_024",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_025 = registerBlock(
            "element_025",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_026 = registerBlock(
            "element_026",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_027 = registerBlock(
            "element_027",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_028 = registerBlock(
            "element_028",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_029 = registerBlock(
            "element_029",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_030 = registerBlock(
            "element_030",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_031 = registerBlock(
            "element_031",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_032 = registerBlock(
            "element_032",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_033 = registerBlock(
            "element_033",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_034 = registerBlock(
            "element_034",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_035 = registerBlock(
            "element_035",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_036 = registerBlock(
            "element_036",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_037 = registerBlock(
            "element_037",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_038 = registerBlock(
            "element_038",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_039 = registerBlock(
            "element_039",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_040 = registerBlock(
            "element_040",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_041 = registerBlock(
            "element_041",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_042 = registerBlock(
            "element_042",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_043 = registerBlock(
            "element_043",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_044 = registerBlock(
            "element_044",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_045 = registerBlock(
            "element_045",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_046 = registerBlock(
            "element_046",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_047 = registerBlock(
            "element_047",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_048 = registerBlock(
            "element_048",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_049 = registerBlock(
            "element_049",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    /**
     * The element chain is written out again in every entry rather than shared, so changing the
     * element blocks as a group means editing all 119 copies the same way.
     */
    public static final BlockRegistryObject<class_2248> ELEMENT_050 = registerBlock(
            "element_050",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_051 = registerBlock(
            "element_051",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_052 = registerBlock(
            "element_052",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_053 = registerBlock(
            "element_053",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_054 = registerBlock(
            "element_054",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_055 = registerBlock(
            "element_055",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_056 = registerBlock(
            "element_056",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_057 = registerBlock(
            "element_057",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_058 = registerBlock(
            "element_058",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_059 = registerBlock(
            "element_059",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_060 = registerBlock(
            "element_060",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_061 = registerBlock(
            "element_061",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_062 = registerBlock(
            "element_062",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_063 = registerBlock(
            "element_063",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_064 = registerBlock(
            "element_064",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_065 = registerBlock(
            "element_065",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_066 = registerBlock(
            "element_066",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_067 = registerBlock(
            "element_067",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_068 = registerBlock(
            "element_068",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_069 = registerBlock(
            "element_069",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_070 = registerBlock(
            "element_070",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_071 = registerBlock(
            "element_071",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_072 = registerBlock(
            "element_072",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_073 = registerBlock(
            "element_073",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_074 = registerBlock(
            "element_074",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_075 = registerBlock(
            "element_075",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_076 = registerBlock(
            "element_076",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_077 = registerBlock(
            "element_077",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_078 = registerBlock(
            "element_078",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_079 = registerBlock(
            "element_079",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_080 = registerBlock(
            "element_080",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_081 = registerBlock(
            "element_081",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_082 = registerBlock(
            "element_082",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_083 = registerBlock(
            "element_083",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_084 = registerBlock(
            "element_084",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_085 = registerBlock(
            "element_085",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_086 = registerBlock(
            "element_086",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_087 = registerBlock(
            "element_087",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_088 = registerBlock(
            "element_088",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_089 = registerBlock(
            "element_089",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_090 = registerBlock(
            "element_090",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_091 = registerBlock(
            "element_091",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_092 = registerBlock(
            "element_092",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_093 = registerBlock(
            "element_093",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_094 = registerBlock(
            "element_094",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_095 = registerBlock(
            "element_095",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_096 = registerBlock(
            "element_096",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_097 = registerBlock(
            "element_097",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_098 = registerBlock(
            "element_098",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_099 = registerBlock(
            "element_099",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_100 = registerBlock(
            "element_100",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_101 = registerBlock(
            "element_101",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_102 = registerBlock(
            "element_102",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_103 = registerBlock(
            "element_103",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_104 = registerBlock(
            "element_104",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_105 = registerBlock(
            "element_105",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_106 = registerBlock(
            "element_106",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_107 = registerBlock(
            "element_107",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_108 = registerBlock(
            "element_108",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_109 = registerBlock(
            "element_109",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_110 = registerBlock(
            "element_110",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_111 = registerBlock(
            "element_111",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_112 = registerBlock(
            "element_112",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_113 = registerBlock(
            "element_113",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_114 = registerBlock(
            "element_114",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_115 = registerBlock(
            "element_115",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_116 = registerBlock(
            "element_116",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    public static final BlockRegistryObject<class_2248> ELEMENT_117 = registerBlock(
            "element_117",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    /**
     * Last element entry. The numbering runs without gaps from 000, and nothing generates these
     * entries in a loop, so each new element needs its own field, id and registerBlock call.
     */
    public static final BlockRegistryObject<class_2248> ELEMENT_118 = registerBlock(
            "element_118",
            () -> new ElementBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15979).method_9632(0.0f).method_9626(class_2498.field_11543))
    );

    /**
     * Typed as class_2404 rather than class_2248 because registerOnlyBlock is generic in B and
     * returns BlockRegistryObject<B>. The supplier reads ModFluids.DARK_WATER.get() when it runs,
     * so that handle must be resolvable by then. Settings are copied from class_2246.field_10382,
     * and no item is queued.
     */
    public static final BlockRegistryObject<class_2404> DARK_WATER = registerOnlyBlock(
            "dark_water",
            () -> new DarkWaterBlock(ModFluids.DARK_WATER.get(), class_4970.class_2251.method_9630(class_2246.field_10382))
    );

    /**
     * A constructor reference serves as the supplier, so CaveAirGreenBiomeBlock needs a
     * no-argument constructor and chooses its own settings. The same holds for
     * CAVE_AIR_ORANHROOM_BIOME and HEROBRINE_NETHERRACK.
     */
    public static final BlockRegistryObject<class_2248> CAVE_AIR_GREEN_BIOME = registerOnlyBlock(
            "cave_air_green_biome",
            CaveAirGreenBiomeBlock::new
    );

    public static final BlockRegistryObject<class_2248> CAVE_AIR_ORANHROOM_BIOME = registerOnlyBlock(
            "cave_air_oranhroom_biome",
            CaveAirOranhroomBiomeBlock::new
    );

    /**
     * Registered without an item in the "minecraft" namespace. Its method_9631 function, cdt2 ->
     * 11, ignores the state and yields 11 for every state, unlike litBlockEmission. method_9632
     * here receives -1.0F.
     */
    public static final BlockRegistryObject<class_2248> NEITHER_PORTAL = registerOnlyBlockMc(
            "neither_portal",
            () -> new NeitherPortalBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9634().method_9632(-1.0F).method_9626(class_2498.field_11537).method_9631(cdt2 -> 11))
    );

    public static final BlockRegistryObject<class_2248> HEROBRINE_NETHERRACK = registerOnlyBlock(
            "herobrine_netherrack",
            HerobrineNetherrackBlock::new
    );

    /**
     * Each potted block reads its sapling through get(), so it must stay below that sapling. All
     * five go through registerOnlyBlock, so no item is queued, and their chains set only
     * method_9618 and method_22488, with no color or sound.
     */
    public static final BlockRegistryObject<class_2248> POTTED_BLOGRE_SAPLING = registerOnlyBlock(
            "potted_blogre_sapling",
            () -> new class_2362(ModBlocks.BLOGRE_SAPLING.get(), class_4970.class_2251.method_9637().method_9618().method_22488())
    );

    public static final BlockRegistryObject<class_2248> POTTED_REDIGRE_SAPLING = registerOnlyBlock(
            "potted_redigre_sapling",
            () -> new class_2362(ModBlocks.REDIGRE_SAPLING.get(), class_4970.class_2251.method_9637().method_9618().method_22488())
    );

    public static final BlockRegistryObject<class_2248> POTTED_FLONRE_SAPLING = registerOnlyBlock(
            "potted_flonre_sapling",
            () -> new class_2362(ModBlocks.FLONRE_SAPLING.get(), class_4970.class_2251.method_9637().method_9618().method_22488())
    );

    public static final BlockRegistryObject<class_2248> POTTED_WILD_CHERRY_SAPLING = registerOnlyBlock(
            "potted_wild_cherry_sapling",
            () -> new class_2362(ModBlocks.WILD_CHERRY_SAPLING.get(), class_4970.class_2251.method_9637().method_9618().method_22488())
    );

    public static final BlockRegistryObject<class_2248> POTTED_FIRSUN_SAPLING = registerOnlyBlock(
            "potted_firsun_sapling",
            () -> new class_2362(ModBlocks.FIRSUN_SAPLING.get(), class_4970.class_2251.method_9637().method_9618().method_22488())
    );

    /**
     * SculkJawBlock uses color field_16009 with the sound field_28116. STALK_SENSOR further down
     * uses that same sound.
     */
    public static final BlockRegistryObject<class_2248> SCULK_JAW = registerBlock(
            "sculk_jaw",
            () -> new SculkJawBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.2F).method_9626(class_2498.field_28116))
    );

    /**
     * Both reactor core states are registered without items. The initialized one uses
     * NetherReactorCoreActiveBlock with method_9629(-1.0F, 3600000.0F), and the finished one uses
     * NetherReactorCoreGenericBlock with method_9632(6.0F). Code switching between them must look
     * them up through these two fields.
     */
    public static final BlockRegistryObject<class_2248> NETHER_REACTOR_CORE_INITIALIZED = registerOnlyBlock(
            "nether_reactor_core_initialized",
            () -> new NetherReactorCoreActiveBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).
                    method_9629(-1.0F, 3600000.0F).method_9626(class_2498.field_11533).method_29292())
    );

    public static final BlockRegistryObject<class_2248> NETHER_REACTOR_CORE_FINISHED = registerOnlyBlock(
            "nether_reactor_core_finished",
            () -> new NetherReactorCoreGenericBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).
                    method_9632(6.0F).method_9626(class_2498.field_11533).method_29292())
    );

    /**
     * method_9631 receives state -> 12, a constant for every state. method_9629(50.0F, 1200.0F)
     * and method_29292 complete the chain, which sets no method_9626 sound.
     */
    public static final BlockRegistryObject<class_2248> GLOWING_OBSIDIAN = registerBlock(
            "glowing_obsidian",
            () -> new GlowingObsidianBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).
                    method_29292().method_9629(50.0F, 1200.0F).method_9631(state -> 12))
    );

    /**
     * LabTableBlock uses the wooden sound field_11547 and method_9629(2.5f, 3.0f) and is
     * registered with an item under the mod's own namespace.
     */
    public static final BlockRegistryObject<class_2248> LAB_TABLE = registerBlock(
            "lab_table",
            () -> new LabTableBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                    method_9629(2.5f, 3.0f).method_9626(class_2498.field_11547))
    );

    public static final BlockRegistryObject<class_2248> BLUE_CRYSTAL_BLOCK = registerBlock(
            "blue_crystal_block",
            () -> new class_5541(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9632(1.5f).
                    method_9626(class_2498.field_27197).method_29292())
    );

    /**
     * Differs from BLUE_CRYSTAL_BLOCK above by constructing BuddingBlueCrystalBLock and adding
     * method_9640. The color, method_9632(1.5f), sound and method_29292 are shared.
     */
    public static final BlockRegistryObject<class_2248> BUDDING_BLUE_CRYSTAL_BLOCK = registerBlock(
            "budding_blue_crystal_block",
            () -> new BuddingBlueCrystalBLock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).
                    method_9640().method_9632(1.5f).method_9626(class_2498.field_27197).method_29292())
    );

    /**
     * The cluster's settings are the template for the three buds below, which copy it with
     * method_9630 and then call method_9626 and method_9631 again. The two leading ints go 7/3,
     * 5/3, 4/3 and 3/4 from cluster to small bud, and the light lambdas go 5, 4, 2 and 1.
     */
    public static final BlockRegistryObject<class_2248> BLUE_CRYSTAL_CLUSTER = registerBlock(
            "blue_crystal_cluster",
            () -> new class_5542(7, 3, class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_22488().
                    method_9640().method_9626(class_2498.field_27198).method_9632(1.5f).method_9631(state -> 5))
    );

    /**
     * Copies BLUE_CRYSTAL_CLUSTER through get() inside the supplier, so the cluster must be
     * declared above. The lambda state -> 4 returns 4 for every state.
     */
    public static final BlockRegistryObject<class_2248> LARGE_BLUE_CRYSTAL_BUD = registerBlock(
            "large_blue_crystal_bud",
            () -> new class_5542(5, 3, class_4970.class_2251.method_9630(ModBlocks.BLUE_CRYSTAL_CLUSTER.get()).
                    method_9626(class_2498.field_27200).method_9631(state -> 4))
    );

    public static final BlockRegistryObject<class_2248> MEDIUM_BLUE_CRYSTAL_BUD = registerBlock(
            "medium_blue_crystal_bud",
            () -> new class_5542(4, 3, class_4970.class_2251.method_9630(ModBlocks.BLUE_CRYSTAL_CLUSTER.get()).
                    method_9626(class_2498.field_27201).method_9631(state -> 2))
    );

    public static final BlockRegistryObject<class_2248> SMALL_BLUE_CRYSTAL_BUD = registerBlock(
            "small_blue_crystal_bud",
            () -> new class_5542(3, 4, class_4970.class_2251.method_9630(ModBlocks.BLUE_CRYSTAL_CLUSTER.get()).
                    method_9626(class_2498.field_27199).method_9631(state -> 1))
    );

    /**
     * The method_26249 lambda depends on the state, unlike the constant predicates elsewhere. It
     * is true only when StalkSensorBlock.getPhase(state) equals class_5705.field_28122, so its
     * result follows the sensor's phase from state to state.
     */
    public static final BlockRegistryObject<class_2248> STALK_SENSOR = registerBlock(
            "stalk_sensor",
            () -> new StalkSensorBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9632(1.5F).
                    method_22488().method_9626(class_2498.field_28116).method_9631(state -> 1).
                    method_26249((state, getter, pos) -> StalkSensorBlock.getPhase(state) == class_5705.field_28122))
    );

    /**
     * The stalk blocks share color field_15977. Each uses its own sound constant (field_37644,
     * field_37645, field_37643, field_37646), and only the catalyst sets a method_9631 light
     * function, state -> 6.
     */
    public static final BlockRegistryObject<class_2248> STALK = registerBlock(
            "stalk",
            () -> new StalkBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9632(0.2f).method_9626(class_2498.field_37644))
    );

    public static final BlockRegistryObject<class_2248> STALK_VEIN = registerBlock(
            "stalk_vein",
            () -> new StalkVeinBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9634().
                    method_9632(0.2f).method_9626(class_2498.field_37645))
    );

    public static final BlockRegistryObject<class_2248> STALK_CATALYST = registerBlock(
            "stalk_catalyst",
            () -> new StalkCatalystBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9629(3.0f, 3.0f).
                    method_9626(class_2498.field_37643).method_9631(state -> 6))
    );

    public static final BlockRegistryObject<class_2248> STALK_SHRIEKER = registerBlock(
            "stalk_shrieker",
            () -> new StalkShriekerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).
                    method_9629(3.0f, 3.0f).method_22488().method_9626(class_2498.field_37646))
    );

    /**
     * The only chain in this class that calls method_9624. It also combines method_22488,
     * method_9640 and method_9629(1.5f, 3.0f) with sound field_28061.
     */
    public static final BlockRegistryObject<class_2248> EXOTEL_POINTED_DRIPSTONE = registerBlock(
            "exotel_pointed_dripstone",
            () -> new ExotelPointedDripstoneBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_22488()
                    .method_9626(class_2498.field_28061).method_9640().method_9629(1.5f, 3.0f).method_9624())
    );

    public static final BlockRegistryObject<class_2248> EXOTEL_DRIPSTONE_BLOCK = registerBlock(
            "exotel_dripstone_block",
            () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9626(class_2498.field_28060).method_29292().method_9629(1.5f, 1.0f))
    );

    /**
     * Sets no method_31710 color. It uses method_9629(-1.0f, 3600000.8f) and the same
     * false-for-every-entity lambda as the trapdoors.
     */
    public static final BlockRegistryObject<class_2248> MUTATED_STALK_PIGLIN_SPAWNER = registerBlock(
            "mutated_stalk_piglin_spawner",
            () -> new MutatedStalkPiglinSpawnerBlock(
                    class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.8f).method_9626(class_2498.field_11533).method_22488().
                            method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType))
            )
    );

    /**
     * Registered without an item. The wall head below passes this head to method_16228 through
     * get(), which ties the two together and requires this field to be declared first. Both use
     * method_50012(class_3619.field_15971).
     */
    public static final BlockRegistryObject<class_2248> MUTATED_STALK_PIGLIN_HEAD = registerOnlyBlock(
            "mutated_stalk_piglin_head",
            () -> new ModSkullBlock(
                    ModSkullBlock.Types.MUTATED_STALK_PIGLIN,
                    class_4970.class_2251.method_9637().method_9632(1.0F).method_50012(class_3619.field_15971)
            )
    );

    /**
     * MutatedStalkPiglinWallSkullBlock takes only settings, while the head above also takes
     * ModSkullBlock.Types.MUTATED_STALK_PIGLIN. The link between the two exists only through
     * method_16228.
     */
    public static final BlockRegistryObject<class_2248> MUTATED_STALK_PIGLIN_WALL_HEAD = registerOnlyBlock(
            "mutated_stalk_piglin_wall_head",
            () -> new MutatedStalkPiglinWallSkullBlock(
                    class_4970.class_2251.method_9637().method_9632(1.0F).
                            method_16228(ModBlocks.MUTATED_STALK_PIGLIN_HEAD.get()).method_50012(class_3619.field_15971)
            )
    );

    /**
     * The field name and the id string differ, so lookups by id must use the long string. It
     * queues an item under the "minecraft" namespace, takes its sound from AlphaSoundType.WOOD,
     * gives every state 15 through method_9631, and gets its block entity type lazily from
     * ModTileEntities.LOCKED_CHEST with an unchecked cast, as the wooden chests do.
     */
    public static final BlockRegistryObject<class_2248> LOCKED_CHEST = registerBlockMc(
            "chest_locked_aprilfools_super_old_legacy_we_should_not_even_have_this",
            () -> new LockedChestBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(-1, 1).
                            method_9626(AlphaSoundType.WOOD).method_22488().method_9631(state -> 15),
                    () -> (class_2591<LockedChestBlockEntity>) ModTileEntities.LOCKED_CHEST.get()
            )
    );

    /**
     * BookBoxBlock shares the chiseled bookshelves' color field_15996 and method_9632(1.5f) but
     * uses sound field_11547. Through registerBlockMc it queues an item under "minecraft".
     */
    public static final BlockRegistryObject<class_2248> BOOK_BOX = registerBlockMc(
            "book_box",
            () -> new BookBoxBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).
                            method_9632(1.5f).method_9626(class_2498.field_11547)
            )
    );

    /**
     * The only entry that uses method_51517 with class_1767.field_7942 in place of a method_31710
     * call. It has method_9632(1.8F) and method_29292 and no sound call.
     */
    public static final BlockRegistryObject<class_2248> CURSOR = registerBlockMc(
            "cursor",
            () -> new class_2248(
                    class_4970.class_2251.method_9637().method_51517(class_1767.field_7942).method_9632(1.8F).method_29292()
            )
    );

    /**
     * AntBlock uses method_9629(-1.0F, 3600000.0F), the same pair as
     * NETHER_REACTOR_CORE_INITIALIZED, with sound field_11534.
     */
    public static final BlockRegistryObject<class_2248> ANT = registerBlockMc(
            "ant",
            () -> new AntBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9626(class_2498.field_11534).method_9629(-1.0F, 3600000.0F)
            )
    );

    /**
     * Takes both its base state and its copied settings from class_2246.field_22108 and adds
     * method_29292. It queues an item under the "minecraft" namespace even though the block class
     * is the mod's ModStairBlock.
     */
    public static final BlockRegistryObject<class_2248> NETHERITE_STAIRS = registerBlockMc(
            "netherite_stairs",
            () -> new ModStairBlock(
                    class_2246.field_22108.method_9564(),
                    class_4970.class_2251.method_9630(class_2246.field_22108).method_29292()
            )
    );

    /**
     * Combines never for method_26235, so that check is false for every entity type, with always
     * for method_26245, so that check is true at every position. No other entry passes always to
     * method_26245.
     */
    public static final BlockRegistryObject<class_2248> ZONE = registerBlockMc(
            "zone",
            () -> new ZoneBlock(class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.8f).method_22488()
                    .method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)).method_26245(ModBlocks::always))
    );

    public static final BlockRegistryObject<class_2248> CHEESE = registerBlockMc(
            "cheese",
            () -> new CheeseBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9632(0.1F).method_9626(class_2498.field_22154))
    );

    /**
     * FILLED_COPPER_SINK copies these settings through get(), so this sink must stay declared
     * above it.
     */
    public static final BlockRegistryObject<class_2248> COPPER_SINK = registerBlockMc(
            "copper_sink",
            () -> new CopperSinkBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9626(class_2498.field_27204).
                            method_29292().method_9632(2.0F).method_22488()
            )
    );

    /**
     * Registered without an item. The supplier pairs the copied sink settings with
     * ModCauldronInteraction.WATER_SINK, and that static field is read only when the provider runs
     * the supplier.
     */
    public static final BlockRegistryObject<class_2248> FILLED_COPPER_SINK = registerOnlyBlockMc(
            "filled_copper_sink",
            () -> new FilledCopperSinkBlock(
                    class_4970.class_2251.method_9630(ModBlocks.COPPER_SINK.get()),
                    ModCauldronInteraction.WATER_SINK
            )
    );

    /**
     * Applies never to all three predicate slots (method_26235, method_26243 and method_26245), so
     * each of those checks is false whatever state, position or entity type it gets.
     */
    public static final BlockRegistryObject<class_2248> COPPER_SPLEAVES = registerBlockMc(
            "copper_spleaves",
            () -> new SpleavesBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_25706).method_9629(0.1F, 0.3F).
                            method_9626(class_2498.field_27204).method_22488().method_26235((state, getter, pos, entityType) -> never(state, getter, pos, (class_1299) entityType)).
                            method_26243(ModBlocks::never).method_26245(ModBlocks::never)
            )
    );

    /**
     * PICKAXE_BLOCK and PLACE_BLOCK share an identical chain, color field_16023,
     * method_9632(3.0F), method_29292 and method_26236(always), and differ only in their class,
     * PickaxeBlock or PlaceBlock.
     */
    public static final BlockRegistryObject<class_2248> PICKAXE_BLOCK = registerBlockMc(
            "pickaxe_block",
            () -> new PickaxeBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9632(3.0F).method_29292().method_26236(ModBlocks::always)
            )
    );

    public static final BlockRegistryObject<class_2248> PLACE_BLOCK = registerBlockMc(
            "place_block",
            () -> new PlaceBlock(
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9632(3.0F).method_29292().method_26236(ModBlocks::always)
            )
    );

    /**
     * method_9631(blockState -> 4) returns 4 for every state. method_42327 and method_26250 appear
     * on no other entry in this class, and there is no method_31710 color call.
     */
    public static final BlockRegistryObject<class_2248> PACKED_AIR = registerBlockMc(
            "packed_air",
            () -> new PackedAirBlock(
                    class_4970.class_2251.method_9637().method_9626(class_2498.field_28696).method_9634().method_9631(blockState -> 4).method_42327().method_26250()
            )
    );

    /**
     * Returns a closure over litLevel rather than a number, because method_9631 takes a function
     * of the state. Each call reads the boolean class_2741.field_12548 from the state it is given:
     * with litLevel 13, a state where it is true maps to 13 and one where it is false maps to 0.
     */
    public static ToIntFunction<class_2680> litBlockEmission(int litLevel) {
        return state -> state.method_11654(class_2741.field_12548) ? litLevel : 0;
    }

    /**
     * Ignores all three arguments and matches the three-argument callback shape. PICKAXE_BLOCK and
     * PLACE_BLOCK pass it to method_26236 and ZONE passes it to method_26245, all relying on it
     * returning true.
     */
    public static boolean always(class_2680 state, class_1922 getter, class_2338 pos) {
        return true;
    }

    /**
     * Private four-argument overload returning a boxed false. The trapdoor, spawner, zone and
     * spleaves lambdas reach it by casting the entity type to raw class_1299, and because it is
     * private no other class can refer to it.
     */
    private static Boolean never(class_2680 state, class_1922 getter, class_2338 pos, class_1299<?> entityType) {
        return false;
    }

    /**
     * Three-argument overload with the same name. A method reference ModBlocks::never therefore
     * resolves to one overload or the other from the parameter count of the target, and either one
     * returns false.
     */
    public static boolean never(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos) {
        return false;
    }

    /**
     * Compares entityType by reference (==) against two class_1299 constants and returns true for
     * exactly those two. Any other type, including null, gives false. The blogre, redigre, flonre
     * and firsun leaves pass it to method_26235.
     */
    public static Boolean ocelotOrParrot(class_2680 state, class_1922 getter, class_2338 pos, class_1299<?> entityType) {
        return entityType == class_1299.field_6081 || entityType == class_1299.field_6104;
    }

    /**
     * Returns a new ModButtonBlock on each call, so each wood family gets its own instance. The
     * settings carry only method_9634 and method_9632(0.5f), and the block set, the int 30 and the
     * flag true go to the constructor.
     */
    private static class_2269 woodenButton(class_8177 blockSetType) {
        return new ModButtonBlock(class_4970.class_2251.method_9637().method_9634().method_9632(0.5f), blockSetType, 30, true);
    }

    /**
     * Differs from woodenButton only in the last three constructor arguments: the fixed set
     * class_8177.field_42821, 20 and false. BLUE_STONE_BUTTON is the entry that passes it as a
     * supplier.
     */
    private static class_2269 stoneButton() {
        return new ModButtonBlock(class_4970.class_2251.method_9637().method_9634().method_9632(0.5f), class_8177.field_42821, 20, false);
    }

    /**
     * Registers the supplier with PROVIDER and wraps the handle it returns. ModItems is never
     * called here, so blocks registered this way, including the signs, potted saplings, tall
     * seagrass and dark water, get no item from this class.
     */
    public static <B extends class_2248> BlockRegistryObject<B> registerOnlyBlock(String id, Supplier<? extends B> block) {
        RegistryObject<B> ro = PROVIDER.register(id, block);
        return BlockRegistryObject.wrap(ro);
    }

    /**
     * The lambda captures the handle, not the block, and calls block.get() only when ModItems runs
     * the supplier. The item can therefore be queued before the block object exists, provided that
     * supplier runs after the block is resolved. Each run builds a fresh class_1792.class_1793 for
     * the item.
     */
    private static <T extends class_1792> void registerBlockItem(String name, RegistryObject<? extends class_2248> block) {
        ModItems.createItem(() -> new class_1747(block.get(), new class_1792.class_1793()), block);
    }

    /**
     * Registers the block first and only then queues its item, so the handle passed to
     * registerBlockItem already exists. Two BlockRegistryObject wrappers are built from the same
     * ro, one handed to the item step and one returned to the field.
     */
    public static <B extends class_2248> BlockRegistryObject<B> registerBlock(String id, Supplier<? extends B> block) {
        RegistryObject<B> ro = PROVIDER.register(id, block);
        registerBlockItem(id, BlockRegistryObject.wrap(ro));
        return BlockRegistryObject.wrap(ro);
    }

    /**
     * Same steps as registerOnlyBlock, but through PROVIDER_MC, so the id lands in the "minecraft"
     * namespace and no item is queued.
     */
    public static <B extends class_2248> BlockRegistryObject<B> registerOnlyBlockMc(String id, Supplier<? extends B> block) {
        RegistryObject<B> ro = PROVIDER_MC.register(id, block);
        return BlockRegistryObject.wrap(ro);
    }

    /**
     * Mirrors registerBlockItem but hands the deferred class_1747 supplier to
     * ModItems.createItemMc instead of createItem. The item therefore goes down the ModItems path
     * that pairs with the "minecraft" block namespace.
     */
    private static <T extends class_1792> void registerBlockItemMc(String name, RegistryObject<? extends class_2248> block) {
        ModItems.createItemMc(() -> new class_1747(block.get(), new class_1792.class_1793()), block);
    }

    /**
     * Same order as registerBlock, block first and then item, with both steps routed through the
     * Mc variants: PROVIDER_MC and registerBlockItemMc.
     */
    public static <B extends class_2248> BlockRegistryObject<B> registerBlockMc(String id, Supplier<? extends B> block) {
        RegistryObject<B> ro = PROVIDER_MC.register(id, block);
        registerBlockItemMc(id, BlockRegistryObject.wrap(ro));
        return BlockRegistryObject.wrap(ro);
    }

    /**
     * Bypasses both providers. It calls class_2378.method_10230 directly with
     * class_7923.field_41175 and a class_2960 built from "exotelcraft" and name, and returns the
     * block it was given. It takes an already built block rather than a supplier, so construction
     * happens before the call and no item is queued.
     */
    public static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("exotelcraft", name), block);
    }

    /**
     * Calling any static method forces the class to initialize, which runs every field initializer
     * above and so every register call, in declaration order. A second call does nothing further,
     * because class initialization happens only once.
     */
    public static void loadClass() {
    }
}
