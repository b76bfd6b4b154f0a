/*
 * Starts the better_minecraft mod. The constructor adds two lifecycle listeners to the mod event
 * bus, gives every content registry that bus, and registers this instance on the Forge game bus.
 * Common setup queues one block of work that calls setup methods on VillagerInit, ModBiomes and
 * ModEntities, then adds the mod's blocks to static tables in AxeItem, ShovelItem, HoeItem and
 * WorldCarver. Client setup assigns render layers and queues block entity renderer registration.
 * Two game-event handlers give the player a squid or glow squid bucket item when the player
 * interacts with the matching entity while holding Items.f_42447_.
 */
package net.dorrotix.betterminecraft;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import javax.annotation.Nullable;

import net.dorrotix.betterminecraft.Villager.VillagerInit;
import net.dorrotix.betterminecraft.block.ModBlocks;
import net.dorrotix.betterminecraft.block.entity.ModTileEntities;
import net.dorrotix.betterminecraft.entity.ModEntities;
import net.dorrotix.betterminecraft.fluid.ModFluids;
import net.dorrotix.betterminecraft.item.ModItems;
import net.dorrotix.betterminecraft.world.ModSounds;
import net.dorrotix.betterminecraft.world.biome.ModBiomes;
import net.dorrotix.betterminecraft.world.dimension.exotel;
import net.dorrotix.betterminecraft.world.gen.ModOreGeneration;
import net.dorrotix.betterminecraft.world.gen.Modfeatures;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
@Mod("better_minecraft")
public class BetterMinecraftMod
{
    public static final String MOD_ID = "better_minecraft";
    /**
     * getLogger() with no argument names the logger after this class. Setup logs one info line
     * after each step, so the last line logged shows how far the queued work got before any
     * failure.
     */
    public static final Logger LOGGER = LogManager.getLogger();
    @Nullable
    private BlockPattern copperGolemBase;
    @Nullable
    private BlockPattern copperGolemFull;


    public BetterMinecraftMod()
    {
        // The two setup events arrive on the mod bus, not on MinecraftForge.EVENT_BUS, so the
        // listeners and the registries are attached here.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        bus.addListener(this::setup);
        bus.addListener(this::doClientStuff);

        // Each registry gets the bus in the constructor, so its entries exist before common setup,
        // where the .get() calls read them.
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModTileEntities.TILE_ENTITIES.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModOreGeneration.REGISTRY.register(bus);
        ModFluids.REGISTRY.register(bus);
        Modfeatures.FEATURES.register(bus);
        VillagerInit.VILLAGER_PROFESSIONS.register(bus);
        VillagerInit.POINT_OF_INTEREST_TYPES.register(bus);
        WoodType.m_61844_(ModBlocks.BLOGRE);
        WoodType.m_61844_(ModBlocks.REDIGRE);
        WoodType.m_61844_(ModBlocks.FLONRE);
        WoodType.m_61844_(ModBlocks.CHERRY);
        // Registering the instance rather than the class is what lets the non-static
        // @SubscribeEvent methods SquidInterract and GlowSquidInterract receive game events;
        // without this line neither handler runs.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Everything runs inside enqueueWork, which defers the lambda to Forge's main-thread queue
     * instead of the parallel dispatch thread. The lambda writes shared static maps and sets, so
     * it has to run there.
     */
    private void setup(final FMLCommonSetupEvent event)
    {

        event.enqueueWork(() -> {

            exotel.registerDimensionStuff();
            LOGGER.info("Registered Exotel Dimension Stuff");

            VillagerInit.fillTradeData();
            LOGGER.info("Filled Exotelcraft Villagers Data");

            ModBiomes.toDictionary();
            LOGGER.info("Registered Exotelcraft ModBiomes.toDictionary()");

            ModEntities.spawnPlacements();
            LOGGER.info("Registered Exotelcraft Entities spawn placements");

            // Maps.newHashMap copies the current entries into a new HashMap and the field is
            // repointed to it. The puts below then go into a HashMap, and every entry that was
            // there before is kept.
            AxeItem.f_150683_ = Maps.newHashMap(AxeItem.f_150683_);
            // Each log and each wood block maps to its stripped counterpart. Four woods times two
            // blocks gives eight entries, and a key that is already present has its value
            // replaced.
            AxeItem.f_150683_.put(ModBlocks.BLOGRE_LOG.get(), ModBlocks.STRIPPED_BLOGRE_LOG.get());
            AxeItem.f_150683_.put(ModBlocks.BLOGRE_WOOD.get(), ModBlocks.STRIPPED_BLOGRE_WOOD.get());

            AxeItem.f_150683_.put(ModBlocks.REDIGRE_LOG.get(), ModBlocks.STRIPPED_REDIGRE_LOG.get());
            AxeItem.f_150683_.put(ModBlocks.REDIGRE_WOOD.get(), ModBlocks.STRIPPED_REDIGRE_WOOD.get());

            AxeItem.f_150683_.put(ModBlocks.FLONRE_LOG.get(), ModBlocks.STRIPPED_FLONRE_LOG.get());
            AxeItem.f_150683_.put(ModBlocks.FLONRE_WOOD.get(), ModBlocks.STRIPPED_FLONRE_WOOD.get());

            AxeItem.f_150683_.put(ModBlocks.CHERRY_LOG.get(), ModBlocks.STRIPPED_CHERRY_LOG.get());
            AxeItem.f_150683_.put(ModBlocks.CHERRY_WOOD.get(), ModBlocks.STRIPPED_CHERRY_WOOD.get());
            LOGGER.info("Registered Exotelcraft Stripped Wood Functions");

            // The dirt and the three coloured grasses all map to one value, EXOTEL_DIRT_PATH's
            // m_49966_().
            ShovelItem.f_43110_.put(ModBlocks.EXOTEL_DIRT.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
            ShovelItem.f_43110_.put(ModBlocks.EXOTEL_GRASS_BLUE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
            ShovelItem.f_43110_.put(ModBlocks.EXOTEL_GRASS_ORANGE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
            ShovelItem.f_43110_.put(ModBlocks.EXOTEL_GRASS_PURPLE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
            LOGGER.info("Registered Exotelcraft Patchable blocks");

            // Five keys share one shape of value: the dirt, the three grasses and the dirt path
            // itself. Each value is a Pair whose first element is HoeItem::m_150856_ and whose
            // second is HoeItem.m_150858_ applied to the farmland's m_49966_(). m_150858_ is
            // called once per line.
            HoeItem.f_41332_.put(ModBlocks.EXOTEL_DIRT.get(), Pair.of(HoeItem::m_150856_, HoeItem.m_150858_(ModBlocks.EXOTEL_FARMLAND.get().m_49966_())));
            HoeItem.f_41332_.put(ModBlocks.EXOTEL_GRASS_BLUE.get(), Pair.of(HoeItem::m_150856_, HoeItem.m_150858_(ModBlocks.EXOTEL_FARMLAND.get().m_49966_())));
            HoeItem.f_41332_.put(ModBlocks.EXOTEL_GRASS_ORANGE.get(), Pair.of(HoeItem::m_150856_, HoeItem.m_150858_(ModBlocks.EXOTEL_FARMLAND.get().m_49966_())));
            HoeItem.f_41332_.put(ModBlocks.EXOTEL_GRASS_PURPLE.get(), Pair.of(HoeItem::m_150856_, HoeItem.m_150858_(ModBlocks.EXOTEL_FARMLAND.get().m_49966_())));
            HoeItem.f_41332_.put(ModBlocks.EXOTEL_DIRT_PATH.get(), Pair.of(HoeItem::m_150856_, HoeItem.m_150858_(ModBlocks.EXOTEL_FARMLAND.get().m_49966_())));
            LOGGER.info("Registered Exotelcraft Farmland blocks");

            // Let the cave and canyon carvers cut through the Exotel blocks
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.BLUE_STONE.get()).build();
            // This line and the one above each read a carver's current f_64983_, copy it into an
            // ImmutableSet.Builder, add one block and store the built set back. After each
            // assignment the field holds an immutable set, so every addition rebuilds it. Each
            // rebuild starts from the latest value, so additions accumulate: nine blocks across
            // eighteen statements, one per carver per block. A set of N blocks that holds none of
            // them ends with N + 9. The builder drops duplicates, so running this again adds
            // nothing new.
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.BLUE_STONE.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.EXOTEL_DIRT.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.EXOTEL_DIRT.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.SHADOW_SANDSTONE.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.SHADOW_SANDSTONE.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.SHADOW_SAND.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.SHADOW_SAND.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.EXOTEL_GRASS_BLUE.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.EXOTEL_GRASS_BLUE.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.EXOTEL_GRASS_ORANGE.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.EXOTEL_GRASS_ORANGE.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.ALFA_GRASS_BLOCK.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.ALFA_GRASS_BLOCK.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.EXOTEL_GRASS_PURPLE.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.EXOTEL_GRASS_PURPLE.get()).build();
            WorldCarver.f_64974_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64974_.f_64983_).add(ModBlocks.FROST_MAGMA_BLOCK.get()).build();
            WorldCarver.f_64976_.f_64983_ = new ImmutableSet.Builder().addAll(WorldCarver.f_64976_.f_64983_).add(ModBlocks.FROST_MAGMA_BLOCK.get()).build();
            LOGGER.info("Registered Exotelcraft other stuff");

            VillagerInit.registerPOIs();
            LOGGER.info("Registered Exotelcraft Villagers Poi's");
        });


    }

    /**
     * Runs only on the client, because FMLClientSetupEvent is a client-side lifecycle event. The
     * setRenderLayer calls run directly in the listener, while renderer registration is queued
     * with enqueueWork.
     */
    private void doClientStuff(final FMLClientSetupEvent event)
    {
        // The leaves, saplings, doors, trapdoors and ladders of all four woods share
        // RenderType.m_110463_(), as do the plants, statues, cactus, seagrass, roots and solar
        // panel below.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_LEAVES.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_SAPLING.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_DOORS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_TRAPDOOR.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_LADDER.get(), RenderType.m_110463_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDIGRE_LEAVES.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDIGRE_SAPLING.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDIGRE_DOORS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDIGRE_TRAPDOOR.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDIGRE_LADDER.get(), RenderType.m_110463_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_LEAVES.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_SAPLING.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_DOORS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_TRAPDOOR.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_LADDER.get(), RenderType.m_110463_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHERRY_LEAVES.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHERRY_SAPLING.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHERRY_DOORS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHERRY_TRAPDOOR.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHERRY_LADDER.get(), RenderType.m_110463_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_GRASS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOGRE_FLOWER.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.TALL_REDIGRE_GRASS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ORANGE_GRASS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ALFA_ROSE.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ORANHROOM.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GREEN_MUSHROOM.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_PLANT.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLONRE_GRASS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PIGLIN_STATUE.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BROKEN_PIGLIN_STATUE.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SHADOW_CACTUS.get(), RenderType.m_110463_());


        // The portal, DARK_WATER and CAVE_AIR_GREEN_BIOME take RenderType.m_110466_() instead of
        // m_110463_().
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.EXOTEL_PORTAL.get(), RenderType.m_110466_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.DARK_WATER.get(), RenderType.m_110466_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.EXOTEL_SEAGRASS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.EXOTEL_TALL_SEAGRASS.get(), RenderType.m_110463_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ORANHROOM_ROOTS_FLOOR.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ORANHROOM_ROOTS_HANGING.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GREEN_ROOTS.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GREEN_ROOTS_HANGING.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CAVE_AIR_GREEN_BIOME.get(), RenderType.m_110466_());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SOLAR_PANEL.get(), RenderType.m_110463_());



        // The sign block entity type gets the SignRenderer constructor through
        // BlockEntityRenderers.m_173590_. The rest are left to
        // ModTileEntities.registerTileEntityRenders, and both run inside the queued work.
        event.enqueueWork(() -> {
            BlockEntityRenderers.m_173590_(ModTileEntities.SIGN.get(), SignRenderer::new);
            ModTileEntities.registerTileEntityRenders();
        });
    }

    /**
     * Receives every entity interaction on the Forge bus, but acts only when the target's
     * m_6095_() is EntityType.f_20480_ and m_6084_() is true. The && makes sure the cast to Squid
     * is reached only after the type check passes. GlowSquidInterract repeats this body with
     * EntityType.f_147034_, GlowSquid and GLOW_SQUID_BUCKET; the two differ only in those names.
     */
    @SubscribeEvent
    public void SquidInterract(PlayerInteractEvent.EntityInteract event) {
        if(event.getTarget() != null) {
            if (event.getTarget().m_6095_() == EntityType.f_20480_ && ((Squid) event.getTarget()).m_6084_()) {
                Player player = event.getPlayer();
                // The main hand is tried first, so when both hands hold Items.f_42447_ the main
                // hand is the one used.
                InteractionHand hand = InteractionHand.MAIN_HAND;
                ItemStack item = player.m_21205_();
                // Fall back to the off hand when the main hand holds no water bucket
                if (item.m_41619_() || !(item.m_41720_() == Items.f_42447_)) {
                    item = player.m_21206_();
                    hand = InteractionHand.OFF_HAND;
                }
                // The chosen stack is checked again after the fallback. When neither hand holds
                // Items.f_42447_, the method returns and the event stays uncancelled.
                if (!item.m_41619_() && item.m_41720_() == Items.f_42447_) {
                    // The bucket swap and the call on the target happen only when the world's
                    // f_46443_ is false. When it is true, only m_6674_ runs for the chosen hand.
                    // The event is cancelled in both cases.
                    if (!event.getWorld().f_46443_) {
                        final ItemStack stack = new ItemStack(ModItems.SQUID_BUCKET.get());
                        // A held count of 1 is replaced outright by the new stack. Otherwise
                        // m_41774_(1) runs and the count is read again. If it is now 0, the held
                        // stack is replaced too. Any other count leaves the held stack in place
                        // and offers the bucket to m_150109_().m_36054_, calling m_36176_(stack,
                        // false) only when that returns false.
                        if (item.m_41613_() == 1) {
                            player.m_21008_(hand, stack);
                        } else {
                            item.m_41774_(1);
                            if (item.m_41613_() == 0) {
                                player.m_21008_(hand, stack);
                            } else if (!player.m_150109_().m_36054_(stack)) {
                                player.m_36176_(stack, false);
                            }
                        }
                        // m_146870_ is called on the target only on this branch, after the
                        // player's items are settled.
                        event.getTarget().m_146870_();
                    } else {
                        player.m_6674_(hand);
                    }
                    // For EntityInteract, cancelling with InteractionResult.SUCCESS reports the
                    // click as handled, so the game's own entity interaction does not run for it.
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }
            }
        }
    }

    /**
     * Same flow as SquidInterract, keyed on EntityType.f_147034_ and cast to GlowSquid; it hands
     * out GLOW_SQUID_BUCKET instead.
     */
    @SubscribeEvent
    public void GlowSquidInterract(PlayerInteractEvent.EntityInteract event) {
        if(event.getTarget() != null) {
            if (event.getTarget().m_6095_() == EntityType.f_147034_ && ((GlowSquid) event.getTarget()).m_6084_()) {
                Player player = event.getPlayer();
                InteractionHand hand = InteractionHand.MAIN_HAND;
                ItemStack item = player.m_21205_();
                if (item.m_41619_() || !(item.m_41720_() == Items.f_42447_)) {
                    item = player.m_21206_();
                    hand = InteractionHand.OFF_HAND;
                }
                if (!item.m_41619_() && item.m_41720_() == Items.f_42447_) {
                    if (!event.getWorld().f_46443_) {
                        final ItemStack stack = new ItemStack(ModItems.GLOW_SQUID_BUCKET.get());
                        if (item.m_41613_() == 1) {
                            player.m_21008_(hand, stack);
                        } else {
                            item.m_41774_(1);
                            if (item.m_41613_() == 0) {
                                player.m_21008_(hand, stack);
                            } else if (!player.m_150109_().m_36054_(stack)) {
                                player.m_36176_(stack, false);
                            }
                        }
                        event.getTarget().m_146870_();
                    } else {
                        player.m_6674_(hand);
                    }
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }
            }
        }
    }

    /**
     * Builds an id in this mod's namespace; for example, locate("sign") yields
     * better_minecraft:sign.
     */
    public static ResourceLocation locate(String name) {
        return new ResourceLocation(MOD_ID, name);
    }
}
