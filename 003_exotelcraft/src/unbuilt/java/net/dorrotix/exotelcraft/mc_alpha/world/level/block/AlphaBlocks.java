/*
 * Declares static registry handles for a set of blocks, each obtained by passing a registry name
 * and a block-building lambda to ModBlocks.registerBlock or ModBlocks.registerOnlyBlock. Every
 * lambda starts from a settings builder, chains setting calls on it, and hands the result to a
 * block constructor, either a plain class_2248 or a custom subclass. The fields initialize in the
 * order written when the class is first initialized, and loadClass lets a caller trigger that at a
 * chosen time. Some lambdas read earlier fields of this class or handles from ModFluids and
 * ModTileEntities, so those must be resolvable whenever the lambdas are invoked.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.custom.ModDoorBlock;
import net.dorrotix.exotelcraft.block.custom.ModLiquidBlock;
import net.dorrotix.exotelcraft.block.custom.ModPressurePlateBlock;
import net.dorrotix.exotelcraft.block.custom.ModSaplingBlock;
import net.dorrotix.exotelcraft.block.custom.ModStairBlock;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaChestBlockEntity;
import net.dorrotix.exotelcraft.block.state.properties.ModBlockSetType;
import net.dorrotix.exotelcraft.block.state.properties.ModWoodType;
import net.dorrotix.exotelcraft.core.registry.BlockRegistryObject;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.client.sound.AlphaSoundType;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaCactusBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaChestBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaCraftingTableBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaGrassBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaJukeboxBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaMushroomBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaRedStoneWireBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaRedstoneOreBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaReedsBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaSignBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaSpawnerBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaWallSignBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.grower.AlphaTreeGrower;
import net.minecraft.class_1294;
import net.minecraft.class_2248;
import net.minecraft.class_2346;
import net.minecraft.class_2356;
import net.minecraft.class_2362;
import net.minecraft.class_2397;
import net.minecraft.class_2404;
import net.minecraft.class_2440;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class AlphaBlocks {

	/**
	 * Each block constructor runs only when its lambda is invoked, not when the field is assigned;
	 * the field holds whatever ModBlocks returns for the name. Every chain starts with
	 * method_9637() or method_9630(...), and each following call returns the builder for the next.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_SPAWNER = ModBlocks.registerBlock("alpha_spawner", () -> new AlphaSpawnerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_51368(class_2766.field_12653).method_29292().method_9632(5.0F).method_9626(AlphaSoundType.METAL).method_22488()));
	/**
	 * The second argument is itself a supplier, so ModTileEntities.ALPHA_CHEST is read only when
	 * the chest calls it, not when this block is built. The cast to
	 * class_2591<AlphaChestBlockEntity> is unchecked, so a different type stored under that handle
	 * would only surface where the result is used.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_CHEST = ModBlocks.registerBlock("alpha_chest", () -> new AlphaChestBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_51368(class_2766.field_12651).method_9632(2.5F).method_9626(AlphaSoundType.WOOD).method_22488(), () -> (class_2591<AlphaChestBlockEntity>) ModTileEntities.ALPHA_CHEST.get()));
	public static final BlockRegistryObject<class_2248> ALPHA_WOOD = ModBlocks.registerBlock("alpha_wood", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.0F).method_9626(AlphaSoundType.WOOD)));
	public static final BlockRegistryObject<class_2248> ALPHA_BOOKSHELF = ModBlocks.registerBlock("alpha_bookshelf", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(1.5F).method_9626(AlphaSoundType.WOOD)));
	/**
	 * Keep the planks above the stairs, pressure plate, door and sign fields. Those lambdas call
	 * ALPHA_WOODEN_PLANKS.get(), and if a lambda runs while the class is still initializing, a
	 * field declared below it would still be null. The pressure plate also uses the simple name,
	 * which Java accepts inside an initializer lambda only as a backward reference.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_WOODEN_PLANKS = ModBlocks.registerBlock("alpha_wooden_planks", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(2.0F, 5.0F).method_9626(AlphaSoundType.WOOD)));
	/**
	 * The stairs take two things from the planks handle: defaultBlockState() as the first
	 * argument, and the built planks block fed to method_9630 in place of a fresh method_9637()
	 * builder. The AlphaBlocks. prefix skips the compiler's forward-reference check, so a reversed
	 * order would still compile and could read null.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_WOODEN_STAIRS = ModBlocks.registerBlock("alpha_wooden_stairs", () -> new ModStairBlock(AlphaBlocks.ALPHA_WOODEN_PLANKS.defaultBlockState(), class_4970.class_2251.method_9630(AlphaBlocks.ALPHA_WOODEN_PLANKS.get())));
	/**
	 * Instead of a class_3620 constant, method_31710 gets the result of method_26403() on the
	 * built planks block. This plate and the door below therefore follow whatever the planks
	 * carry, and both pass ModBlockSetType.ALPHA.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_PRESSURE_PLATE = ModBlocks.registerBlock("alpha_pressure_plate", () -> new ModPressurePlateBlock(class_2440.class_2441.field_11361, class_4970.class_2251.method_9637().method_31710(ALPHA_WOODEN_PLANKS.get().method_26403()).method_9634().method_9632(0.5F).method_9626(AlphaSoundType.WOOD), ModBlockSetType.ALPHA));
	public static final BlockRegistryObject<class_2248> ALPHA_JUKEBOX = ModBlocks.registerBlock("alpha_jukebox", () -> new AlphaJukeboxBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(2.0F, 10.0F).method_9626(AlphaSoundType.WOOD)));
	public static final BlockRegistryObject<class_2248> ALPHA_WORKBENCH = ModBlocks.registerBlock("alpha_workbench", () -> new AlphaCraftingTableBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.5F).method_9626(AlphaSoundType.WOOD)));
	/**
	 * The door takes its sound from class_2498.field_11547 rather than an AlphaSoundType constant,
	 * unlike its wooden neighbours.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_WOODEN_DOOR = ModBlocks.registerBlock("alpha_wooden_door", () -> new ModDoorBlock(class_4970.class_2251.method_9637().method_31710(AlphaBlocks.ALPHA_WOODEN_PLANKS.get().method_26403()).method_9632(3.0F).method_9626(class_2498.field_11547).method_22488(), ModBlockSetType.ALPHA));
	public static final BlockRegistryObject<class_2248> ALPHA_SAND = ModBlocks.registerBlock("alpha_sand", () -> new class_2346(class_4970.class_2251.method_9637().method_31710(class_3620.field_15986).method_9632(0.5F).method_9626(AlphaSoundType.SAND)));
	/**
	 * Both sign fields start from method_9630 on the planks block and then chain further calls on
	 * top, each passing ModWoodType.ALPHA. They are two of the four fields registered through
	 * registerOnlyBlock; the potted blocks are the other two, and every other field uses
	 * registerBlock.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_SIGN = ModBlocks.registerOnlyBlock("alpha_sign", () -> new AlphaSignBlock(class_4970.class_2251.method_9630(AlphaBlocks.ALPHA_WOODEN_PLANKS.get()).method_9632(1.0F).method_22488().method_9634().method_9626(AlphaSoundType.WOOD), ModWoodType.ALPHA));
	public static final BlockRegistryObject<class_2248> ALPHA_WALL_SIGN = ModBlocks.registerOnlyBlock("alpha_wall_sign", () -> new AlphaWallSignBlock(class_4970.class_2251.method_9630(AlphaBlocks.ALPHA_WOODEN_PLANKS.get()).method_9632(1.0F).method_22488().method_9634().method_9626(AlphaSoundType.WOOD), ModWoodType.ALPHA));
	public static final BlockRegistryObject<class_2248> ALPHA_CLAY = ModBlocks.registerBlock("alpha_clay", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15976).method_51368(class_2766.field_12650).method_9632(0.6F).method_9626(AlphaSoundType.GRAVEL)));
	/**
	 * A new AlphaTreeGrower is created on each invocation of this lambda, so every sapling
	 * instance built gets its own grower.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_SAPLING = ModBlocks.registerBlock("alpha_sapling", () -> new ModSaplingBlock(new AlphaTreeGrower(), class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9640().method_9618().method_9626(AlphaSoundType.GRASS)));
	/**
	 * The two ModBlocks method references are passed as functional arguments. Their signatures
	 * must keep matching what method_26235 and method_26243 accept, and editing them in ModBlocks
	 * changes every block that uses them, including the mushrooms' use of ModBlocks::always.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_LEAVES = ModBlocks.registerBlock("alpha_leaves", () -> new class_2397(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9632(0.2F).method_9640().method_22488().method_26235(ModBlocks::ocelotOrParrot).method_26243(ModBlocks::never).method_9626(AlphaSoundType.GRASS)));
	public static final BlockRegistryObject<class_2248> ALPHA_STONE = ModBlocks.registerBlock("alpha_stone", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(2.0F, 10.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	/**
	 * The coal, iron, gold and diamond ore fields carry identical settings chains and differ only
	 * in name and registry string. Editing one chain does not change the others, and the same
	 * holds for stone, cobblestone and mossy cobblestone.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_COAL_ORE = ModBlocks.registerBlock("alpha_coal_ore", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(3.0F, 5.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	public static final BlockRegistryObject<class_2248> ALPHA_IRON_ORE = ModBlocks.registerBlock("alpha_iron_ore", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(3.0F, 5.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	public static final BlockRegistryObject<class_2248> ALPHA_GOLD_ORE = ModBlocks.registerBlock("alpha_gold_ore", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(3.0F, 5.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	public static final BlockRegistryObject<class_2248> ALPHA_DIAMOND_ORE = ModBlocks.registerBlock("alpha_diamond_ore", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(3.0F, 5.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	/**
	 * Redstone ore has no method_9626 call, so that setting stays as method_9637() leaves it. Its
	 * emission comes from ModBlocks.litBlockEmission(9) rather than from a lambda that ignores the
	 * state, as with lava and the brown mushroom.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_REDSTONE_ORE = ModBlocks.registerBlock("alpha_redstone_ore", () -> new AlphaRedstoneOreBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_51368(class_2766.field_12653).method_29292().method_9640().method_9631(ModBlocks.litBlockEmission(9)).method_9629(3.0F, 5.0F)));
	public static final BlockRegistryObject<class_2248> ALPHA_BEDROCK = ModBlocks.registerBlock("alpha_bedrock", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(-1.0F, 6000000.0F).method_9626(AlphaSoundType.STONE)));
	public static final BlockRegistryObject<class_2248> ALPHA_GRASS_BLOCK = ModBlocks.registerBlock("alpha_grass_block", () -> new AlphaGrassBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15999).method_9640().method_9632(0.6F).method_9626(AlphaSoundType.GRASS)));
	public static final BlockRegistryObject<class_2248> ALPHA_DIRT = ModBlocks.registerBlock("alpha_dirt", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16000).method_9632(0.6F).method_9626(AlphaSoundType.GRAVEL)));
	public static final BlockRegistryObject<class_2248> ALPHA_GRAVEL = ModBlocks.registerBlock("alpha_gravel", () -> new class_2346(class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_9632(0.6F).method_9626(AlphaSoundType.GRAVEL)));
	public static final BlockRegistryObject<class_2248> ALPHA_COBBLESTONE = ModBlocks.registerBlock("alpha_cobblestone", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(2.0F, 10.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	public static final BlockRegistryObject<class_2248> ALPHA_MOSSY_COBBLESTONE = ModBlocks.registerBlock("alpha_mossy_cobblestone", () -> new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(2.0F, 10.0F).method_9626(AlphaSoundType.STONE).method_29292()));
	/**
	 * This field's type argument is class_2404 rather than class_2248, which requires
	 * ModLiquidBlock to be assignable to class_2404. ModFluids.ALPHA_WATER.get() runs inside the
	 * lambda, so the fluid handle must yield a value by the time this block is built.
	 */
	public static final BlockRegistryObject<class_2404> ALPHA_WATER = ModBlocks.registerBlock("alpha_water", () -> new ModLiquidBlock(ModFluids.ALPHA_WATER.get(), class_4970.class_2251.method_9637().method_31710(class_3620.field_16019).method_51371().method_9634().method_9632(100.0F).method_50012(class_3619.field_15971).method_42327().method_51177().method_9626(class_2498.field_44608)));
	/**
	 * The emission lambda returns 15 for every state. Apart from method_9640(), that emission, the
	 * fluid and the class_3620 constant, the chain matches water's call for call.
	 */
	public static final BlockRegistryObject<class_2404> ALPHA_LAVA = ModBlocks.registerBlock("alpha_lava", () -> new ModLiquidBlock(ModFluids.ALPHA_LAVA.get(), class_4970.class_2251.method_9637().method_31710(class_3620.field_16002).method_51371().method_9634().method_9640().method_9632(100.0F).method_9631(state -> 15).method_50012(class_3619.field_15971).method_42327().method_51177().method_9626(class_2498.field_44608)));
	/**
	 * The rose and dandelion pass different class_1294 fields and integers, 5 and 7, to the same
	 * class_2356 constructor; the rest of their chains are identical.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_ROSE = ModBlocks.registerBlock("alpha_rose", () -> new class_2356(class_1294.field_5925, 5, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9626(AlphaSoundType.GRASS).method_9618()));
	public static final BlockRegistryObject<class_2248> ALPHA_DANDELION = ModBlocks.registerBlock("alpha_dandelion", () -> new class_2356(class_1294.field_5922, 7, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9626(AlphaSoundType.GRASS).method_9618()));
	public static final BlockRegistryObject<class_2248> ALPHA_CACTUS = ModBlocks.registerBlock("alpha_cactus", () -> new AlphaCactusBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9640().method_9632(0.4F).method_9626(AlphaSoundType.WOOL).method_50012(class_3619.field_15971)));
	public static final BlockRegistryObject<class_2248> ALPHA_REEDS = ModBlocks.registerBlock("alpha_reeds", () -> new AlphaReedsBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9640().method_9618().method_9626(AlphaSoundType.GRASS).method_50012(class_3619.field_15971)));
	/**
	 * The brown mushroom's emission lambda returns 1 for every state. The red mushroom has no
	 * method_9631 call and a different class_3620 constant, but otherwise the same chain.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_BROWN_MUSHROOM = ModBlocks.registerBlock("alpha_brown_mushroom", () -> new AlphaMushroomBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9634().method_9618().method_9626(AlphaSoundType.GRASS).method_9631(state -> 1).method_26247(ModBlocks::always).method_50012(class_3619.field_15971)));
	public static final BlockRegistryObject<class_2248> ALPHA_RED_MUSHROOM = ModBlocks.registerBlock("alpha_red_mushroom", () -> new AlphaMushroomBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).method_9634().method_9618().method_9626(AlphaSoundType.GRASS).method_26247(ModBlocks::always).method_50012(class_3619.field_15971)));
	/**
	 * The wire's chain sets neither method_31710 nor method_9626, so both stay as method_9637()
	 * leaves them.
	 */
	public static final BlockRegistryObject<class_2248> ALPHA_REDSTONE_WIRE = ModBlocks.registerBlock("alpha_redstone_wire", () -> new AlphaRedStoneWireBlock(class_4970.class_2251.method_9637().method_9634().method_9618().method_50012(class_3619.field_15971)));
	/**
	 * The potted blocks name ALPHA_ROSE and ALPHA_DANDELION by simple name, which compiles only
	 * because those fields are declared above. The built flower instance goes to class_2362, so
	 * the flower must be buildable before its potted form.
	 */
	public static final BlockRegistryObject<class_2248> POTTED_ALPHA_ROSE = ModBlocks.registerOnlyBlock("potted_alpha_rose", () -> new class_2362(ALPHA_ROSE.get(), class_4970.class_2251.method_9637().method_9618().method_22488()));
	public static final BlockRegistryObject<class_2248> POTTED_ALPHA_DANDELION = ModBlocks.registerOnlyBlock("potted_alpha_dandelion", () -> new class_2362(ALPHA_DANDELION.get(), class_4970.class_2251.method_9637().method_9618().method_22488()));

	/**
	 * Invoking any static method initializes the class, running every field initializer above in
	 * order. The first call to loadClass() therefore triggers all the registerBlock and
	 * registerOnlyBlock calls, and later calls do nothing further.
	 */
	public static void loadClass(){}
}
