/*
 * Declares the mod's blocks as lazy entries in one DeferredRegister. Class initialisation only
 * queues suppliers; each RegistryObject field resolves to a real block once the block registry
 * event has run that supplier. Most entries go through registerBlock, which also queues a
 * BlockItem of the same name in ModItems.ITEMS and places it in a creative tab. Entries that call
 * BLOCKS.register directly get no item. Stairs, slabs, fences, signs and pressure plates call
 * get() on other entries inside their suppliers, and the private helpers at the bottom provide the
 * light and entity predicates that several property chains are given.
 */
package net.dorrotix.betterminecraft.block;

import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.dorrotix.betterminecraft.block.custom.AntBlock;
import net.dorrotix.betterminecraft.block.custom.BatteryBlock;
import net.dorrotix.betterminecraft.block.custom.BlogreGrass;
import net.dorrotix.betterminecraft.block.custom.BlogreGrassBlock;
import net.dorrotix.betterminecraft.block.custom.BookBoxBlock;
import net.dorrotix.betterminecraft.block.custom.BrokenPiglinStatueBlock;
import net.dorrotix.betterminecraft.block.custom.CaveAirGreenBiomeBlock;
import net.dorrotix.betterminecraft.block.custom.DarkWaterBlock;
import net.dorrotix.betterminecraft.block.custom.ElementBlock;
import net.dorrotix.betterminecraft.block.custom.ExotelFarmBlock;
import net.dorrotix.betterminecraft.block.custom.ExotelPortalBlock;
import net.dorrotix.betterminecraft.block.custom.ExotelSeagrassBlock;
import net.dorrotix.betterminecraft.block.custom.ExotelTallSeagrassBlock;
import net.dorrotix.betterminecraft.block.custom.FlonreGrass;
import net.dorrotix.betterminecraft.block.custom.FlonreGrassBlock;
import net.dorrotix.betterminecraft.block.custom.FlonrePlant;
import net.dorrotix.betterminecraft.block.custom.FrostMagmaBlock;
import net.dorrotix.betterminecraft.block.custom.GenericItemBlock;
import net.dorrotix.betterminecraft.block.custom.Kaktus;
import net.dorrotix.betterminecraft.block.custom.ModChestBlock;
import net.dorrotix.betterminecraft.block.custom.ModCraftingTableBlockBlogre;
import net.dorrotix.betterminecraft.block.custom.ModCraftingTableBlockCherry;
import net.dorrotix.betterminecraft.block.custom.ModCraftingTableBlockFlonre;
import net.dorrotix.betterminecraft.block.custom.ModCraftingTableBlockRedigre;
import net.dorrotix.betterminecraft.block.custom.ModDirtPathBlock;
import net.dorrotix.betterminecraft.block.custom.ModFurnaceBlock;
import net.dorrotix.betterminecraft.block.custom.ModSignBlock;
import net.dorrotix.betterminecraft.block.custom.ModStone;
import net.dorrotix.betterminecraft.block.custom.ModWallSignBlock;
import net.dorrotix.betterminecraft.block.custom.PiglinStatueBlock;
import net.dorrotix.betterminecraft.block.custom.RedigreGrass;
import net.dorrotix.betterminecraft.block.custom.RedigreGrassBlock;
import net.dorrotix.betterminecraft.block.custom.ShadowSandBlock;
import net.dorrotix.betterminecraft.block.custom.SolarPanelBlock;
import net.dorrotix.betterminecraft.block.custom.VentilatorBlock;
import net.dorrotix.betterminecraft.block.custom.Ziemia;
import net.dorrotix.betterminecraft.block.custom.ZoneBlock;
import net.dorrotix.betterminecraft.block.custom.bibl;
import net.dorrotix.betterminecraft.block.custom.deski;
import net.dorrotix.betterminecraft.block.custom.drabina;
import net.dorrotix.betterminecraft.block.custom.greenNylium;
import net.dorrotix.betterminecraft.block.custom.kloda;
import net.dorrotix.betterminecraft.block.custom.liscie;
import net.dorrotix.betterminecraft.block.custom.orangeNylium;
import net.dorrotix.betterminecraft.block.trees.BlogreTree;
import net.dorrotix.betterminecraft.block.trees.CherryTree;
import net.dorrotix.betterminecraft.block.trees.FlonreTree;
import net.dorrotix.betterminecraft.block.trees.RedigreTree;
import net.dorrotix.betterminecraft.item.ModCreativeModeTabs;
import net.dorrotix.betterminecraft.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.HangingRootsBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RootsBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WoodButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. The field initialisers run top to bottom the first time the class is
 * touched, and none of them builds a block at that point: each one only hands a supplier to BLOCKS
 * and, through registerBlock, another supplier to ModItems.ITEMS. Calling get() on any field here
 * before the block registry event has run those suppliers would find the entry still empty.
 */
public class ModBlocks {

    /**
     * Must stay above every field that registers through it. Static initialisers run in textual
     * order, so a registerBlock call placed above this line would read BLOCKS while it is still
     * null and fail during class initialisation. The string is the namespace of every id queued
     * here: "ruby_block" becomes better_minecraft:ruby_block. Entries are only created once the
     * register has been attached to the mod's event bus and the block registry event fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "better_minecraft");


    /**
     * Unlike the blocks, the four wood types are built eagerly when the class initialises. Each
     * one is passed to both the standing sign and the wall sign of its family, so the two blocks
     * of a pair share a single WoodType instance rather than two equal ones.
     */
    public static final WoodType BLOGRE = WoodType.create("blogre");
    /**
     * Used only by REDIGRE_SIGN and REDIGRE_WALL_SIGN further down. Renaming the string changes
     * the wood type's name, not the sign block ids, which come from the register calls.
     */
    public static final WoodType REDIGRE = WoodType.create("redigre");
    public static final WoodType FLONRE = WoodType.create("flonre");
    /**
     * The cherry family copies most of its properties from vanilla blocks, but its two signs still
     * take this mod-created type, not a vanilla one.
     */
    public static final WoodType CHERRY = WoodType.create("cherry");



    /**
     * Shape of the simplest entry: a plain Block whose behaviour comes only from the property
     * chain, plus a tab for its item. The supplier builds a fresh Properties chain each time it
     * runs, so no builder object is shared between blocks, and changing one entry's chain cannot
     * leak into another. The field type RegistryObject<Block> fixes the generic T of registerBlock
     * to Block.
     */
    public static final RegistryObject<Block> GREEN_NYLIUM  = registerBlock("green_nylium",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_)
                    .m_60978_(0.4F).m_60918_(SoundType.f_56710_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Uses the same MaterialColor constant as GREEN_NYLIUM but a different Material and sound, and
     * the chain ends without the m_60999_() call that GREEN_NYLIUM adds. Any per-block difference
     * between the two lives only in these chains.
     */
    public static final RegistryObject<Block> GREEN_STEM  = registerBlock("green_stem",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76321_, MaterialColor.f_76363_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Third entry of the green group. It shares the MaterialColor constant f_76363_ with the two
     * above and changes only the Material, the value given to m_60978_ and the SoundType.
     */
    public static final RegistryObject<Block> GREEN_WART_BLOCK  = registerBlock("green_wart_block",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76274_, MaterialColor.f_76363_)
                    .m_60978_(1.0F).m_60918_(SoundType.f_56719_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * BLOCK_OF_OPAL and RUBY_BLOCK have identical chains except for the MaterialColor constant. A
     * change meant for both, such as a new m_60978_ value, has to be made in both places.
     */
    public static final RegistryObject<Block> BLOCK_OF_OPAL  = registerBlock("block_of_opal",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76361_)
                    .m_60978_(6.0F).m_60918_(SoundType.f_56743_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);
    public static final RegistryObject<Block> RUBY_BLOCK  = registerBlock("ruby_block",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76364_)
                    .m_60978_(6.0F).m_60918_(SoundType.f_56743_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Registered straight on BLOCKS instead of through registerBlock, so no BlockItem is queued
     * and the portal exists only as a placed block. ExotelPortalBlock is built with its
     * no-argument constructor, so all of its properties are set inside that class and none are
     * visible here.
     */
    public static final RegistryObject<Block> EXOTEL_PORTAL  = ModBlocks.BLOCKS.register("exotel_portal",
            () -> new ExotelPortalBlock());


    /**
     * First of the JAVA_DEL_ITEMS entries. The item for this block lands in that tab because the
     * tab is passed through registerBlock to registerBlockItem, not to BookBoxBlock itself.
     */
    public static final RegistryObject<Block> BOOK_BOX  = registerBlock("book_box",
            () -> new BookBoxBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60978_(1.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.JAVA_DEL_ITEMS);

    /**
     * Builds its properties through m_60941_ with a DyeColor where most entries call m_60944_ with
     * a MaterialColor constant. It is the only entry here that takes that route, and it sets no
     * SoundType, so the chain leaves the sound at whatever m_60941_ starts with.
     */
    public static final RegistryObject<Block> CURSOR  = registerBlock("cursor",
            () -> new Block(BlockBehaviour.Properties.m_60941_(Material.f_76278_, DyeColor.GREEN).m_60978_(1.8F)), ModCreativeModeTabs.JAVA_DEL_ITEMS);

    /**
     * Passes a negative first value and a very large second value to m_60913_, then chains
     * m_60993_(). ZONE below uses the same pattern with 3600000.8F. AntBlock receives the finished
     * Properties, and its own behaviour is defined in that class.
     */
    public static final RegistryObject<Block> ANT  = registerBlock("ant",
            () -> new AntBlock(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
                    .m_60918_(SoundType.f_56752_).m_60913_(-1.0F, 3600000.0F).m_60993_()), ModCreativeModeTabs.JAVA_DEL_ITEMS);

    /**
     * The stair's base state and its properties both come from the vanilla block Blocks.f_50721_.
     * The base state is wrapped in its own supplier, so m_49966_() is only called when StairBlock
     * resolves it, not when this outer supplier runs.
     */
    public static final RegistryObject<Block> NETHERITE_STAIRS = registerBlock("netherite_stairs",
            () -> new StairBlock(() -> Blocks.f_50721_.m_49966_(),
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50721_)), ModCreativeModeTabs.JAVA_DEL_ITEMS);

    /**
     * Same m_60913_ and m_60993_() pattern as ANT but with a different second value, followed by
     * m_60955_(). ZoneBlock gets the finished chain and adds nothing visible here.
     */
    public static final RegistryObject<Block> ZONE  = registerBlock("zone",
            () -> new ZoneBlock(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60913_(-1.0F, 3600000.8F).m_60993_().m_60955_()), ModCreativeModeTabs.JAVA_DEL_ITEMS);

    /**
     * The only JAVA_DEL_ITEMS entry that chains m_60910_(). It passes the small value 0.25F to
     * m_60978_ and sets no SoundType.
     */
    public static final RegistryObject<Block> GENERIC_ITEM_BLOCK  = registerBlock("generic_item_block",
            () -> new GenericItemBlock(BlockBehaviour.Properties.m_60939_(Material.f_76280_)
                    .m_60910_().m_60978_(0.25F)), ModCreativeModeTabs.JAVA_DEL_ITEMS);


    /**
     * The lambda given to m_60924_ ignores its three arguments and returns false for every state,
     * getter and position. m_60955_() is chained before it, and the two m_60913_ values are 2.0F
     * and 3.0F. The block and its item go to the ENERGY tab.
     */
    public static final RegistryObject<Block> SOLAR_PANEL  = registerBlock("solar_panel",
            () -> new SolarPanelBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76361_)
                    .m_60918_(SoundType.f_56736_).m_60913_(2.0F,3.0F).m_60955_().m_60924_((p0, p1, p2) -> false)),ModCreativeModeTabs.ENERGY);

    /**
     * The VENTILATOR and BATTERY entries below follow the SOLAR_PANEL layout but end in m_60999_()
     * instead of m_60955_() and the false predicate. They differ from each other in Material,
     * MaterialColor, SoundType and the two m_60913_ values (3/10 versus 5/20).
     */
    public static final RegistryObject<Block> VENTILATOR  = registerBlock("ventilator",
            () -> new VentilatorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76420_)
                    .m_60918_(SoundType.f_56742_).m_60913_(3.0F,10.0F).m_60999_()),ModCreativeModeTabs.ENERGY);

    /**
     * Battery entry of the ENERGY group. It uses the same SoundType as BLOCK_OF_OPAL and
     * RUBY_BLOCK with its own m_60913_ pair.
     */
    public static final RegistryObject<Block> BATTERY  = registerBlock("battery",
            () -> new BatteryBlock(BlockBehaviour.Properties.m_60944_(Material.f_76279_,MaterialColor.f_76362_)
                    .m_60918_(SoundType.f_56743_).m_60913_(5.0F,20.0F).m_60999_()),ModCreativeModeTabs.ENERGY);

    ////////////////////////////////////// exotelCRAFT //////////////////////////////////////

    public static final RegistryObject<Block> PIGLIN_STATUE  = registerBlock("piglin_statue",
            () -> new PiglinStatueBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60978_(6.0f).m_60918_(SoundType.f_56724_).m_60999_().m_60955_()
                   ),ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The chain matches PIGLIN_STATUE exactly: same Material, MaterialColor, m_60978_ value,
     * SoundType and trailing calls. Only the block class differs, so any behaviour that sets the
     * broken statue apart from the intact one lives in BrokenPiglinStatueBlock.
     */
    public static final RegistryObject<Block> BROKEN_PIGLIN_STATUE  = registerBlock("broken_piglin_statue",
            () -> new BrokenPiglinStatueBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60978_(6.0f).m_60918_(SoundType.f_56724_).m_60999_().m_60955_()),ModCreativeModeTabs.EXOTELCRAFT);


    /**
     * The three ore entries share the Material, MaterialColor, SoundType and m_60999_() call of
     * BLUE_STONE's chain. RUBY_ORE alone passes 16.0f to m_60978_, and the other two pass 6.0f.
     */
    public static final RegistryObject<Block> RUBY_ORE = registerBlock("ruby_ore", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_).m_60978_(16.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    public static final RegistryObject<Block> OPAL_ORE = registerBlock("opal_ore", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_).m_60978_(6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Plain Block like the other ores, so nothing in this file ties it to a drop or an item other
     * than its own BlockItem of the same name.
     */
    public static final RegistryObject<Block> BLUE_STONE_DIAMOND_ORE = registerBlock("blue_stone_diamond_ore", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_).m_60978_(6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    //////////////////////////// GLEBA BLUE //////////////////////////////////////

    public static final RegistryObject<Block> GREEN_NYLIUM_BLUE_STONE = registerBlock("green_nylium_blue_stone",
            () -> new greenNylium(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_)
                    .m_60913_(3.0F, 6.0F)
                    .m_60918_(SoundType.f_56710_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Same chain as GREEN_NYLIUM_BLUE_STONE above, with MaterialColor.f_76413_ in place of
     * f_76363_ and orangeNylium in place of greenNylium. Both use m_60913_(3.0F, 6.0F), matching
     * BLUE_STONE's values.
     */
    public static final RegistryObject<Block> ORANGE_NYLIUM = registerBlock("orange_nylium",
            () -> new orangeNylium(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76413_)
                    .m_60913_(3.0F, 6.0F)
                    .m_60918_(SoundType.f_56710_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);


    /**
     * Source of the base state for BLUE_STONE_STAIRS. Because the stairs read it through
     * ModBlocks.BLUE_STONE.get() inside a supplier, this entry must exist in the registry before
     * the stairs resolve that supplier.
     */
    public static final RegistryObject<Block> BLUE_STONE = registerBlock("blue_stone",
            () -> new ModStone(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The slab reuses BLUE_STONE's full chain, including m_60913_(3.0f, 6.0f), but is built
     * separately, not by reading BLUE_STONE.
     */
    public static final RegistryObject<Block> BLUE_STONE_SLAB = registerBlock("blue_stone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The base-state supplier calls BLUE_STONE.get() only when StairBlock asks for it, so the
     * forward use of a field of this class inside the lambda is legal Java even though the outer
     * supplier is created during static initialisation. The stairs' own chain passes 12.0f and
     * 3.0f to m_60913_.
     */
    public static final RegistryObject<Block> BLUE_STONE_STAIRS = registerBlock("blue_stone_stairs",
            () -> new StairBlock(() -> ModBlocks.BLUE_STONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                            .m_60913_(12.0f, 3.0f)
                            .m_60918_(SoundType.f_56742_)
                            .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * From here to BLUE_STONE_BRICK_WALL every brick variant passes the same values to m_60913_
     * (12.0f and 3.0f), so a change meant for the whole brick family has to be repeated in each
     * chain.
     */
    public static final RegistryObject<Block> BLUE_STONE_BRICKS = registerBlock("blue_stone_bricks",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(12.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Mossy variant with the brick chain unchanged. Only the registry name tells it apart from
     * BLUE_STONE_BRICKS.
     */
    public static final RegistryObject<Block> MOSSY_BLUE_STONE_BRICKS = registerBlock("mossy_blue_stone_bricks",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(12.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Slab of the brick family, built from its own copy of the brick chain, not from
     * BLUE_STONE_BRICKS.
     */
    public static final RegistryObject<Block> BLUE_STONE_BRICK_SLAB = registerBlock("blue_stone_brick_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(12.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Reads BLUE_STONE_BRICKS through get() inside the base-state supplier, so it depends on that
     * entry existing in the registry when the stair first needs its base state.
     */
    public static final RegistryObject<Block> BLUE_STONE_BRICK_STAIRS = registerBlock("blue_stone_brick_stairs",
            () -> new StairBlock(() -> ModBlocks.BLUE_STONE_BRICKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                            .m_60913_(12.0f, 3.0f)
                            .m_60918_(SoundType.f_56742_)
                            .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Plain Block with the brick chain; the cracked look comes from outside this class, and this
     * entry adds no behaviour.
     */
    public static final RegistryObject<Block> CRACKED_BLUE_STONE_BRICKS = registerBlock("cracked_blue_stone_bricks",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(12.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Plain Block with the brick chain, identical to CRACKED_BLUE_STONE_BRICKS except for the
     * name.
     */
    public static final RegistryObject<Block> CHISELED_BLUE_STONE_BRICKS = registerBlock("chiseled_blue_stone_bricks",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(12.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * WallBlock over the brick chain. It has no base block supplier, unlike the stairs.
     */
    public static final RegistryObject<Block> BLUE_STONE_BRICK_WALL = registerBlock("blue_stone_brick_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(12.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);


    /**
     * The cobblestone family switches to m_60913_(4.0f, 6.0f), and every entry through
     * BLUE_COBBLESTONE_WALL keeps those values.
     */
    public static final RegistryObject<Block> BLUE_COBBLESTONE = registerBlock("blue_cobblestone",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Mossy cobblestone shares the plain cobblestone chain exactly.
     */
    public static final RegistryObject<Block> MOSSY_BLUE_COBBLESTONE = registerBlock("mossy_blue_cobblestone",
            () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Slab of the cobblestone family with the shared chain.
     */
    public static final RegistryObject<Block> BLUE_COBBLESTONE_SLAB = registerBlock("blue_cobblestone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Base state comes from BLUE_COBBLESTONE through get(), so the two entries must both be
     * registered before the stair resolves it.
     */
    public static final RegistryObject<Block> BLUE_COBBLESTONE_STAIRS = registerBlock("blue_cobblestone_stairs",
            () -> new StairBlock(() -> ModBlocks.BLUE_COBBLESTONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                            .m_60913_(4.0f, 6.0f)
                            .m_60918_(SoundType.f_56742_)
                            .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Wall of the cobblestone family with the same chain.
     */
    public static final RegistryObject<Block> BLUE_COBBLESTONE_WALL = registerBlock("blue_cobblestone_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);


    ///////////////////////// STONE FURNACE////////////////////////////////////////////////////

    // The tab goes to the furnace block itself; its block item uses the default tab
    public static final RegistryObject<Block> BLUE_STONE_FURNACE_B = registerBlock("blue_stone_furnace_b",
            () -> new ModFurnaceBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_)
                    .m_60999_().m_60978_(6.0F).m_60953_(litBlockEmission(13)), ModCreativeModeTabs.EXOTELCRAFT));


    /////////////////////////// SHADOW SAND AND SANDSTONE ///////////////////////////////////


    public static final RegistryObject<Block> ALFA_GRAVEL = registerBlock("alfa_gravel", () ->
            new FallingBlock(BlockBehaviour.Properties.m_60944_(Material.f_76317_, MaterialColor.f_76419_).m_60913_(0.6f,0.6f).m_60918_(SoundType.f_56739_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * ALFA_COOBLESTONE and ALFA_MOSSY_COOBLESTONE build their properties through the
     * single-argument m_60939_ with only a Material, unlike most stone entries, which also pass a
     * MaterialColor. The registry names keep the spelling used in the field names, and any data
     * that refers to them must use the same spelling.
     */
    public static final RegistryObject<Block> ALFA_COOBLESTONE = registerBlock("alfa_cooblestone", () ->
            new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(2.0f, 6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Identical chain to ALFA_COOBLESTONE; only the name differs.
     */
    public static final RegistryObject<Block> ALFA_MOSSY_COOBLESTONE = registerBlock("alfa_mossy_cooblestone", () ->
            new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(2.0f, 6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * ShadowSandBlock takes an int before its properties, and this entry passes 0. The Material is
     * the same one ALFA_GRAVEL uses for its FallingBlock, with a different MaterialColor and
     * SoundType.
     */
    public static final RegistryObject<Block> SHADOW_SAND = registerBlock("shadow_sand", () ->
            new ShadowSandBlock(0,BlockBehaviour.Properties.m_60944_(Material.f_76317_, MaterialColor.f_76365_).m_60913_(0.5f,0.5f).m_60918_(SoundType.f_56746_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Most shadow sandstone entries through CUT_SHADOW_SANDSTONE_WALL pass 0.8f and 2.0f to
     * m_60913_ and share MaterialColor.f_76365_. The smooth entries further down switch to 2.0f
     * and 6.0f.
     */
    public static final RegistryObject<Block> SHADOW_SANDSTONE = registerBlock("shadow_sandstone", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Slab built from its own copy of the shadow sandstone chain.
     */
    public static final RegistryObject<Block> SHADOW_SANDSTONE_SLAB = registerBlock("shadow_sandstone_slab", () ->
            new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Base state is read lazily from SHADOW_SANDSTONE, which is declared, and so queued, above
     * this entry.
     */
    public static final RegistryObject<Block> SHADOW_SANDSTONE_STAIRS = registerBlock("shadow_sandstone_stairs", () ->
            new StairBlock(() -> ModBlocks.SHADOW_SANDSTONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Wall with the shared shadow sandstone chain.
     */
    public static final RegistryObject<Block> SHADOW_SANDSTONE_WALL = registerBlock("shadow_sandstone_wall", () ->
            new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Chiseled and cut variants are plain Blocks with the same chain as SHADOW_SANDSTONE.
     */
    public static final RegistryObject<Block> CHISELED_SHADOW_SANDSTONE = registerBlock("chiseled_shadow_sandstone", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    public static final RegistryObject<Block> CUT_SHADOW_SANDSTONE = registerBlock("cut_shadow_sandstone", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Cut slab, separate from SHADOW_SANDSTONE_SLAB but with the same values.
     */
    public static final RegistryObject<Block> CUT_SHADOW_SANDSTONE_SLAB = registerBlock("cut_shadow_sandstone_slab", () ->
            new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The cut stairs read CUT_SHADOW_SANDSTONE's default state through get(), so they depend on
     * that entry, not on SHADOW_SANDSTONE.
     */
    public static final RegistryObject<Block> CUT_SHADOW_SANDSTONE_STAIRS = registerBlock("cut_shadow_sandstone_stairs", () ->
            new StairBlock(() -> ModBlocks.CUT_SHADOW_SANDSTONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Cut wall with the shared chain.
     */
    public static final RegistryObject<Block> CUT_SHADOW_SANDSTONE_WALL = registerBlock("cut_shadow_sandstone_wall", () ->
            new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(0.8f,2.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * First of the smooth group, which uses m_60913_(2.0f, 6.0f) instead of the 0.8f/2.0f pair of
     * the other sandstone entries.
     */
    public static final RegistryObject<Block> SHADOW_SMOOTH_SANDSTONE = registerBlock("shadow_smooth_sandstone", () ->
            new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(2.0f,6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Smooth slab with the smooth group's values.
     */
    public static final RegistryObject<Block> SMOOTH_SHADOW_SANDSTONE_SLAB = registerBlock("smooth_shadow_sandstone_slab", () ->
            new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(2.0f,6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Smooth stairs with their own chain and a lazily read base state.
     */
    public static final RegistryObject<Block> SHADOW_SMOOTH_SANDSTONE_STAIRS = registerBlock("shadow_smooth_sandstone_stairs", () ->
            new StairBlock(() -> ModBlocks.SHADOW_SANDSTONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_60944_(Material.f_76278_,MaterialColor.f_76365_).m_60913_(2.0f,6.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Kaktus receives a chain built from m_60939_ with only a Material, plus m_60977_(). Any
     * cactus-like behaviour lives in that class.
     */
    public static final RegistryObject<Block> SHADOW_CACTUS  = registerBlock("shadow_cactus",
            () -> new Kaktus(BlockBehaviour.Properties.m_60939_(Material.f_76277_).m_60913_(0.4f,0.4f).m_60918_(SoundType.f_56760_).m_60977_()), ModCreativeModeTabs.EXOTELCRAFT);


    ////////////////////////// COMPOSTER /////////////////////////////////////////////
    public static final RegistryObject<Block> EXOTEL_COMPOSTER  = registerBlock("exotel_composter",
            () -> new ComposterBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76361_)
                    .m_60913_(1f, 1f).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);


    ////////////////////////// DIRT ///////////////////////////////////

    public static final RegistryObject<Block> ALFA_GRASS_BLOCK = registerBlock("alfa_grass_block", () ->
            new Block(BlockBehaviour.Properties.m_60939_(Material.f_76315_).m_60913_(0.6f, 0.6f).m_60918_(new ForgeSoundType(1.0F, 1.0F,
                    () -> new SoundEvent(new ResourceLocation("block.grass.break")),
                    () -> new SoundEvent(new ResourceLocation("better_minecraft:block.step.grass.alfa")),
                    () -> new SoundEvent(new ResourceLocation("block.grass.place")),
                    () -> new SoundEvent(new ResourceLocation("block.grass.hit")),
                    () -> new SoundEvent(new ResourceLocation("block.grass.fall"))))), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Ziemia, ExotelFarmBlock and the three grass blocks below all chain m_60977_(). EXOTEL_DIRT
     * and EXOTEL_FARMLAND also share SoundType.f_154672_, while the grass blocks use f_56752_.
     */
    public static final RegistryObject<Block> EXOTEL_DIRT  = registerBlock("exotel_dirt",
            () -> new Ziemia(BlockBehaviour.Properties.m_60939_(Material.f_76314_).m_60913_(1f, 1f).m_60918_(SoundType.f_154672_).m_60977_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The path block uses the dirt Material with an explicit MaterialColor and no m_60977_(),
     * unlike the dirt and farmland entries around it.
     */
    public static final RegistryObject<Block> EXOTEL_DIRT_PATH  = registerBlock("exotel_dirt_path",
            () -> new ModDirtPathBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_,MaterialColor.f_76416_).m_60978_(1.0f).m_60918_(SoundType.f_56752_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Built with the single-argument m_60939_ like EXOTEL_DIRT, so it carries no explicit
     * MaterialColor.
     */
    public static final RegistryObject<Block> EXOTEL_FARMLAND  = registerBlock("exotel_farmland",
            () -> new ExotelFarmBlock(BlockBehaviour.Properties.m_60939_(Material.f_76314_).m_60978_(1.0f).m_60918_(SoundType.f_154672_).m_60977_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * The three coloured grass entries share Material, m_60913_(1f, 1f), SoundType and m_60977_().
     * Each pairs a MaterialColor with its own class: blue with BlogreGrassBlock, orange with
     * RedigreGrassBlock, purple with FlonreGrassBlock.
     */
    public static final RegistryObject<Block> EXOTEL_GRASS_BLUE  = registerBlock("exotel_grass_blue",
            () -> new BlogreGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76315_,MaterialColor.f_76392_).m_60913_(1f, 1f).m_60918_(SoundType.f_56752_).m_60977_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Orange grass. Its MaterialColor.f_76413_ is the same constant the redigre planks, sapling
     * and plants use.
     */
    public static final RegistryObject<Block> EXOTEL_GRASS_ORANGE  = registerBlock("exotel_grass_orange",
            () -> new RedigreGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76315_,MaterialColor.f_76413_).m_60913_(1f, 1f).m_60918_(SoundType.f_56752_).m_60977_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Purple grass. MaterialColor.f_76422_ is shared with the flonre wood family below.
     */
    public static final RegistryObject<Block> EXOTEL_GRASS_PURPLE  = registerBlock("exotel_grass_purple",
            () -> new FlonreGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76315_,MaterialColor.f_76422_).m_60913_(1f, 1f).m_60918_(SoundType.f_56752_).m_60977_()), ModCreativeModeTabs.EXOTELCRAFT);

    ////////////////// Paprocie Roślina Kwiaty //////////////////////////

    public static final RegistryObject<Block> BLOGRE_GRASS  = registerBlock("blogre_grass",
            () -> new BlogreGrass(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76392_).m_60910_().m_60918_(SoundType.f_56712_)
                    .m_60966_().m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Most plant entries from BLOGRE_GRASS to EXOTEL_TALL_SEAGRASS chain m_60910_(), m_60966_(),
     * two three-argument lambdas that return true for every state, getter and position, and
     * m_60953_(s -> 0). m_60953_ accepts a ToIntFunction<BlockState>, the same type
     * litBlockEmission returns, and here it yields 0 for every state.
     */
    public static final RegistryObject<Block> BLOGRE_FLOWER  = registerBlock("blogre_flower",
            () -> new TallFlowerBlock(BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76392_).m_60910_().m_60918_(SoundType.f_56711_)
                    .m_60966_().m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);


    /**
     * DoublePlantBlock spans two block positions, but registerBlock still queues a single
     * BlockItem for the name, so the item places the whole plant rather than one half.
     */
    public static final RegistryObject<Block> TALL_REDIGRE_GRASS = registerBlock("tall_redigre_grass", () ->
            new DoublePlantBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76413_).m_60910_().m_60918_(SoundType.f_56711_)
                    .m_60966_().m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * RedigreGrass with the same plant chain as BLOGRE_GRASS, changing only the MaterialColor and
     * the class.
     */
    public static final RegistryObject<Block> ORANGE_GRASS  = registerBlock("orange_grass",
            () -> new RedigreGrass(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76413_)
                    .m_60910_().m_60918_(SoundType.f_56712_).m_60966_()
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * FlowerBlock takes a MobEffects constant and an int ahead of its properties. ALFA_ROSE,
     * ORANHROOM and GREEN_MUSHROOM all pass MobEffects.f_19618_ and 1, so they differ only in
     * properties and name.
     */
    public static final RegistryObject<Block> ALFA_ROSE = registerBlock("alfa_rose", () ->
            new FlowerBlock(MobEffects.f_19618_,1,BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60918_(SoundType.f_56740_)
                    .m_60966_().m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Built like ALFA_ROSE but through m_60944_ with MaterialColor.f_76413_ and a different
     * SoundType.
     */
    public static final RegistryObject<Block> ORANHROOM = registerBlock("oranhroom", () ->
            new FlowerBlock(MobEffects.f_19618_,1,BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76413_)
                    .m_60910_().m_60918_(SoundType.f_56711_).m_60966_()
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The two root entries and the green pair below omit the true lambdas and the m_60953_ call
     * that the other plants chain. They carry only m_60910_(), m_60966_() and a SoundType.
     */
    public static final RegistryObject<Block> ORANHROOM_ROOTS_FLOOR  = registerBlock("oranhroom_roots_floor",
            () -> new RootsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76413_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56712_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * HangingRootsBlock with the same chain as ORANHROOM_ROOTS_FLOOR; only the class differs.
     */
    public static final RegistryObject<Block> ORANHROOM_ROOTS_HANGING  = registerBlock("oranhroom_roots_hanging",
            () -> new HangingRootsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76413_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56712_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Same FlowerBlock arguments as ALFA_ROSE, with MaterialColor.f_76363_ from the green group.
     */
    public static final RegistryObject<Block> GREEN_MUSHROOM = registerBlock("green_mushroom", () ->
            new FlowerBlock(MobEffects.f_19618_,1,BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76363_)
                    .m_60910_().m_60918_(SoundType.f_56711_).m_60966_()
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Uses MaterialColor.f_76417_ rather than f_76363_, the constant the other green-named entries
     * share.
     */
    public static final RegistryObject<Block> GREEN_ROOTS  = registerBlock("green_roots",
            () -> new RootsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76417_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56712_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Hanging counterpart of GREEN_ROOTS with an identical chain.
     */
    public static final RegistryObject<Block> GREEN_ROOTS_HANGING  = registerBlock("green_roots_hanging",
            () -> new HangingRootsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76417_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56712_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * FLONRE_PLANT and FLONRE_GRASS both use SoundType.f_154673_, which no other plant entry here
     * uses, and share the purple MaterialColor with the flonre wood family.
     */
    public static final RegistryObject<Block> FLONRE_PLANT  = registerBlock("flonre_plant",
            () -> new FlonrePlant(BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76422_)
                    .m_60910_().m_60918_(SoundType.f_154673_).m_60966_()
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Grass-type Material like BLOGRE_GRASS, and FlonreGrass as the class.
     */
    public static final RegistryObject<Block> FLONRE_GRASS  = registerBlock("flonre_grass",
            () -> new FlonreGrass(BlockBehaviour.Properties.m_60944_(Material.f_76302_,MaterialColor.f_76422_)
                    .m_60910_().m_60918_(SoundType.f_154673_).m_60966_()
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Seagrass entries use a Material constant shared with no other entry in this class, plus the
     * plant lambdas.
     */
    public static final RegistryObject<Block> EXOTEL_SEAGRASS =  registerBlock("exotel_seagrass",
            () -> new ExotelSeagrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76304_,MaterialColor.f_76415_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56752_)
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)), ModCreativeModeTabs.EXOTELCRAFT);

   /**
    * Unlike EXOTEL_SEAGRASS just above, this goes straight to BLOCKS.register, so the tall
    * seagrass has no BlockItem and can only appear through code that places the block.
    */
   public static final RegistryObject<Block> EXOTEL_TALL_SEAGRASS =  ModBlocks.BLOCKS.register("exotel_tall_seagrass",
            () -> new ExotelTallSeagrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76304_,MaterialColor.f_76415_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56752_)
                    .m_60982_((p0, p1, p2) -> true).m_60991_((p0, p1, p2) -> true)
                    .m_60953_(s -> 0)));


    ////////////////// DR 1 ///////////////////////////////////

    public static final RegistryObject<Block> BLOGRE_PLANKS = registerBlock("blogre_planks",
            () -> new deski(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The four log-shaped entries of each family all use kloda. For blogre, log and stripped log
     * share MaterialColor.f_76393_, while wood and stripped wood share f_76394_, so only the name
     * separates each stripped entry from its unstripped twin.
     */
    public static final RegistryObject<Block> BLOGRE_LOG = registerBlock("blogre_log",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Same chain as BLOGRE_LOG with the second MaterialColor.
     */
    public static final RegistryObject<Block> BLOGRE_WOOD = registerBlock("blogre_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76394_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Chain identical to BLOGRE_LOG.
     */
    public static final RegistryObject<Block> STRIPPED_BLOGRE_LOG = registerBlock("stripped_blogre_log",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Chain identical to BLOGRE_WOOD.
     */
    public static final RegistryObject<Block> STRIPPED_BLOGRE_WOOD  = registerBlock("stripped_blogre_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76394_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * SaplingBlock receives a new BlogreTree each time the supplier runs; the registry runs the
     * supplier once, so the block holds one tree instance.
     */
    public static final RegistryObject<Block> BLOGRE_SAPLING  = registerBlock("blogre_sapling",
            () -> new SaplingBlock(new BlogreTree(),BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76392_)
                    .m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The three custom leaves pass ModBlocks::ocelotOrParrot to m_60922_ and ModBlocks::never to
     * m_60960_ and m_60971_. Java picks the never overload by the arity of each target interface:
     * the four-argument Boolean form for m_60922_ and the three-argument boolean form for the
     * other two. Removing either overload would break the calls that need it.
     */
    public static final RegistryObject<Block> BLOGRE_LEAVES = registerBlock("blogre_leaves",
            () -> new liscie(BlockBehaviour.Properties.m_60944_(Material.f_76274_,MaterialColor.f_76395_)
                    .m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60922_(ModBlocks::ocelotOrParrot)
                    .m_60960_(ModBlocks::never).m_60971_(ModBlocks::never)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Anonymous StairBlock subclass, built once per supplier call. Both the base state and the
     * properties come from BLOGRE_PLANKS through get(), and the m_60926_(BLOGRE_PLANKS.get())
     * argument is evaluated when this supplier runs, so BLOGRE_PLANKS must already be registered
     * by then; it is declared, and so queued, above.
     */
    public static final RegistryObject<Block> BLOGRE_STAIRS = registerBlock("blogre_stairs",
            () -> new StairBlock(() -> ModBlocks.BLOGRE_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(ModBlocks.BLOGRE_PLANKS.get())){
                // These Forge hooks ignore all four arguments, so every state, position and face
                // reports the same fire values. The same three overrides with 20 and 5 are
                // repeated in every wooden stair, slab, fence and fence gate below.
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    // Returned for any face; changing it here affects only the blogre stairs, not
                    // the other wooden blocks, which each carry their own copy.
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    // Like the flammability above, this value is fixed and does not depend on the
                    // state passed in.
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The slab copies the planks through m_60926_(BLOGRE_PLANKS.get()), which is evaluated when
     * the supplier runs, so it depends on the planks entry being present in the registry at that
     * point.
     */
    public static final RegistryObject<Block> BLOGRE_SLAB = registerBlock("blogre_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.BLOGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence with the fixed fire overrides. Its only link to the planks is the m_60926_ argument.
     */
    public static final RegistryObject<Block> BLOGRE_FENCE = registerBlock("blogre_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.BLOGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence gate built the same way as the fence. No wood type is passed to its constructor.
     */
    public static final RegistryObject<Block> BLOGRE_FENCE_GATE = registerBlock("blogre_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.BLOGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The button uses Material.f_76310_, the same one the ladders use, and not the planks Material
     * f_76320_. It sets its own MaterialColor instead of reading the planks.
     */
    public static final RegistryObject<Block> BLOGRE_BUTTON = registerBlock("blogre_button",
            () -> new WoodButtonBlock(BlockBehaviour.Properties.m_60944_(Material.f_76310_,MaterialColor.f_76393_)
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * PressurePlateBlock.Sensitivity.EVERYTHING makes the plate react to any entity, not only
     * mobs. The argument after the Material is read from the planks block through m_60590_(), a
     * call that runs only when this supplier runs, after the planks entry exists in the registry.
     */
    public static final RegistryObject<Block> BLOGRE_PRESSURE_PLATE = registerBlock("blogre_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,BlockBehaviour.Properties.m_60944_(Material.f_76320_,ModBlocks.BLOGRE_PLANKS.get().m_60590_())
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The door takes its second m_60944_ argument from the planks the same way the pressure plate
     * does, and chains m_60955_().
     */
    public static final RegistryObject<Block> BLOGRE_DOORS = registerBlock("blogre_doors",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,ModBlocks.BLOGRE_PLANKS.get().m_60590_())
                    .m_60978_(3.0f).m_60918_(SoundType.f_56736_).m_60955_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The trapdoor passes ModBlocks::never to m_60922_, selecting the four-argument overload, so
     * the predicate is false for every entity type.
     */
    public static final RegistryObject<Block> BLOGRE_TRAPDOOR = registerBlock("blogre_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60978_(3.0f).m_60918_(SoundType.f_56736_).m_60955_().m_60922_(ModBlocks::never)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * drabina receives a chain with Material.f_76310_ and SoundType.f_56748_, shared with the
     * other ladders of the mod.
     */
    public static final RegistryObject<Block> BLOGRE_LADDER = registerBlock("blogre_ladder",
            () -> new drabina(BlockBehaviour.Properties.m_60944_(Material.f_76310_,MaterialColor.f_76393_)
                    .m_60978_(0.4F).m_60918_(SoundType.f_56748_).m_60955_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * bibl with the wooden chain. The same class is used for all four bookshelves.
     */
    public static final RegistryObject<Block> BLOGRE_BOOKSHELF = registerBlock("blogre_bookshelf",
            () -> new bibl(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60978_(1.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * ModChestBlock is shared by all four chest entries, so the families differ here only in the
     * MaterialColor and the name.
     */
    public static final RegistryObject<Block> BLOGRE_CHEST = registerBlock("blogre_chest",
            () -> new ModChestBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Each family has its own crafting table class. This one, like the chests, passes 2.5F to
     * m_60978_.
     */
    public static final RegistryObject<Block> BLOGRE_CRAFTING_TABLE  = registerBlock("blogre_crafting_table",
            () -> new ModCraftingTableBlockBlogre(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76393_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);


    ////////////////// DR 2 ///////////////////////////////////

    public static final RegistryObject<Block> REDIGRE_PLANKS = registerBlock("redigre_planks",
            () -> new deski(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76413_)
                    .m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The redigre logs and woods all use MaterialColor.f_76386_, unlike blogre, which splits
     * between two constants.
     */
    public static final RegistryObject<Block> REDIGRE_LOG  = registerBlock("redigre_log",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76386_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Chain identical to REDIGRE_LOG.
     */
    public static final RegistryObject<Block> REDIGRE_WOOD  = registerBlock("redigre_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76386_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Stripped log with the same chain as REDIGRE_LOG.
     */
    public static final RegistryObject<Block> STRIPPED_REDIGRE_LOG  = registerBlock("stripped_redigre_log",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76386_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Stripped wood with the same chain as REDIGRE_LOG.
     */
    public static final RegistryObject<Block> STRIPPED_REDIGRE_WOOD  = registerBlock("stripped_redigre_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76386_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * New RedigreTree per supplier call, as with BLOGRE_SAPLING.
     */
    public static final RegistryObject<Block> REDIGRE_SAPLING  = registerBlock("redigre_sapling",
            () -> new SaplingBlock(new RedigreTree(),BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76413_)
                    .m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Same predicate wiring as BLOGRE_LEAVES, with MaterialColor.f_76373_.
     */
    public static final RegistryObject<Block> REDIGRE_LEAVES  = registerBlock("redigre_leaves",
            () -> new liscie(BlockBehaviour.Properties.m_60944_(Material.f_76274_,MaterialColor.f_76373_)
                    .m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60922_(ModBlocks::ocelotOrParrot)
                    .m_60960_(ModBlocks::never).m_60971_(ModBlocks::never)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Stairs read both the base state and the properties from REDIGRE_PLANKS, declared above.
     */
    public static final RegistryObject<Block> REDIGRE_STAIRS  = registerBlock("redigre_stairs",
            () -> new StairBlock(() -> ModBlocks.REDIGRE_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(ModBlocks.REDIGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Slab copies REDIGRE_PLANKS through m_60926_ at supplier time.
     */
    public static final RegistryObject<Block> REDIGRE_SLAB  = registerBlock("redigre_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.REDIGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence with the fixed fire overrides, based on REDIGRE_PLANKS.
     */
    public static final RegistryObject<Block> REDIGRE_FENCE  = registerBlock("redigre_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.REDIGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence gate with the fixed fire overrides, based on REDIGRE_PLANKS.
     */
    public static final RegistryObject<Block> REDIGRE_FENCE_GATE  = registerBlock("redigre_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.REDIGRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Button with its own MaterialColor constant instead of reading the planks.
     */
    public static final RegistryObject<Block> REDIGRE_BUTTON  = registerBlock("redigre_button",
            () -> new WoodButtonBlock(BlockBehaviour.Properties.m_60944_(Material.f_76310_,MaterialColor.f_76413_)
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Reads its colour argument from REDIGRE_PLANKS via m_60590_() when the supplier runs.
     */
    public static final RegistryObject<Block> REDIGRE_PRESSURE_PLATE  = registerBlock("redigre_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,BlockBehaviour.Properties.m_60944_(Material.f_76320_,ModBlocks.REDIGRE_PLANKS.get().m_60590_())
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Door, colour argument read from REDIGRE_PLANKS.
     */
    public static final RegistryObject<Block> REDIGRE_DOORS  = registerBlock("redigre_doors",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,ModBlocks.REDIGRE_PLANKS.get().m_60590_())
                    .m_60978_(3.0f).m_60918_(SoundType.f_56736_).m_60955_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Trapdoor, with never rejecting every entity type in m_60922_.
     */
    public static final RegistryObject<Block> REDIGRE_TRAPDOOR  = registerBlock("redigre_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76413_)
                    .m_60978_(3.0f).m_60918_(SoundType.f_56736_).m_60955_().m_60922_(ModBlocks::never)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Ladder with the shared ladder Material and SoundType.
     */
    public static final RegistryObject<Block> REDIGRE_LADDER  = registerBlock("redigre_ladder",
            () -> new drabina(BlockBehaviour.Properties.m_60944_(Material.f_76310_,MaterialColor.f_76413_)
                    .m_60978_(0.4F).m_60918_(SoundType.f_56748_).m_60955_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Bookshelf through bibl.
     */
    public static final RegistryObject<Block> REDIGRE_BOOKSHELF  = registerBlock("redigre_bookshelf",
            () -> new bibl(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76413_)
                    .m_60978_(1.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Chest through the shared ModChestBlock.
     */
    public static final RegistryObject<Block> REDIGRE_CHEST  = registerBlock("redigre_chest",
            () -> new ModChestBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76413_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Redigre's own crafting table class.
     */
    public static final RegistryObject<Block> REDIGRE_CRAFTING_TABLE   = registerBlock("redigre_crafting_table",
            () -> new ModCraftingTableBlockRedigre(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76413_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);



    ////////////////// DR 3 ///////////////////////////////////


    public static final RegistryObject<Block> FLONRE_PLANKS  = registerBlock("flonre_planks",
            () -> new deski(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The flonre logs and woods all use MaterialColor.f_76422_, the same constant as the purple
     * grass and flonre plants.
     */
    public static final RegistryObject<Block> FLONRE_LOG = registerBlock("flonre_log",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Chain identical to FLONRE_LOG.
     */
    public static final RegistryObject<Block> FLONRE_WOOD  = registerBlock("flonre_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Stripped log with the same chain as FLONRE_LOG.
     */
    public static final RegistryObject<Block> STRIPPED_FLONRE_LOG = registerBlock("stripped_flonre_log",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Stripped wood with the same chain as FLONRE_LOG.
     */
    public static final RegistryObject<Block> STRIPPED_FLONRE_WOOD  = registerBlock("stripped_flonre_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);


    /**
     * New FlonreTree per supplier call.
     */
    public static final RegistryObject<Block> FLONRE_SAPLING  = registerBlock("flonre_sapling",
            () -> new SaplingBlock(new FlonreTree(),BlockBehaviour.Properties.m_60944_(Material.f_76300_,MaterialColor.f_76422_)
                    .m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Same predicate wiring as the other custom leaves, with MaterialColor.f_76382_.
     */
    public static final RegistryObject<Block> FLONRE_LEAVES  = registerBlock("flonre_leaves",
            () -> new liscie(BlockBehaviour.Properties.m_60944_(Material.f_76274_,MaterialColor.f_76382_)
                    .m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60922_(ModBlocks::ocelotOrParrot)
                    .m_60960_(ModBlocks::never).m_60971_(ModBlocks::never)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Stairs tied to FLONRE_PLANKS for both base state and properties.
     */
    public static final RegistryObject<Block> FLONRE_STAIRS  = registerBlock("flonre_stairs",
            () -> new StairBlock(() -> ModBlocks.FLONRE_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(ModBlocks.FLONRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Slab copies FLONRE_PLANKS at supplier time.
     */
    public static final RegistryObject<Block> FLONRE_SLAB  = registerBlock("flonre_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.FLONRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence with the fixed fire values, based on FLONRE_PLANKS.
     */
    public static final RegistryObject<Block> FLONRE_FENCE  = registerBlock("flonre_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.FLONRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence gate with the fixed fire values, based on FLONRE_PLANKS.
     */
    public static final RegistryObject<Block> FLONRE_FENCE_GATE  = registerBlock("flonre_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.FLONRE_PLANKS.get())){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Button with the flonre MaterialColor set directly.
     */
    public static final RegistryObject<Block> FLONRE_BUTTON   = registerBlock("flonre_button",
            () -> new WoodButtonBlock(BlockBehaviour.Properties.m_60944_(Material.f_76310_,MaterialColor.f_76422_)
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The colour argument is read from FLONRE_PLANKS through m_60590_().
     */
    public static final RegistryObject<Block> FLONRE_PRESSURE_PLATE   = registerBlock("flonre_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,BlockBehaviour.Properties.m_60944_(Material.f_76320_,ModBlocks.FLONRE_PLANKS.get().m_60590_())
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Door, colour argument read from FLONRE_PLANKS.
     */
    public static final RegistryObject<Block> FLONRE_DOORS   = registerBlock("flonre_doors",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,ModBlocks.FLONRE_PLANKS.get().m_60590_())
                    .m_60978_(3.0f).m_60918_(SoundType.f_56736_).m_60955_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Trapdoor, never predicate for m_60922_.
     */
    public static final RegistryObject<Block> FLONRE_TRAPDOOR   = registerBlock("flonre_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(3.0f).m_60918_(SoundType.f_56736_).m_60955_().m_60922_(ModBlocks::never)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Ladder through drabina.
     */
    public static final RegistryObject<Block> FLONRE_LADDER   = registerBlock("flonre_ladder",
            () -> new drabina(BlockBehaviour.Properties.m_60944_(Material.f_76310_,MaterialColor.f_76422_)
                    .m_60978_(0.4F).m_60918_(SoundType.f_56748_).m_60955_()), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Bookshelf through bibl.
     */
    public static final RegistryObject<Block> FLONRE_BOOKSHELF  = registerBlock("flonre_bookshelf",
            () -> new bibl(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(1.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Chest through ModChestBlock.
     */
    public static final RegistryObject<Block> FLONRE_CHEST   = registerBlock("flonre_chest",
            () -> new ModChestBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Flonre's crafting table class.
     */
    public static final RegistryObject<Block> FLONRE_CRAFTING_TABLE  = registerBlock("flonre_crafting_table",
            () -> new ModCraftingTableBlockFlonre(BlockBehaviour.Properties.m_60944_(Material.f_76320_,MaterialColor.f_76422_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);

    ////////////////// DR 4 (czereśnia) ///////////////////////////////////

    public static final RegistryObject<Block> CHERRY_PLANKS  = registerBlock("cherry_planks",
            () -> new deski(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Most cherry entries pass a vanilla Blocks constant to m_60926_ and chain nothing after it,
     * so their settings follow the vanilla block named here. Blocks fields are filled when the
     * vanilla Blocks class initialises, so they are available whenever these suppliers run.
     */
    public static final RegistryObject<Block> CHERRY_LOG  = registerBlock("cherry_log",
            () -> new kloda(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Wood variant copying Blocks.f_50011_.
     */
    public static final RegistryObject<Block> CHERRY_WOOD  = registerBlock("cherry_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Stripped log copying Blocks.f_50010_.
     */
    public static final RegistryObject<Block> STRIPPED_CHERRY_LOG  = registerBlock("stripped_cherry_log",
            () -> new kloda(BlockBehaviour.Properties.m_60926_(Blocks.f_50010_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Stripped wood copying Blocks.f_50044_.
     */
    public static final RegistryObject<Block> STRIPPED_CHERRY_WOOD   = registerBlock("stripped_cherry_wood",
            () -> new kloda(BlockBehaviour.Properties.m_60926_(Blocks.f_50044_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Copies a vanilla block and then chains m_60910_() on top of the copied settings, the only
     * cherry copy that adds a call afterwards.
     */
    public static final RegistryObject<Block> CHERRY_SAPLING  = registerBlock("cherry_sapling",
            () -> new SaplingBlock(new CherryTree(),BlockBehaviour.Properties.m_60926_(Blocks.f_50746_).m_60910_()), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Unlike the other three liscie entries, this one gets none of the m_60922_, m_60960_ or
     * m_60971_ predicates. Its settings come only from passing Blocks.f_50050_ to m_60926_.
     */
    public static final RegistryObject<Block> CHERRY_LEAVES   = registerBlock("cherry_leaves",
            () -> new liscie(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The base state comes from this mod's CHERRY_PLANKS, but the properties are copied from the
     * vanilla Blocks.f_50086_. The fire overrides still return the same fixed values as the other
     * wooden stairs.
     */
    public static final RegistryObject<Block> CHERRY_STAIRS   = registerBlock("cherry_stairs",
            () -> new StairBlock(() -> ModBlocks.CHERRY_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50086_)){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Slab copying the vanilla Blocks.f_50398_, with the fixed fire overrides.
     */
    public static final RegistryObject<Block> CHERRY_SLAB   = registerBlock("cherry_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50398_)){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence copying the vanilla Blocks.f_50132_.
     */
    public static final RegistryObject<Block> CHERRY_FENCE   = registerBlock("cherry_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_)){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Fence gate copying the vanilla Blocks.f_50192_.
     */
    public static final RegistryObject<Block> CHERRY_FENCE_GATE  = registerBlock("cherry_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50192_)){
                @Override
                public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
                    return 5;
                }
            }, ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Button copying a vanilla block with no added calls.
     */
    public static final RegistryObject<Block> CHERRY_BUTTON   = registerBlock("cherry_button",
            () -> new WoodButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Same sensitivity as the other wooden plates, with properties copied from the vanilla
     * Blocks.f_50167_.
     */
    public static final RegistryObject<Block> CHERRY_PRESSURE_PLATE   = registerBlock("cherry_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,BlockBehaviour.Properties.m_60926_(Blocks.f_50167_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Door copying the vanilla Blocks.f_50154_.
     */
    public static final RegistryObject<Block> CHERRY_DOORS   = registerBlock("cherry_doors",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50154_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Unlike the custom trapdoors, no never predicate is chained, so entity handling follows the
     * copied vanilla block.
     */
    public static final RegistryObject<Block> CHERRY_TRAPDOOR   = registerBlock("cherry_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50216_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * Ladder copying the vanilla Blocks.f_50155_.
     */
    public static final RegistryObject<Block> CHERRY_LADDER   = registerBlock("cherry_ladder",
            () -> new drabina(BlockBehaviour.Properties.m_60926_(Blocks.f_50155_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Bookshelf copying the vanilla Blocks.f_50078_.
     */
    public static final RegistryObject<Block> CHERRY_BOOKSHELF  = registerBlock("cherry_bookshelf",
            () -> new bibl(BlockBehaviour.Properties.m_60926_(Blocks.f_50078_)), ModCreativeModeTabs.EXOTELCRAFT);

    /**
     * The chest and crafting table of the cherry family do not copy a vanilla block. They build
     * their chain through m_60939_ with the wood Material and no MaterialColor.
     */
    public static final RegistryObject<Block> CHERRY_CHEST = registerBlock("cherry_chest",
            () -> new ModChestBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);
    /**
     * Cherry's own crafting table class, with the same chain as CHERRY_CHEST.
     */
    public static final RegistryObject<Block> CHERRY_CRAFTING_TABLE  = registerBlock("cherry_crafting_table",
            () -> new ModCraftingTableBlockCherry(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_)), ModCreativeModeTabs.EXOTELCRAFT);


////////////////// TABLICY ///////////////////////////////////


    public static final RegistryObject<Block> BLOGRE_SIGN = ModBlocks.BLOCKS.register("blogre_sign", () ->
                    new ModSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.BLOGRE_PLANKS.get())
                            .m_60978_(1.0F).m_60955_().m_60910_(), BLOGRE));

    /**
     * The sign pairs are registered straight on BLOCKS, so neither the standing nor the wall
     * variant gets a BlockItem here. Each pair copies its family's planks through get() at
     * supplier time and receives that family's WoodType field, so the two signs of a pair share
     * one wood type.
     */
    public static final RegistryObject<Block> BLOGRE_WALL_SIGN = ModBlocks.BLOCKS.register("blogre_wall_sign", () ->
            new ModWallSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.BLOGRE_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), BLOGRE));

    /**
     * Standing sign for redigre. It reads REDIGRE_PLANKS, so those planks must exist in the
     * registry when this supplier runs.
     */
    public static final RegistryObject<Block> REDIGRE_SIGN = ModBlocks.BLOCKS.register("redigre_sign", () ->
            new ModSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.REDIGRE_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), REDIGRE));

    /**
     * Wall sign paired with REDIGRE_SIGN through the shared REDIGRE wood type.
     */
    public static final RegistryObject<Block> REDIGRE_WALL_SIGN = ModBlocks.BLOCKS.register("redigre_wall_sign", () ->
            new ModWallSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.REDIGRE_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), REDIGRE));

    /**
     * Standing sign for flonre, copying FLONRE_PLANKS.
     */
    public static final RegistryObject<Block> FLONRE_SIGN = ModBlocks.BLOCKS.register("flonre_sign", () ->
            new ModSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.FLONRE_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), FLONRE));

    /**
     * Wall sign paired with FLONRE_SIGN through FLONRE.
     */
    public static final RegistryObject<Block> FLONRE_WALL_SIGN = ModBlocks.BLOCKS.register("flonre_wall_sign", () ->
            new ModWallSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.FLONRE_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), FLONRE));

    /**
     * This cherry sign copies CHERRY_PLANKS, this mod's entry, not the vanilla block that
     * CHERRY_PLANKS itself copies.
     */
    public static final RegistryObject<Block> CHERRY_SIGN = ModBlocks.BLOCKS.register("cherry_sign", () ->
            new ModSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.CHERRY_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), CHERRY));

    /**
     * Last sign entry. It shares the CHERRY type with CHERRY_SIGN.
     */
    public static final RegistryObject<Block> CHERRY_WALL_SIGN = ModBlocks.BLOCKS.register("cherry_wall_sign", () ->
            new ModWallSignBlock(BlockBehaviour.Properties.m_60926_(ModBlocks.CHERRY_PLANKS.get())
                    .m_60978_(1.0F).m_60955_().m_60910_(), CHERRY));




    /**
     * FrostMagmaBlock with the stone Material and SoundType, the m_60999_() call and the value
     * 12.0f given to m_60978_.
     */
    public static final RegistryObject<Block> FROST_MAGMA_BLOCK = registerBlock("frost_magma_block", () ->
            new FrostMagmaBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(12.0f).m_60918_(SoundType.f_56742_).m_60999_()), ModCreativeModeTabs.EXOTELCRAFT);

/////////////////  Bedlock - weirdMC ////////////////////////

    public static final RegistryObject<Block> ELEMENT_000  = registerBlock("element_000", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    /**
     * ELEMENT_000 through ELEMENT_118 are 119 entries with the same chain: single-argument
     * m_60939_, zero passed to m_60978_, and SoundType.f_56745_. All go to
     * BEDROCK_EDITION_BLOCKS_AND_ITEMS, so only the three-digit suffix of the name separates them.
     */
    public static final RegistryObject<Block> ELEMENT_001  = registerBlock("element_001", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_002  = registerBlock("element_002", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_003  = registerBlock("element_003", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_004  = registerBlock("element_004", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_005  = registerBlock("element_005", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_006  = registerBlock("element_006", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_007  = registerBlock("element_007", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_008  = registerBlock("element_008", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_009  = registerBlock("element_009", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_010  = registerBlock("element_010", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_011  = registerBlock("element_011", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_012  = registerBlock("element_012", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_013  = registerBlock("element_013", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_014  = registerBlock("element_014", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_015  = registerBlock("element_015", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_016  = registerBlock("element_016", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_017  = registerBlock("element_017", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_018  = registerBlock("element_018", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_019  = registerBlock("element_019", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_020  = registerBlock("element_020", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    /**
     * Same ElementBlock chain as the rest of the run. Editing one element's properties does not
     * affect the others, since each supplier builds its own chain.
     */
    public static final RegistryObject<Block> ELEMENT_021  = registerBlock("element_021", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_022  = registerBlock("element_022", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_023  = registerBlock("element_023", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_024  = registerBlock("element_024", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_025  = registerBlock("element_025", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_026  = registerBlock("element_026", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_027  = registerBlock("element_027", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_028  = registerBlock("element_028", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_029  = registerBlock("element_029", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_030  = registerBlock("element_030", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_031  = registerBlock("element_031", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_032  = registerBlock("element_032", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_033  = registerBlock("element_033", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_034  = registerBlock("element_034", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_035  = registerBlock("element_035", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_036  = registerBlock("element_036", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_037  = registerBlock("element_037", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_038  = registerBlock("element_038", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_039  = registerBlock("element_039", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_040  = registerBlock("element_040", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_041  = registerBlock("element_041", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_042  = registerBlock("element_042", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_043  = registerBlock("element_043", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_044  = registerBlock("element_044", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_045  = registerBlock("element_045", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_046  = registerBlock("element_046", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_047  = registerBlock("element_047", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_048  = registerBlock("element_048", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_049  = registerBlock("element_049", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_050  = registerBlock("element_050", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_051  = registerBlock("element_051", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_052  = registerBlock("element_052", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_053  = registerBlock("element_053", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_054  = registerBlock("element_054", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    /**
     * Still the shared element chain. The zero-padded suffix keeps each name three digits long.
     */
    public static final RegistryObject<Block> ELEMENT_055  = registerBlock("element_055", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_056  = registerBlock("element_056", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_057  = registerBlock("element_057", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_058  = registerBlock("element_058", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_059  = registerBlock("element_059", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_060  = registerBlock("element_060", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_061  = registerBlock("element_061", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_062  = registerBlock("element_062", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_063  = registerBlock("element_063", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_064  = registerBlock("element_064", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_065  = registerBlock("element_065", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_066  = registerBlock("element_066", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_067  = registerBlock("element_067", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_068  = registerBlock("element_068", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_069  = registerBlock("element_069", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_070  = registerBlock("element_070", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_071  = registerBlock("element_071", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_072  = registerBlock("element_072", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_073  = registerBlock("element_073", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_074  = registerBlock("element_074", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_075  = registerBlock("element_075", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_076  = registerBlock("element_076", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_077  = registerBlock("element_077", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_078  = registerBlock("element_078", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_079  = registerBlock("element_079", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_080  = registerBlock("element_080", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_081  = registerBlock("element_081", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_082  = registerBlock("element_082", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_083  = registerBlock("element_083", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_084  = registerBlock("element_084", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_085  = registerBlock("element_085", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_086  = registerBlock("element_086", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_087  = registerBlock("element_087", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_088  = registerBlock("element_088", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_089  = registerBlock("element_089", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_090  = registerBlock("element_090", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_091  = registerBlock("element_091", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_092  = registerBlock("element_092", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_093  = registerBlock("element_093", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_094  = registerBlock("element_094", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_095  = registerBlock("element_095", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_096  = registerBlock("element_096", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_097  = registerBlock("element_097", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_098  = registerBlock("element_098", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_099  = registerBlock("element_099", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_100  = registerBlock("element_100", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_101  = registerBlock("element_101", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_102  = registerBlock("element_102", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_103  = registerBlock("element_103", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_104  = registerBlock("element_104", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_105  = registerBlock("element_105", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_106  = registerBlock("element_106", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_107  = registerBlock("element_107", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_108  = registerBlock("element_108", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_109  = registerBlock("element_109", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_110  = registerBlock("element_110", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_111  = registerBlock("element_111", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_112  = registerBlock("element_112", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_113  = registerBlock("element_113", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_114  = registerBlock("element_114", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_115  = registerBlock("element_115", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_116  = registerBlock("element_116", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    public static final RegistryObject<Block> ELEMENT_117  = registerBlock("element_117", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);

    /**
     * Last of the element run. A further entry would need a new name such as element_119, because
     * the register rejects a second entry under a name it already holds.
     */
    public static final RegistryObject<Block> ELEMENT_118  = registerBlock("element_118", () ->
            new ElementBlock(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60978_(0.0F).m_60918_(SoundType.f_56745_)), ModCreativeModeTabs.BEDROCK_EDITION_BLOCKS_AND_ITEMS);


    ///////////////////////////// Niewidzialno ////////////////////////


    public static final RegistryObject<Block> DARK_WATER = ModBlocks.BLOCKS.register("dark_water",
            () -> new DarkWaterBlock());


    /**
     * Like DARK_WATER above, registered with a no-argument constructor and no BlockItem, so it can
     * only be placed by code, never from an inventory.
     */
    public static final RegistryObject<Block> CAVE_AIR_GREEN_BIOME = ModBlocks.BLOCKS.register("cave_air_green_biome",
            () -> new CaveAirGreenBiomeBlock());



    /////////////////// BLOCK + ITEM IN GIVEN TAB  ///////////////////////

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        // BLOCKS.register only stores the supplier and returns a RegistryObject that stays empty
        // until the block registry event runs. The same object is passed on to the item helper so
        // the item can reach the block later.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // The item uses the same name as the block, so the item id is identical to the block id
        // under the item register's namespace.
        registerBlockItem(name, toReturn, tab);
        // Returned so the caller's field keeps the typed handle. T is inferred from the field's
        // declared type, which is Block everywhere in this class.
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block, CreativeModeTab tab) {
        // block.get() is called inside the item supplier, so it runs only when the item is
        // constructed. Forge fills the block registry before the item registry, so the block entry
        // is already populated at that point; calling get() outside the lambda would fail during
        // class initialisation.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
    }


////////////////////  BLOCK + ITEM IN DEFAULT TAB  ///////////////////////

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // Same flow as the three-argument overload, except that the item goes to a fixed default
        // tab. BLUE_STONE_FURNACE_B reaches this overload because its tab is given to
        // ModFurnaceBlock instead.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        // Item placed in CreativeModeTab.f_40753_ regardless of the block, the only difference
        // from the overload that takes a tab.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
    }

    /**
     * Builds a per-state light function for m_60953_. Example: litBlockEmission(13) yields 13 for
     * a state whose boolean property BlockStateProperties.f_61443_ is true and 0 when it is false.
     * The block using it must declare that property in its state definition for the lookup to
     * work.
     */
    static private ToIntFunction<BlockState> litBlockEmission(int lightValue) {
        // The lambda captures lightValue, so each call to litBlockEmission returns an independent
        // function fixed to the value it was given.
        return (state) -> state.m_61143_(BlockStateProperties.f_61443_) ? lightValue : 0;
    }

    /**
     * Four-argument predicate that returns true for any state, position and entity type, matching
     * the shape of the never overload below so either could be passed to m_60922_.
     */
    private static Boolean always(BlockState state, BlockGetter world, BlockPos pos, EntityType<?> entityType) {
        return true;
    }

    /**
     * Four-argument form, selected for m_60922_ calls such as the trapdoors'. It returns false for
     * every entity type, null included.
     */
    private static Boolean never(BlockState state, BlockGetter world, BlockPos pos, EntityType<?> entityType) {
        return false;
    }

    /**
     * Three-argument overload, selected where the target interface takes state, getter and
     * position, as in the leaves' m_60960_ and m_60971_ calls. It shares its name with the Boolean
     * version above; only the parameter count tells the two apart.
     */
    private static boolean never(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return false;
    }

    /**
     * True only when the entity type is EntityType.f_20505_ or EntityType.f_20508_. The reference
     * comparison works because each of those fields is a single shared constant instance. Any
     * other type, or null, gives false. Used only by the three custom leaves, not CHERRY_LEAVES.
     */
    private static Boolean ocelotOrParrot(BlockState state, BlockGetter world, BlockPos pos, EntityType<?> entityType) {
        return (entityType == EntityType.f_20505_ || entityType == EntityType.f_20508_);
    }

}
