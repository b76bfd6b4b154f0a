/*
 * Mod entry point that ties registration, setup and runtime handlers together. The constructor
 * hooks the setup methods onto the mod event bus, attaches every deferred register there, and
 * registers the instance on the Forge bus so its instance handlers receive game events. Common
 * setup, deferred through enqueueWork, fills vanilla lookup tables such as the AxeItem,
 * ShovelItem, composter and flower pot entries. Client setup binds a render layer, renderers and a
 * menu screen. A static queue lets any code run a Runnable a set number of server ticks later. Two
 * interaction handlers turn squids and glow squids into bucket items.
 */
package net.dorrotix.better_minecraft;

import com.google.common.collect.Maps;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.block.entity.ModTileEntities;
import net.dorrotix.better_minecraft.client.ModMenus;
import net.dorrotix.better_minecraft.client.gui.screens.LabTableScreen;
import net.dorrotix.better_minecraft.entity.ModEntities;
import net.dorrotix.better_minecraft.fluid.ModFluids;
import net.dorrotix.better_minecraft.item.ModItems;
import net.dorrotix.better_minecraft.particles.ModParticleTYpes;
import net.dorrotix.better_minecraft.poi.PoisAndProfessions;
import net.dorrotix.better_minecraft.recipes.ModRecipes;
import net.dorrotix.better_minecraft.world.ModSounds;
import net.dorrotix.better_minecraft.world.biome.ModBiomes;
import net.dorrotix.better_minecraft.world.dimension.Exotel;
import net.dorrotix.better_minecraft.world.gen.Modfeatures;
import net.dorrotix.better_minecraft.zaklecia.ModEnchantments;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("better_minecraft")
@Mod.EventBusSubscriber
public class ExotelcraftMod {

	public static final String MOD_ID = "better_minecraft";
	/**
	 * The no-argument getLogger names the logger after the calling class, ExotelcraftMod.
	 */
	public static final Logger LOGGER = LogManager.getLogger();

	@Nullable
	private BlockPattern copperGolemBase;
	@Nullable
	private BlockPattern copperGolemFull;

	/**
	 * Runs once when the mod is constructed, before any of the setup events it registers for.
	 */
	@SuppressWarnings("deprecation")
	public ExotelcraftMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		bus.addListener(this::setup);
		bus.addListener(this::doClientStuff);
		bus.addListener(this::registerEntityRenderers);
		// Each deferred register is attached to the mod bus during construction, so its entries
		// exist by the time the registry events fire and the later get() calls succeed.
		ModBlocks.BLOCKS.register(bus);
		ModItems.ITEMS.register(bus);
		ModTileEntities.TILE_ENTITIES.register(bus);
		ModEntities.ENTITIES.register(bus);
		ModSounds.SOUNDS.register(bus);
		ModFluids.FLUIDS.register(bus);
		ModFluids.FLUID_TYPES.register(bus);
		Modfeatures.FEATURES.register(bus);
		PoisAndProfessions.VILLAGER_PROFESSIONS.register(bus);
		PoisAndProfessions.POINT_OF_INTEREST_TYPES.register(bus);
		ModRecipes.SERIALIZERS.register(bus);
		ModParticleTYpes.REGISTRY.register(bus);
		ModEnchantments.ENCHANTMENTS.register(bus);

		// Called directly here, not inside enqueueWork, so these run on the construction thread
		// before any setup event.
		WoodType.m_61844_(ModBlocks.BLOGRE);
		WoodType.m_61844_(ModBlocks.REDIGRE);
		WoodType.m_61844_(ModBlocks.FLONRE);
		WoodType.m_61844_(ModBlocks.CHERRY);
		WoodType.m_61844_(ModBlocks.FIRSUN);

		// Registering the instance wires the non-static @SubscribeEvent methods (tick and both
		// squid handlers) to the game bus; the static blockToolInteractions reaches it through
		// @Mod.EventBusSubscriber instead.
		MinecraftForge.EVENT_BUS.register(this);

	}

	/**
	 * Builds better_minecraft:<key> with key unchanged; unlike prefix it does no lowercasing, so
	 * key must already be a valid lowercase path or the ResourceLocation constructor throws.
	 */
	public static ResourceLocation locate(String key) {
		return new ResourceLocation(MOD_ID, key);
	}

	/**
	 * Pending server work: each entry pairs an action with its remaining tick count, which tick
	 * decrements in place. A ConcurrentLinkedQueue lets entries be added from any thread, even
	 * from inside a running action, while tick is traversing it.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Runs action at the END phase of the tick-th server tick from now, e.g. tick 2 becomes 1
	 * after the first END phase and 0 after the second, when it runs. tick must be at least 1: 0
	 * or less is decremented past zero, never equals 0, and so never runs or leaves the queue.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each server tick decrements every entry exactly once.
		if (event.phase == TickEvent.Phase.END) {
			// Due entries are gathered first and run only after the traversal, so work queued by a
			// running action is not in this batch and is first decremented on the next tick.
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() == 0)
					actions.add(work);
			});
			actions.forEach(e -> e.getKey().run());
			// Removal follows the runs; SimpleEntry equality compares both action and count, so
			// removeAll drops these due entries by value.
			workQueue.removeAll(actions);
		}
	}

	/**
	 * The body is deferred with enqueueWork so it runs on the main thread after the parallel setup
	 * stage, in the order written: dimension, trades, biomes, spawn placements, tool maps,
	 * composter entries, flower pots, then POIs. Each stage logs once it finishes, so the last log
	 * line shows how far setup got.
	 */
	private void setup(final FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			Exotel.init();
			LOGGER.info("Registered Exotel Dimension Stuff");

			PoisAndProfessions.fillTradeData();
			LOGGER.info("Filled Exotelcraft Villagers Data");

			ModBiomes.toDictionary();
			LOGGER.info("Registered Exotelcraft ModBiomes.toDictionary()");

			ModEntities.spawnPlacements();
			LOGGER.info("Registered Exotelcraft Entities spawn placements");

			// AxeItem.f_150683_ is replaced by a HashMap copy of itself, keeping every existing
			// entry, and the puts below write into that copy; each pairs a ModBlocks log or wood
			// block with its stripped counterpart.
			AxeItem.f_150683_ = Maps.newHashMap(AxeItem.f_150683_);
			AxeItem.f_150683_.put(ModBlocks.BLOGRE_LOG.get(), ModBlocks.STRIPPED_BLOGRE_LOG.get());
			AxeItem.f_150683_.put(ModBlocks.BLOGRE_WOOD.get(), ModBlocks.STRIPPED_BLOGRE_WOOD.get());

			AxeItem.f_150683_.put(ModBlocks.REDIGRE_LOG.get(), ModBlocks.STRIPPED_REDIGRE_LOG.get());
			AxeItem.f_150683_.put(ModBlocks.REDIGRE_WOOD.get(), ModBlocks.STRIPPED_REDIGRE_WOOD.get());

			AxeItem.f_150683_.put(ModBlocks.FLONRE_LOG.get(), ModBlocks.STRIPPED_FLONRE_LOG.get());
			AxeItem.f_150683_.put(ModBlocks.FLONRE_WOOD.get(), ModBlocks.STRIPPED_FLONRE_WOOD.get());

			AxeItem.f_150683_.put(ModBlocks.CHERRY_LOG.get(), ModBlocks.STRIPPED_CHERRY_LOG.get());
			AxeItem.f_150683_.put(ModBlocks.CHERRY_WOOD.get(), ModBlocks.STRIPPED_CHERRY_WOOD.get());

			AxeItem.f_150683_.put(ModBlocks.FIRSUN_LOG.get(), ModBlocks.STRIPPED_FIRSUN_LOG.get());
			AxeItem.f_150683_.put(ModBlocks.FIRSUN_WOOD.get(), ModBlocks.STRIPPED_FIRSUN_WOOD.get());
			LOGGER.info("Registered Exotelcraft Stripped Wood Functions");

			// Four ground blocks go straight into ShovelItem.f_43110_, each keyed to the same
			// m_49966_ state of EXOTEL_DIRT_PATH.
			ShovelItem.f_43110_.put(ModBlocks.EXOTEL_DIRT.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
			ShovelItem.f_43110_.put(ModBlocks.EXOTEL_GRASS_BLUE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
			ShovelItem.f_43110_.put(ModBlocks.EXOTEL_GRASS_ORANGE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());
			ShovelItem.f_43110_.put(ModBlocks.EXOTEL_GRASS_PURPLE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().m_49966_());

			LOGGER.info("Registered Exotelcraft Patchable blocks");

			// Every plant, sapling and leaf block below goes through ComposterBlock.m_51920_ with
			// the same 0.3F value. After this list, Blocks.f_50276_ is cast to FlowerPotBlock and
			// Forge's addPlant links each plant id to its potted ModBlocks entry.
			ComposterBlock.m_51920_(0.3F, ModBlocks.SHADOW_CACTUS.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.BLOGRE_GRASS.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.TALL_REDIGRE_GRASS.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.ORANGE_GRASS.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.ALFA_ROSE.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.ORANHROOM.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.ORANHROOM_ROOTS_FLOOR.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.ORANHROOM_ROOTS_HANGING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.GREEN_MUSHROOM.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.GREEN_ROOTS.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.GREEN_ROOTS_HANGING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.FLONRE_PLANT.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.FLONRE_GRASS.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.EXOTEL_SEAGRASS.get());

			ComposterBlock.m_51920_(0.3F, ModBlocks.BLOGRE_SAPLING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.BLOGRE_LEAVES.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.REDIGRE_SAPLING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.REDIGRE_LEAVES.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.FLONRE_SAPLING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.FLONRE_LEAVES.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.CHERRY_SAPLING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.CHERRY_LEAVES.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.FIRSUN_SAPLING.get());
			ComposterBlock.m_51920_(0.3F, ModBlocks.FIRSUN_LEAVES.get());

			((FlowerPotBlock) Blocks.f_50276_).addPlant(ModBlocks.ALFA_ROSE.getId(), ModBlocks.POTTED_ALPHA_ROSE);
			((FlowerPotBlock) Blocks.f_50276_).addPlant(ModBlocks.BLOGRE_SAPLING.getId(), ModBlocks.POTTED_BLOGRE_SAPLING);
			((FlowerPotBlock) Blocks.f_50276_).addPlant(ModBlocks.REDIGRE_SAPLING.getId(), ModBlocks.POTTED_REDIGRE_SAPLING);
			((FlowerPotBlock) Blocks.f_50276_).addPlant(ModBlocks.FLONRE_SAPLING.getId(), ModBlocks.POTTED_FLONRE_SAPLING);
			((FlowerPotBlock) Blocks.f_50276_).addPlant(ModBlocks.CHERRY_SAPLING.getId(), ModBlocks.POTTED_CHERRY_SAPLING);
			((FlowerPotBlock) Blocks.f_50276_).addPlant(ModBlocks.FIRSUN_SAPLING.getId(), ModBlocks.POTTED_FIRSUN_SAPLING);
			LOGGER.info("Registered Exotelcraft other stuff");

			PoisAndProfessions.registerPOIs();
			LOGGER.info("Registered Exotelcraft Villagers Poi's");
		});

	}

	/**
	 * Only the tile entity renderer registration is deferred with enqueueWork; the render layer
	 * and the MenuScreens.m_96206_ binding of LAB_TABLE run directly on the setup event's thread.
	 */
	private void doClientStuff(final FMLClientSetupEvent event) {
		ItemBlockRenderTypes.setRenderLayer(ModFluids.DARK_WATER.get(), RenderType.m_110466_());
		event.enqueueWork(ModTileEntities::registerTileEntityRenders);
		MenuScreens.m_96206_(ModMenus.LAB_TABLE, LabTableScreen::new);
	}

	/**
	 * Added to the mod bus in the constructor, where this event is delivered; both ModTileEntities
	 * sign types get the vanilla sign renderer constructors.
	 */
	@SubscribeEvent
	public void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(ModTileEntities.SIGN.get(), SignRenderer::new);
		event.registerBlockEntityRenderer(ModTileEntities.HANGING_SIGN.get(), HangingSignRenderer::new);
	}

	@SubscribeEvent
	public static void blockToolInteractions(BlockEvent.BlockToolModificationEvent event) {
		ToolAction action = event.getToolAction();
		BlockState state = event.getState();
		UseOnContext context = event.getContext();

		// All must hold: not simulated, action HOE_TILL, clicked face not DOWN, the state at
		// context.m_8083_().m_7494_() passes m_60795_, and the target is Exotel dirt, one of the
		// three Exotel grasses or the Exotel path. E.g. hoeing Exotel dirt from its top face
		// yields EXOTEL_FARMLAND's m_49966_ state; any other case leaves the final state
		// untouched.
		if (!event.isSimulated() && action == ToolActions.HOE_TILL && context.m_43719_() != Direction.DOWN && context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_60795_() && (state.m_60713_(ModBlocks.EXOTEL_DIRT.get()) || state.m_60713_(ModBlocks.EXOTEL_GRASS_BLUE.get()) || state.m_60713_(ModBlocks.EXOTEL_GRASS_ORANGE.get()) || state.m_60713_(ModBlocks.EXOTEL_GRASS_PURPLE.get()) || state.m_60713_(ModBlocks.EXOTEL_DIRT_PATH.get()))) {
			event.setFinalState(ModBlocks.EXOTEL_FARMLAND.get().m_49966_());
		}
	}

	/**
	 * Handles a player clicking an entity of type EntityType.f_20480_ that passes m_6084_, looking
	 * for Items.f_42447_ in the player's hands, main hand first.
	 */
	@SubscribeEvent
	public void SquidInterract(PlayerInteractEvent.EntityInteract event) {
		if (event.getTarget() != null && event.getTarget().m_6095_() == EntityType.f_20480_) {
			Squid entity = (Squid) event.getTarget();
			if (entity.m_6084_()) {
				Player player = event.getEntity();
				InteractionHand hand = InteractionHand.MAIN_HAND;
				ItemStack stack = player.m_21205_();

				// Falls back to the off hand only when the main hand is empty or holds another
				// item; if neither hand has it, the check below fails and the event passes through
				// unchanged.
				if (stack.m_41619_() || stack.m_41720_() != Items.f_42447_) {
					hand = InteractionHand.OFF_HAND;
					stack = player.m_21206_();
				}

				if (!stack.m_41619_() && stack.m_41720_() == Items.f_42447_) {
					// Inventory changes and the squid's removal happen only when f_46443_ is
					// false; otherwise only m_6674_ is called for the hand.
					if (!event.getLevel().f_46443_) {
						ItemStack outStack = new ItemStack(ModItems.SQUID_BUCKET.get());

						// A single held item is swapped for the bucket in that hand. For a larger
						// stack, e.g. 3, one is taken off leaving 2, and the bucket goes to
						// m_36054_, or to m_36176_ when that returns false.
						if (stack.m_41613_() == 1) {
							player.m_21008_(hand, outStack);
						} else {
							stack.m_41774_(1);
							if (stack.m_41613_() == 0) {
								player.m_21008_(hand, outStack);
							} else {
								if (!player.m_150109_().m_36054_(outStack)) {
									player.m_36176_(outStack, false);
								}
							}
						}
						// The squid is removed only after the player has been given the bucket.
						event.getTarget().m_146870_();
					} else {
						player.m_6674_(hand);
					}
					// Cancelling with SUCCESS on both sides keeps the vanilla entity interaction
					// and any later handlers that skip cancelled events from also acting on this
					// click.
					event.setCanceled(true);
					event.setCancellationResult(InteractionResult.SUCCESS);
				}
			}
		}
	}

	/**
	 * Same flow as SquidInterract for targets of type EntityType.f_147034_, yielding
	 * GLOW_SQUID_BUCKET; both listen to the same event, and each acts only on its own type, so a
	 * change to one handler's flow usually needs the same change in the other.
	 */
	@SubscribeEvent
	public void GlowSquidInterract(PlayerInteractEvent.EntityInteract event) {
		if (event.getTarget() != null && event.getTarget().m_6095_() == EntityType.f_147034_) {
			GlowSquid entity = (GlowSquid) event.getTarget();
			if (entity.m_6084_()) {
				Player player = event.getEntity();
				InteractionHand hand = InteractionHand.MAIN_HAND;
				ItemStack stack = player.m_21205_();

				if (stack.m_41619_() || stack.m_41720_() != Items.f_42447_) {
					hand = InteractionHand.OFF_HAND;
					stack = player.m_21206_();
				}

				if (!stack.m_41619_() && stack.m_41720_() == Items.f_42447_) {
					if (!event.getLevel().f_46443_) {
						ItemStack outStack = new ItemStack(ModItems.GLOW_SQUID_BUCKET.get());

						if (stack.m_41613_() == 1) {
							player.m_21008_(hand, outStack);
						} else {
							stack.m_41774_(1);
							if (stack.m_41613_() == 0) {
								player.m_21008_(hand, outStack);
							} else {
								if (!player.m_150109_().m_36054_(outStack)) {
									player.m_36176_(outStack, false);
								}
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
	 * Like locate but lowercases name with Locale.ROOT, so "Blue_Leaf" becomes
	 * better_minecraft:blue_leaf whatever the default locale, even one where "I" lowercases to a
	 * dotless i.
	 */
	public static ResourceLocation prefix(String name) {
		return new ResourceLocation(MOD_ID, name.toLowerCase(Locale.ROOT));
	}

}
