/*
 * Builds a lookup that maps vanilla items and blocks to ExoEntityFactory setups and keeps it in
 * the constant builtRegistry. Small reusable Chainable steps each add components, a behaviour or a
 * category to an ExoEntityFactory.Builder. They combine into larger chains and into four shared
 * recipes. buildRegistry registers each item or block against either a builder seeded from one of
 * those recipes or a fresh builder. It then adds per-entry components, linked block pairs and
 * torch triggers, and builds the result. Interface fields initialise in textual order, so every
 * chain and recipe must be declared above any field that reads it, with builtRegistry last.
 * hasTransformState supplies the run-time test used by the shovel, axe and hoe entries.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.core.Holder;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlockTransformers;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * Acts only as a holder: every field here is implicitly public, static and final and is set once
 * when the interface is first initialised. The two private static helpers can only be called from
 * code inside this interface, which here means from buildRegistry.
 */
public interface ItemInteractions {

    /**
     * The common opening step for most factories. It adds two component matchers, one on
     * STATE_DATA and one on EVENT_DATA, then the slot-fill and proximity-push factories, in that
     * order. playerChain, stackCountChain and toolChain all run it first, and the furnace-type
     * block entries use it on its own.
     */
    Chainable baseChain = comp -> comp
            .addComponent(LootConditions.matchComponent(DataComponentTypes.STATE_DATA, CarriedBlockEntity.CONTROL_ATTACHMENT))
            .addComponent(LootConditions.matchComponent(DataComponentTypes.EVENT_DATA, CarriedBlockEntity.ATTACK_TARGET_ATTACHMENT))
            .addComponent(SlotFillBehavior.FACTORY)
            .addComponent(ProximityPushGoal.FACTORY);

    /**
     * The closing step of playerChain and stackCountChain, adding the two PositionedBehavior
     * factories last. toolChain does not include it, so tool factories get neither of these
     * factories.
     */
    Chainable tailChain = comp -> comp
            .addComponent(PositionedBehavior.nearestTargetFactory)
            .addComponent(PositionedBehavior.returnToAnchorFactory);

    /**
     * Adds the LAVA and FIRE block predicates. heldChain, tagChain, containerChain and toolChain
     * each run it after their other components.
     */
    Chainable blockChain = comp -> comp
            .addComponent(BlockPredicatesHelper.LAVA)
            .addComponent(BlockPredicatesHelper.FIRE);

    /**
     * Adds the single chase-and-strike component. It sits between baseChain and tailChain in
     * playerChain and follows baseChain in toolChain.
     */
    Chainable entityChain = comp -> comp
            .addComponent(ChaseAndStrikeBehavior.TYPE);

    /**
     * then() captures the current values of baseChain, entityChain and tailChain when this line
     * runs, so all three must be declared above it, or null would be captured. Applying the result
     * makes seven addComponent calls: four from baseChain, one from entityChain, then two from
     * tailChain.
     */
    Chainable playerChain = baseChain.then(entityChain).then(tailChain);

    /**
     * Used only inside stackCountChain, where it takes the slot that entityChain has in
     * playerChain.
     */
    Chainable stackChain = comp -> comp
            .addComponent(StackPredicates.nonEmptyStack);

    /**
     * Has the same shape as playerChain, with the non-empty-stack predicate in place of the
     * chase-and-strike component. The bow and crossbow entries use this chain.
     */
    Chainable stackCountChain = baseChain.then(stackChain).then(tailChain);

    /**
     * Adds the two level checks. Of the chains here, only toolChain includes it.
     */
    Chainable levelChain = comp -> comp
            .addComponent(LevelPredicates.LEVEL_CHECK_A)
            .addComponent(LevelPredicates.LEVEL_CHECK_B);

    /**
     * Holds only the first matcher of baseChain, the STATE_DATA one. The arrow entry uses it in
     * place of any full chain, so an arrow factory gets none of baseChain's other components.
     */
    Chainable stackBaseChain = comp -> comp
            .addComponent(LootConditions.matchComponent(DataComponentTypes.STATE_DATA, CarriedBlockEntity.CONTROL_ATTACHMENT));

    /**
     * Extends playerChain with the BlockPlacer codec and auto-equip, then blockChain. It sets
     * FlippedEntity as behaviour and the misc category. Entries that call setBehaviour or
     * setCategory after modify(heldChain) do so on the same builder, after these values were set.
     */
    Chainable heldChain = comp -> comp
            .modify(playerChain)
            .addComponent(BlockPlacer.CODEC)
            .addComponent(AutoEquipBehavior.TYPE)
            .modify(blockChain)
            .setBehaviour(FlippedEntity::new)
            .setCategory(ItemFunctionSet.CATEGORY_MISC);

    /**
     * Matches heldChain step for step except that it omits the BlockPlacer codec, uses
     * HoverFollowGoal and sets the tool category. itemRecipe and the three torch entries build on
     * it.
     */
    Chainable tagChain = comp -> comp
            .modify(playerChain)
            .addComponent(AutoEquipBehavior.TYPE)
            .modify(blockChain)
            .setBehaviour(HoverFollowGoal::new)
            .setCategory(ItemFunctionSet.CATEGORY_TOOL);

    /**
     * Built from the individual steps rather than playerChain: baseChain, entityChain, levelChain
     * and blockChain, without tailChain. It sets PounceBehavior and the tool category. The
     * seven-tier pickaxe, shovel, axe and hoe lists each start from a fresh builder with this
     * chain.
     */
    Chainable toolChain = comp -> comp
            .modify(baseChain)
            .modify(entityChain)
            .modify(levelChain)
            .modify(blockChain)
            .setBehaviour(PounceBehavior::new)
            .setCategory(ItemFunctionSet.CATEGORY_TOOL);

    /**
     * The shared recipe for block entries. It is passed to RegistryBuilder.of, and most addBlock
     * calls start from blockRecipe.toBuilder() before adding their own components.
     */
    ExoEntityFactory blockRecipe = ExoEntityFactory.builder().modify(playerChain).modify(heldChain).build();

    /**
     * Takes heldChain's setup and then sets the tool category after heldChain has set misc. Only
     * the long plant and coral list at the end of the main chain uses it.
     */
    ExoEntityFactory cartRecipe = ExoEntityFactory.builder().modify(heldChain).setCategory(ItemFunctionSet.CATEGORY_TOOL).build();

    /**
     * The shared recipe for item entries, applying playerChain and then tagChain. It is the second
     * argument to RegistryBuilder.of, the seed for many addItem entries and the base of
     * bucketRecipe.
     */
    ExoEntityFactory itemRecipe = ExoEntityFactory.builder().modify(playerChain).modify(tagChain).build();

    /**
     * Matches heldChain except that it omits the BlockPlacer codec. The chest, copper chest,
     * barrel, ender chest, shulker box and bundle entries build on it and then add their own
     * transfer or collector components.
     */
    Chainable containerChain = comp -> comp
            .modify(playerChain)
            .addComponent(AutoEquipBehavior.TYPE)
            .modify(blockChain)
            .setBehaviour(FlippedEntity::new)
            .setCategory(ItemFunctionSet.CATEGORY_MISC);

    /**
     * Starts from itemRecipe's builder and adds the container-empty attributes and the water
     * renderer. The single built factory is then passed as-is to all nine addBucketItem calls.
     */
    ExoEntityFactory bucketRecipe = itemRecipe.toBuilder()
            .setAttributes(ContainerEmptyBehavior::new)
            .setRenderer(WaterRecipeFactory::new)
            .build();

    /**
     * Runs buildRegistry once during interface initialisation. It has to stay below every chain
     * and recipe that buildRegistry reads, because a field declared later would still be null when
     * this initialiser runs.
     */
    RegistryBuilder builtRegistry = buildRegistry();

    /**
     * Registers each vanilla item or block with its factory setup, then adds the linked bar pairs
     * and the three torches, and returns the built registry. Its only caller is the builtRegistry
     * initialiser.
     */
    private static RegistryBuilder buildRegistry() {
        // The main fluent chain. Entries come in several kinds: one registers a single item or
        // block, addItems and addBlocks register a list with one shared builder, addBucketItem
        // takes an already built factory, and addItemsPlain takes cartRecipe. The shovel, axe and
        // hoe lists differ from the pickaxe list only by the extra ToolBlockTransform. Its test
        // asks hasTransformState about the matching BlockTransformers key at the target position.
        // Each concrete powder colour maps water to the concrete block of the same colour.
        RegistryBuilder.Builder builder = RegistryBuilder.of(blockRecipe, itemRecipe)

                .addBlock(Blocks.TNT,
                        blockRecipe.toBuilder()
                                .setRenderer(TntIgniter::new))

                .addItem(Items.ENDER_PEARL,
                        itemRecipe.toBuilder()
                                .setAttributes(EnderTeleportInteraction::new))

                .addItems(List.of(Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.COPPER_PICKAXE,
                                Items.IRON_PICKAXE, Items.GOLDEN_PICKAXE, Items.DIAMOND_PICKAXE,
                                Items.NETHERITE_PICKAXE),
                        ExoEntityFactory.builder().modify(toolChain))

                .addItems(List.of(Items.WOODEN_SHOVEL, Items.STONE_SHOVEL, Items.COPPER_SHOVEL,
                                Items.IRON_SHOVEL, Items.GOLDEN_SHOVEL, Items.DIAMOND_SHOVEL,
                                Items.NETHERITE_SHOVEL),
                        ExoEntityFactory.builder().modify(toolChain)
                                .addComponent(ToolBlockTransform.create(
                                        0.01F, 0.5F,
                                        (level, pos, state) -> hasTransformState(BlockTransformers.SHOVEL, level, pos))))

                .addItems(List.of(Items.WOODEN_AXE, Items.STONE_AXE, Items.COPPER_AXE,
                                Items.IRON_AXE, Items.GOLDEN_AXE, Items.DIAMOND_AXE,
                                Items.NETHERITE_AXE),
                        ExoEntityFactory.builder().modify(toolChain)
                                .addComponent(ToolBlockTransform.create(
                                        0.01F, 0.5F,
                                        (level, pos, state) -> hasTransformState(BlockTransformers.AXE, level, pos))))

                .addItems(List.of(Items.WOODEN_HOE, Items.STONE_HOE, Items.COPPER_HOE,
                                Items.IRON_HOE, Items.GOLDEN_HOE, Items.DIAMOND_HOE,
                                Items.NETHERITE_HOE),
                        ExoEntityFactory.builder().modify(toolChain)
                                .addComponent(ToolBlockTransform.create(
                                        0.01F, 0.5F,
                                        (level, pos, state) -> hasTransformState(BlockTransformers.HOE, level, pos))))

                .addItem(Items.ARROW,
                        ExoEntityFactory.builder()
                                .modify(stackBaseChain)
                                .setBehaviour(HoverFollowGoal::new)
                                .setCategory(ItemFunctionSet.CATEGORY_TOOL)
                                .addComponent(PlayerProximityTrigger.createProvider(carried -> {
                                    // Returns false for any carried stack that is neither a bow
                                    // nor a crossbow. For example, a carried stick yields false,
                                    // and a carried crossbow falls through to the next line.
                                    if (!carried.getStack().is(Items.BOW) && !carried.getStack().is(Items.CROSSBOW)) return false;
                                    // Reached only when the carried stack is a bow or a crossbow.
                                    return true;
                                })))

                .addItem(Items.BOW,
                        ExoEntityFactory.builder()
                                .modify(stackCountChain)
                                .setBehaviour(HoverFollowGoal::new)
                                .setCategory(ItemFunctionSet.CATEGORY_TOOL)
                                .addComponent(TimedEntityRemover.create(
                                        3.0,
                                        false,
                                        carried -> {
                                            // Checks only whether the CHARGED_PROJECTILES
                                            // component is present, not what it holds. A bow stack
                                            // carrying that component with an empty projectile
                                            // list still returns false here. The crossbow entry
                                            // handles that same case differently.
                                            if (carried.getStack().has(DataComponents.CHARGED_PROJECTILES)) {
                                                // Any bow with the component present, loaded or
                                                // empty, stops the check here.
                                                return false;
                                            }
                                            // Reached only when the bow stack has no
                                            // CHARGED_PROJECTILES component at all.
                                            return true;
                                        },
                                        carried -> {
                                            // Takes whatever argument TimedEntityRemover passes to
                                            // this second callback. It returns true only when that
                                            // argument's stack is an arrow, and is false for
                                            // anything else, including an empty stack.
                                            return carried.getStack().is(Items.ARROW);
                                        },
                                        carried -> {
                                            // Replaces any existing CHARGED_PROJECTILES value with
                                            // a list holding one arrow. That arrow comes from a
                                            // copy of the arrow's default single stack rather than
                                            // from a stack in play, so components on another arrow
                                            // are not carried over. The default instance is
                                            // non-empty, which satisfies fromNonEmptyStack.
                                            carried.getStack().set(DataComponents.CHARGED_PROJECTILES,
                                                    ChargedProjectiles.of(ItemStackTemplate.fromNonEmptyStack(Items.ARROW.getDefaultInstance().copy())));
                                        }))
                                .addComponent(ChargedCrossbowShooter.FACTORY))

                .addItem(Items.CROSSBOW,
                        ExoEntityFactory.builder()
                                .modify(stackCountChain)
                                .setBehaviour(HoverFollowGoal::new)
                                .setCategory(ItemFunctionSet.CATEGORY_TOOL)
                                .addComponent(TimedEntityRemover.create(
                                        3.0,
                                        false,
                                        carried -> {
                                            // Unlike the bow check, this reads the component with
                                            // EMPTY as the fallback and tests the list itself.
                                            // Both a missing component and a present but empty
                                            // list pass on to the true branch; only a crossbow
                                            // holding at least one projectile returns false.
                                            if (!carried.getStack().getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).isEmpty()) {
                                                // Only a crossbow that is actually loaded stops the
                                                // check here.
                                                return false;
                                            }
                                            // Covers a crossbow with no component and one whose
                                            // projectile list is empty.
                                            return true;
                                        },
                                        carried -> {
                                            // Uses the same arrow test as the bow entry: true only
                                            // when the callback's argument holds an arrow stack.
                                            return carried.getStack().is(Items.ARROW);
                                        },
                                        carried -> {
                                            // Loads exactly one default arrow, in the same way as
                                            // the bow entry. The set call overwrites whatever
                                            // projectile list the stack held before.
                                            carried.getStack().set(DataComponents.CHARGED_PROJECTILES,
                                                    ChargedProjectiles.of(ItemStackTemplate.fromNonEmptyStack(Items.ARROW.getDefaultInstance().copy())));
                                        }))
                                .addComponent(ChargedCrossbowShooter.FACTORY))

                .addBlock(Blocks.CARVED_PUMPKIN,
                        blockRecipe.toBuilder()
                                .addComponent(CarvedPumpkinFunction.create(4.0))
                                .addComponent(BlockStateFunction.fromStateA(4.0))
                                .addComponent(BlockStateFunction.fromStateB(4.0)))

                .addItem(Items.FLINT_AND_STEEL,
                        itemRecipe.toBuilder()
                                .addComponent(ObsidianPortalTrigger.create(4.0))
                                .addComponent(FireDurabilityFunction.create(4.0))
                                .addComponent(FireSpreadFunction.create())
                                .fromSpawner()
                                .setBehaviour(() -> new PounceBehavior(1.0, 1, 0.15)))

                .addBlocks(List.of(Blocks.OBSIDIAN, Blocks.CRYING_OBSIDIAN),
                        blockRecipe.toBuilder()
                                .fromSpawner())

                .addItem(Items.FIRE_CHARGE,
                        itemRecipe.toBuilder()
                                .addComponent(ObsidianPortalTrigger.create(4.0))
                                .addComponent(FireDurabilityFunction.create(4.0))
                                .addComponent(FireSpreadFunction.create()))

                .addBlock(Blocks.WITHER_SKELETON_SKULL,
                        blockRecipe.toBuilder()
                                .addComponent(BlockStateFunction.fromStateC(4.0)))

                .addItem(Items.ENDER_EYE,
                        itemRecipe.toBuilder()
                                .addComponent(EntitySummoner.createEndPortalFrameFill(3.0))
                                .setAttributes(EyeOfEnderRecipeFactory::new))

                .addItem(Items.ELYTRA,
                        itemRecipe.toBuilder()
                                .addComponent(ElytraFunction.create(2.0, 0.1)))

                .addBlock(Blocks.END_PORTAL_FRAME,
                        blockRecipe.toBuilder()
                                .addComponent(PortalFrameTrigger.create(4.0)))

                .addBlock(Blocks.CONCRETE_POWDER.white(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.white())))

                .addBlock(Blocks.CONCRETE_POWDER.orange(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.orange())))

                .addBlock(Blocks.CONCRETE_POWDER.magenta(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.magenta())))

                .addBlock(Blocks.CONCRETE_POWDER.lightBlue(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.lightBlue())))

                .addBlock(Blocks.CONCRETE_POWDER.yellow(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.yellow())))

                .addBlock(Blocks.CONCRETE_POWDER.lime(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.lime())))

                .addBlock(Blocks.CONCRETE_POWDER.pink(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.pink())))

                .addBlock(Blocks.CONCRETE_POWDER.gray(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.gray())))

                .addBlock(Blocks.CONCRETE_POWDER.lightGray(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.lightGray())))

                .addBlock(Blocks.CONCRETE_POWDER.cyan(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.cyan())))

                .addBlock(Blocks.CONCRETE_POWDER.purple(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.purple())))

                .addBlock(Blocks.CONCRETE_POWDER.blue(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.blue())))

                .addBlock(Blocks.CONCRETE_POWDER.brown(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.brown())))

                .addBlock(Blocks.CONCRETE_POWDER.green(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.green())))

                .addBlock(Blocks.CONCRETE_POWDER.red(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.red())))

                .addBlock(Blocks.CONCRETE_POWDER.black(),
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.CONCRETE.black())))

                .addBlock(Blocks.SPONGE,
                        blockRecipe.toBuilder()
                                .addComponent(ConversionRule.ofBlockState(Blocks.WATER, Blocks.WET_SPONGE)))

                .addBlock(Blocks.WET_SPONGE,
                        blockRecipe.toBuilder()
                                .setRenderer(() -> new WaterSpongeFunction(Blocks.WATER)))

                .addItems(List.of(Items.OAK_BOAT, Items.OAK_CHEST_BOAT,
                                Items.SPRUCE_BOAT, Items.SPRUCE_CHEST_BOAT,
                                Items.BIRCH_BOAT, Items.BIRCH_CHEST_BOAT,
                                Items.JUNGLE_BOAT, Items.JUNGLE_CHEST_BOAT,
                                Items.ACACIA_BOAT, Items.ACACIA_CHEST_BOAT,
                                Items.CHERRY_BOAT, Items.CHERRY_CHEST_BOAT,
                                Items.DARK_OAK_BOAT, Items.DARK_OAK_CHEST_BOAT,
                                Items.PALE_OAK_BOAT, Items.PALE_OAK_CHEST_BOAT,
                                Items.MANGROVE_BOAT, Items.MANGROVE_CHEST_BOAT,
                                Items.BAMBOO_RAFT, Items.BAMBOO_CHEST_RAFT,
                                Items.MINECART, Items.CHEST_MINECART,
                                Items.HOPPER_MINECART, Items.TNT_MINECART,
                                Items.COMMAND_BLOCK_MINECART),
                        itemRecipe.toBuilder()
                                .setAttributes(BoatRecipeFactory::new))

                .addItems(List.of(Items.OAK_LOG, Items.SPRUCE_LOG, Items.BIRCH_LOG, Items.JUNGLE_LOG,
                                Items.ACACIA_LOG, Items.CHERRY_LOG, Items.PALE_OAK_LOG, Items.DARK_OAK_LOG,
                                Items.MANGROVE_LOG, Items.STRIPPED_OAK_LOG, Items.STRIPPED_SPRUCE_LOG,
                                Items.STRIPPED_BIRCH_LOG, Items.STRIPPED_JUNGLE_LOG, Items.STRIPPED_ACACIA_LOG,
                                Items.STRIPPED_CHERRY_LOG, Items.STRIPPED_PALE_OAK_LOG, Items.STRIPPED_DARK_OAK_LOG,
                                Items.STRIPPED_MANGROVE_LOG, Items.OAK_WOOD, Items.SPRUCE_WOOD,
                                Items.BIRCH_WOOD, Items.JUNGLE_WOOD, Items.ACACIA_WOOD,
                                Items.CHERRY_WOOD, Items.PALE_OAK_WOOD, Items.DARK_OAK_WOOD,
                                Items.MANGROVE_WOOD, Items.STRIPPED_OAK_WOOD, Items.STRIPPED_SPRUCE_WOOD,
                                Items.STRIPPED_BIRCH_WOOD, Items.STRIPPED_JUNGLE_WOOD, Items.STRIPPED_ACACIA_WOOD,
                                Items.STRIPPED_CHERRY_WOOD, Items.STRIPPED_PALE_OAK_WOOD, Items.STRIPPED_DARK_OAK_WOOD,
                                Items.STRIPPED_MANGROVE_WOOD, Items.OAK_PLANKS, Items.SPRUCE_PLANKS,
                                Items.BIRCH_PLANKS, Items.JUNGLE_PLANKS, Items.ACACIA_PLANKS,
                                Items.CHERRY_PLANKS, Items.PALE_OAK_PLANKS, Items.DARK_OAK_PLANKS,
                                Items.MANGROVE_PLANKS, Items.OAK_SLAB, Items.SPRUCE_SLAB,
                                Items.BIRCH_SLAB, Items.JUNGLE_SLAB, Items.ACACIA_SLAB,
                                Items.CHERRY_SLAB, Items.PALE_OAK_SLAB, Items.DARK_OAK_SLAB,
                                Items.MANGROVE_SLAB, Items.OAK_STAIRS, Items.SPRUCE_STAIRS,
                                Items.BIRCH_STAIRS, Items.JUNGLE_STAIRS, Items.ACACIA_STAIRS,
                                Items.CHERRY_STAIRS, Items.PALE_OAK_STAIRS, Items.DARK_OAK_STAIRS,
                                Items.MANGROVE_STAIRS, Items.OAK_FENCE, Items.SPRUCE_FENCE,
                                Items.BIRCH_FENCE, Items.JUNGLE_FENCE, Items.ACACIA_FENCE,
                                Items.CHERRY_FENCE, Items.PALE_OAK_FENCE, Items.DARK_OAK_FENCE,
                                Items.MANGROVE_FENCE, Items.OAK_FENCE_GATE, Items.SPRUCE_FENCE_GATE,
                                Items.BIRCH_FENCE_GATE, Items.JUNGLE_FENCE_GATE, Items.ACACIA_FENCE_GATE,
                                Items.CHERRY_FENCE_GATE, Items.PALE_OAK_FENCE_GATE, Items.DARK_OAK_FENCE_GATE,
                                Items.MANGROVE_FENCE_GATE, Items.OAK_SHELF, Items.SPRUCE_SHELF,
                                Items.BIRCH_SHELF, Items.JUNGLE_SHELF, Items.ACACIA_SHELF,
                                Items.CHERRY_SHELF, Items.PALE_OAK_SHELF, Items.DARK_OAK_SHELF,
                                Items.MANGROVE_SHELF, Items.OAK_BUTTON,
                                Items.SPRUCE_BUTTON, Items.BIRCH_BUTTON, Items.JUNGLE_BUTTON,
                                Items.ACACIA_BUTTON, Items.CHERRY_BUTTON, Items.PALE_OAK_BUTTON,
                                Items.DARK_OAK_BUTTON, Items.MANGROVE_BUTTON, Items.OAK_TRAPDOOR,
                                Items.SPRUCE_TRAPDOOR, Items.BIRCH_TRAPDOOR, Items.JUNGLE_TRAPDOOR,
                                Items.ACACIA_TRAPDOOR, Items.CHERRY_TRAPDOOR, Items.PALE_OAK_TRAPDOOR,
                                Items.DARK_OAK_TRAPDOOR, Items.MANGROVE_TRAPDOOR,
                                Items.CREAKING_HEART),
                        ExoEntityFactory.builder()
                                .modify(heldChain)
                                .setBehaviour(WaterLeapMovement::new))

                .addItem(Items.BUCKET,
                        itemRecipe.toBuilder()
                                .addComponent(ConversionRule.ofItemStack(Blocks.WATER, new ItemStack(Items.WATER_BUCKET)))
                                .addComponent(ConversionRule.ofItemStack(Blocks.LAVA, new ItemStack(Items.LAVA_BUCKET)))
                                .addComponent(ConversionRule.Defaults.FALLBACK))

                .addBucketItem(Items.WATER_BUCKET, bucketRecipe)
                .addBucketItem(Items.LAVA_BUCKET, bucketRecipe)
                .addBucketItem(Items.POWDER_SNOW_BUCKET, bucketRecipe)
                .addBucketItem(Items.PUFFERFISH_BUCKET, bucketRecipe)
                .addBucketItem(Items.SALMON_BUCKET, bucketRecipe)
                .addBucketItem(Items.COD_BUCKET, bucketRecipe)
                .addBucketItem(Items.TROPICAL_FISH_BUCKET, bucketRecipe)
                .addBucketItem(Items.AXOLOTL_BUCKET, bucketRecipe)
                .addBucketItem(Items.TADPOLE_BUCKET, bucketRecipe)

                .addItem(Items.POINTED_DRIPSTONE,
                        itemRecipe.toBuilder()
                                .addComponent(FallingDripstoneSpawner.ofHeight(5)))

                .addItem(Items.ANVIL,
                        itemRecipe.toBuilder()
                                .addComponent(FallingDripstoneSpawner.ofHeight(20)))

                .addItem(Items.BONE_MEAL,
                        itemRecipe.toBuilder()
                                .addComponent(BoneMealFunction.create(Blocks.OAK_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.SPRUCE_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.BIRCH_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.JUNGLE_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.ACACIA_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.CHERRY_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.DARK_OAK_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.PALE_OAK_SAPLING))
                                .addComponent(BoneMealFunction.create(Blocks.MANGROVE_PROPAGULE))
                                .addComponent(BoneMealFunction.create(Blocks.AZALEA))
                                .addComponent(BoneMealFunction.create(Blocks.FLOWERING_AZALEA)))

                .addItems(Items.BED.asList(),
                        ExoEntityFactory.builder()
                                .modify(heldChain)
                                .setAttributes(BedUseHandler::new))

                .addBlock(Blocks.SNOW,
                        blockRecipe.toBuilder()
                                .addComponent(SnowTrailGoal.factory()))

                .addBlock(Blocks.CACTUS,
                        blockRecipe.toBuilder()
                                .addComponent(CactusDamageFunction.create(DamageTypes.CACTUS, 1.0f, true)))

                .addBlock(Blocks.CRAFTING_TABLE,
                        blockRecipe.toBuilder()
                                .addComponent(StuckMobTrigger.factory())
                                .setAttributes(WorkbenchUseHandler::new)
                                .setBehaviour(WaterLeapMovement::new))

                .addBlock(Blocks.CRAFTER,
                        blockRecipe.toBuilder()
                                .addComponent(StuckMobTrigger.factory())
                                .setAttributes(WorkbenchUseHandler::new)
                                .setBehaviour(WaterLeapMovement::new))

                .addBlock(Blocks.ENCHANTING_TABLE,
                        blockRecipe.toBuilder()
                                .addComponent(EnchantingFunction.create())
                                .setAttributes(EnchantingRecipeFactory::new))

                .addBlock(Blocks.FURNACE,
                        ExoEntityFactory.builder()
                                .modify(baseChain)
                                .addComponent(SmeltingFunction.create(RecipeType.SMELTING)))

                .addBlock(Blocks.BLAST_FURNACE,
                        ExoEntityFactory.builder()
                                .modify(baseChain)
                                .addComponent(SmeltingFunction.create(RecipeType.BLASTING)))

                .addBlock(Blocks.SMOKER,
                        ExoEntityFactory.builder()
                                .modify(baseChain)
                                .addComponent(SmeltingFunction.create(RecipeType.SMOKING)))

                .addBlock(Blocks.CAMPFIRE,
                        ExoEntityFactory.builder()
                                .modify(baseChain)
                                .addComponent(SmeltingFunction.create(RecipeType.CAMPFIRE_COOKING)))

                .addBlock(Blocks.SOUL_CAMPFIRE,
                        ExoEntityFactory.builder()
                                .modify(baseChain)
                                .addComponent(SmeltingFunction.create(RecipeType.CAMPFIRE_COOKING)))

                .addItems(List.of(Items.OAK_DOOR, Items.SPRUCE_DOOR, Items.BIRCH_DOOR,
                                Items.JUNGLE_DOOR, Items.ACACIA_DOOR, Items.CHERRY_DOOR,
                                Items.DARK_OAK_DOOR, Items.PALE_OAK_DOOR, Items.MANGROVE_DOOR,
                                Items.BAMBOO_DOOR),
                        ExoEntityFactory.builder()
                                .modify(heldChain)
                                .addComponent(DoorFunction.create(15.0))
                                .setBehaviour(WaterLeapMovement::new))

                .addItems(List.of(Items.IRON_DOOR, Items.CRIMSON_DOOR, Items.WARPED_DOOR),
                        ExoEntityFactory.builder()
                                .modify(heldChain)
                                .addComponent(DoorFunction.create(15.0)))

                .addItems(Items.COPPER_DOOR.asList(),
                        ExoEntityFactory.builder()
                                .modify(heldChain)
                                .addComponent(DoorFunction.create(15.0)))

                .addItem(Items.CHORUS_FRUIT,
                        itemRecipe.toBuilder()
                                .addComponent(ChorusFunction.create(2.0, player -> player.getFoodData().getFoodLevel() < 10)))

                .addItem(Items.CHEST,
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .setBehaviour(WaterLeapMovement::new)
                                .addComponent(ItemTransferBehavior.create(27, SoundEvents.LLAMA_EAT, SoundEvents.LLAMA_SPIT))
                                .setAttributes(ContainerOpener::new))

                .addItems(Items.COPPER_CHEST.asList(),
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .setBehaviour(WaterLeapMovement::new)
                                .addComponent(ItemTransferBehavior.create(27, SoundEvents.COPPER_GOLEM_SPAWN, SoundEvents.COPPER_GOLEM_HURT))
                                .setAttributes(ContainerOpener::new))

                .addItem(Items.BARREL,
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .setBehaviour(WaterLeapMovement::new)
                                .addComponent(ItemTransferBehavior.create(27, SoundEvents.LLAMA_EAT, SoundEvents.LLAMA_SPIT))
                                .addComponent(PositionTrackingBehavior.FACTORY)
                                .setAttributes(ContainerOpener::new))

                .addBlock(Blocks.ENDER_CHEST,
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .addComponent(ItemTransferBehavior.create(27, SoundEvents.ENDERMAN_AMBIENT, SoundEvents.ENDERMAN_TELEPORT))
                                .setAttributes(ContainerOpener::new))

                .addItem(Items.SHULKER_BOX,
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .addComponent(ItemCollector.create(27, SoundEvents.SHULKER_OPEN, SoundEvents.SHULKER_SHOOT))
                                .addComponent(RandomTeleportBehavior.TYPE)
                                .setAttributes(ContainerOpener::new))

                .addItems(Items.DYED_SHULKER_BOX.asList(),
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .addComponent(ItemCollector.create(27, SoundEvents.SHULKER_OPEN, SoundEvents.SHULKER_SHOOT))
                                .addComponent(RandomTeleportBehavior.TYPE)
                                .setAttributes(ContainerOpener::new))

                .addItem(Items.TOTEM_OF_UNDYING,
                        itemRecipe.toBuilder()
                                .addComponent(ChorusFunction.create(8.0, LivingEntity::isDeadOrDying)))

                .addBlock(Blocks.DISPENSER,
                        blockRecipe.toBuilder()
                                .setAttributes(DispenserRecipeFactory::new))

                .addBlock(Blocks.DROPPER,
                        blockRecipe.toBuilder()
                                .setAttributes(DropperRecipeFactory::new))

                .addBlock(Blocks.LEVER,
                        blockRecipe.toBuilder()
                                .addComponent(LeverFunction.DEFAULT)
                                .setAttributes(LeverInteraction::new))

                .addItem(Items.BUNDLE,
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .addComponent(ItemTransferBehavior.createFiltered(27, SoundEvents.FOX_EAT, SoundEvents.FOX_SPIT, true))
                                .setBehaviour(HoverFollowGoal::new)
                                .setCategory(ItemFunctionSet.CATEGORY_TOOL))

                .addItems(Items.DYED_BUNDLE.asList(),
                        ExoEntityFactory.builder()
                                .modify(containerChain)
                                .addComponent(ItemTransferBehavior.createFiltered(27, SoundEvents.FOX_EAT, SoundEvents.FOX_SPIT, true))
                                .setBehaviour(HoverFollowGoal::new)
                                .setCategory(ItemFunctionSet.CATEGORY_TOOL))

                .addItems(Items.WOOL.asList(),
                        ExoEntityFactory.builder()
                                .modify(heldChain)
                                .setBehaviour(HoverFollowGoal::new)
                                .setAttributes(LeadInteraction::new))

                .addItemsPlain(List.of(Items.OAK_SAPLING, Items.SPRUCE_SAPLING, Items.BIRCH_SAPLING, Items.JUNGLE_SAPLING,
                                Items.ACACIA_SAPLING, Items.CHERRY_SAPLING, Items.DARK_OAK_SAPLING, Items.PALE_OAK_SAPLING,
                                Items.MANGROVE_PROPAGULE, Items.SHORT_GRASS, Items.FERN, Items.BUSH,
                                Items.DEAD_BUSH, Items.FIREFLY_BUSH, Items.DRY_SHORT_GRASS, Items.DRY_TALL_GRASS,
                                Items.SEAGRASS, Items.DANDELION, Items.GOLDEN_DANDELION, Items.CLOSED_EYEBLOSSOM,
                                Items.POPPY, Items.BLUE_ORCHID, Items.ALLIUM, Items.AZURE_BLUET,
                                Items.RED_TULIP, Items.ORANGE_TULIP, Items.WHITE_TULIP,
                                Items.PINK_TULIP, Items.OXEYE_DAISY, Items.CORNFLOWER,
                                Items.LILY_OF_THE_VALLEY, Items.WITHER_ROSE, Items.TORCHFLOWER,
                                Items.PITCHER_PLANT, Items.SPORE_BLOSSOM, Items.BROWN_MUSHROOM,
                                Items.RED_MUSHROOM, Items.CRIMSON_FUNGUS, Items.WARPED_FUNGUS,
                                Items.CRIMSON_ROOTS, Items.WARPED_ROOTS, Items.NETHER_SPROUTS,
                                Items.WEEPING_VINES, Items.TWISTING_VINES, Items.SUGAR_CANE,
                                Items.KELP, Items.PINK_PETALS, Items.WILDFLOWERS,
                                Items.LEAF_LITTER, Items.PALE_HANGING_MOSS, Items.HANGING_ROOTS,
                                Items.BIG_DRIPLEAF, Items.SMALL_DRIPLEAF, Items.CACTUS_FLOWER,
                                Items.VINE, Items.GLOW_LICHEN, Items.SCULK_VEIN,
                                Items.SUNFLOWER, Items.LILAC, Items.ROSE_BUSH,
                                Items.PEONY, Items.TALL_GRASS, Items.LARGE_FERN,
                                Items.TUBE_CORAL, Items.BRAIN_CORAL, Items.BUBBLE_CORAL,
                                Items.FIRE_CORAL, Items.HORN_CORAL, Items.DEAD_BRAIN_CORAL,
                                Items.DEAD_BUBBLE_CORAL, Items.DEAD_FIRE_CORAL, Items.DEAD_HORN_CORAL,
                                Items.DEAD_TUBE_CORAL, Items.TUBE_CORAL_FAN, Items.BRAIN_CORAL_FAN,
                                Items.BUBBLE_CORAL_FAN, Items.FIRE_CORAL_FAN, Items.HORN_CORAL_FAN,
                                Items.DEAD_BRAIN_CORAL_FAN, Items.DEAD_BUBBLE_CORAL_FAN, Items.DEAD_FIRE_CORAL_FAN,
                                Items.DEAD_HORN_CORAL_FAN, Items.DEAD_TUBE_CORAL_FAN),
                        cartRecipe);

        // Registers the iron bars block with the first paired partner through the shared pair
        // helper, before the index-matched copper loop below.
        addConcretePair(builder, Blocks.IRON_BARS, ModBlocks2.ironBarsAlt);

        // Uses a raw List, so each element is cast to Block when it is read in the loop below.
        List copperBars = Blocks.COPPER_BARS.asList();
        // Must hold at least as many entries as copperBars, because the loop indexes it by
        // copperBars' positions. A shorter list makes ImmutableList.get throw
        // IndexOutOfBoundsException, and any extra entries are never registered.
        ImmutableList ironBars = ModBlocks2.blockGroup.toList();

        // Pairs each copper bar variant with the block at the same index
        for (int i = 0; i < copperBars.size(); i++) {
            // With raw element types, a non-Block element fails here with ClassCastException. For
            // example, with three copper variants, entries 0, 1 and 2 of each list are paired, one
            // call per index.
            addConcretePair(builder, (Block) copperBars.get(i), (Block) ironBars.get(i));
        }

        // These registrations happen after the fluent chain has ended, through separate calls on
        // the same builder. Each torch entry starts from a fresh builder with tagChain, and then
        // adds a StructureTrigger that pairs its own torch block with its own structure
        // identifier.
        builder.addItem(Items.TORCH,
                ExoEntityFactory.builder()
                        .modify(tagChain)
                        .addComponent(StructureTrigger.create(Blocks.TORCH, Identifier.withDefaultNamespace("herding/nine_by_nine"))));

        // Differs from the plain torch only in the block and the identifier passed to
        // StructureTrigger.
        builder.addItem(Items.SOUL_TORCH,
                ExoEntityFactory.builder()
                        .modify(tagChain)
                        .addComponent(StructureTrigger.create(Blocks.SOUL_TORCH, Identifier.withDefaultNamespace("herding/nine_by_nine_soul_torch"))));

        // Has the same shape again, using the copper torch block and its own identifier.
        builder.addItem(Items.COPPER_TORCH,
                ExoEntityFactory.builder()
                        .modify(tagChain)
                        .addComponent(StructureTrigger.create(Blocks.COPPER_TORCH, Identifier.withDefaultNamespace("herding/nine_by_nine_copper_torch"))));

        // Builds only after every entry is in place: the chain, the iron and copper bar pairs and
        // the three torches. An entry added after this line would not appear in builtRegistry.
        return builder.build();
    }

    /**
     * Registers two blocks that refer to each other. The first gets a summoner whose trigger tests
     * whether the carried block state is that block and whose result is the partner's default
     * state. The partner gets a delayed function and a cage that names the first block. Both
     * lambdas capture the parameters, so each call binds its own pair.
     */
    private static void addConcretePair(RegistryBuilder.Builder builder, Block block, Block other) {
        // The return value of the first addBlock carries on straight into the partner's addBlock,
        // so both entries are added to the same builder in this order.
        builder.addBlock(block,
                        blockRecipe.toBuilder()
                                .addComponent(EntitySummoner.createWithTrigger(
                                        5.0,
                                        carried -> carried.getBlockState2().is(block),
                                        carried -> other.defaultBlockState(),
                                        8, 0.0001, ModTriggers.playerTriggerP)))

                .addBlock(other,
                        blockRecipe.toBuilder()
                                .addComponent(DelayedFunction.create(20.0, true))
                                .addComponent(DelayedBlockCage.create(2.0, block)));
    }

    // True if any transform of the given block transformer yields a state at this position
    private static boolean hasTransformState(ResourceKey<BlockTransformer> key, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        // Returns false when the block transformer registry or the given key is absent, through
        // the empty Optional reaching orElse. Otherwise it asks each transform of the resolved
        // transformer, in list order, for a state at pos and stops at the first non-null answer.
        return level.registryAccess().lookup(Registries.BLOCK_TRANSFORMER)
                .flatMap(block -> block.get(key))
                .map(Holder::value)
                .map(block -> {
                    // A transformer whose transforms list is empty skips this loop and returns
                    // false.
                    for (var data : block.transforms()) {
                        // Each query passes level.getRandom(), so a provider that depends on
                        // randomness can answer differently on repeated calls for the same
                        // position. Every query also draws from the level's random source. The raw
                        // value is cast to BlockStateProvider before the call.
                        if (((BlockStateProvider)data.blockStateProvider().value()).getOptionalState(level, level.getRandom(), pos) != null) {
                            // The first transform that yields any state is enough; the later ones
                            // are not queried.
                            return true;
                        }
                    }
                    // Reached when every transform returned null, or when there were none.
                    return false;
                })
                .orElse(false);
    }

    /**
     * Any lambda from builder to builder fits this type, which is why the chain constants above
     * can be written as plain lambdas and passed to the builder's modify.
     */
    interface Chainable extends UnaryOperator<ExoEntityFactory.Builder> {
        /**
         * Composes two steps without running either. The returned Chainable does nothing until a
         * builder's modify is called with it.
         */
        default Chainable then(Chainable next) {
            // Runs this step first and next second on the same builder. For a.then(b).then(c), the
            // builder therefore sees a, then b, then c. The current values of this and next are
            // captured when then is called.
            return comp -> comp.modify(this).modify(next);
        }
    }
}
