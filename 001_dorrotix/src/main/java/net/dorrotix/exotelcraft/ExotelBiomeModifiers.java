/*
 * Builds and registers, during class initialisation, every Unlockable entry and the
 * PieceCollection groups they join. Each entry is one Unlockable.builder chain that takes its name
 * from encryptedStrings, attaches world-generation changes, spawns, unlock predicates,
 * incompatible or prerequisite entries and level or player hooks, then calls register(). Order in
 * the static block matters: initStringTable must fill the table before any name is read, a group
 * must exist before addInSet uses it, and an entry referenced by another must be assigned above
 * it. The private predicates at the end are the unlock conditions passed by method reference. The
 * public helpers build item stacks from entries or stream their components.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.placement.EndPlacements;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.ARGB;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.flat.FlatLayerInfo;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Every entry is a public static final field, so other code reaches an entry through this class,
 * and touching any one of them first runs the whole static block.
 */
public class ExotelBiomeModifiers {

	/**
	 * Enabled group holding the generation-style entries from overworldBaseModifier to
	 * emptySpawnModifier.
	 */
	public static final PieceCollection flagType;
	public static final Unlockable overworldBaseModifier;
	public static final Unlockable alwaysActiveModifier;
	public static final Unlockable blockPlaceModifier;
	public static final Unlockable ambientLightModifier;
	public static final Unlockable noiseRouterModifier;
	public static final Unlockable chunkGeneratorModifier;
	public static final Unlockable emptySpawnModifier;
	public static final PieceCollection netherBiomeTag;
	public static final Unlockable fullExitModifier;
	public static final Unlockable partialExitModifier;
	public static final Unlockable noExitModifier;
	public static final Unlockable finalExitModifier;
	public static final PieceCollection grassBlockTag;
	public static final Unlockable plainsFlowerModifier;
	public static final Unlockable acaciaSaplingModifier;
	public static final Unlockable leafFlowerModifier;
	public static final Unlockable spruceLeafModifier;
	public static final Unlockable jungleModifier;
	public static final Unlockable snowyModifier;
	public static final Unlockable desertModifier;
	public static final Unlockable badlandsModifier;
	public static final Unlockable swampModifier;
	public static final Unlockable darkForestModifier;
	public static final Unlockable iceSpikesModifier;
	public static final Unlockable mushroomFieldsModifier;
	public static final Unlockable netherWastesModifier;
	public static final Unlockable netherForestModifier;
	public static final Unlockable deepDarkModifier;
	public static final Unlockable endBiomeModifier;
	public static final Unlockable bucketModifier;
	public static final Unlockable waterBucketModifier;
	public static final PieceCollection passiveMobGroup;
	/**
	 * Shared dark green Style given to every passive spawn entry through setNameStyle.
	 */
	public static final Style passiveStyle;
	public static final Unlockable sheepSpawnModifier;
	public static final Unlockable cowSpawnModifier;
	public static final Unlockable pigSpawnModifier;
	public static final Unlockable chickenSpawnModifier;
	public static final Unlockable frogSpawnModifier;
	public static final Unlockable foxSpawnModifier;
	public static final Unlockable goatSpawnModifier;
	public static final Unlockable ocelotSpawnModifier;
	public static final Unlockable axolotlSpawnModifier;
	public static final Unlockable armadilloSpawnModifier;
	public static final Unlockable mooshroomSpawnModifier;
	public static final Unlockable pandaSpawnModifier;
	public static final Unlockable parrotSpawnModifier;
	public static final Unlockable rabbitSpawnModifier;
	public static final Unlockable snifferSpawnModifier;
	public static final Unlockable striderSpawnModifier;
	public static final PieceCollection hostileMobGroup;
	public static final Style hostileStyle;
	public static final Unlockable zombieSpawnModifier;
	public static final Unlockable skeletonSpawnModifier;
	public static final Unlockable spiderSpawnModifier;
	public static final Unlockable caveSpiderSpawnModifier;
	public static final Unlockable creeperSpawnModifier;
	public static final Unlockable slimeSpawnModifier;
	public static final Unlockable endermanSpawnModifier;
	public static final Unlockable witchSpawnModifier;
	public static final Unlockable magmaCubeSpawnModifier;
	public static final Unlockable blazeSpawnModifier;
	public static final Unlockable breezeSpawnModifier;
	public static final Unlockable pillagerSpawnModifier;
	public static final Unlockable vindicatorSpawnModifier;
	public static final Unlockable evokerSpawnModifier;
	public static final Unlockable ravagerSpawnModifier;
	public static final Unlockable illusionerSpawnModifier;
	public static final Unlockable guardianSpawnModifier;
	public static final Unlockable endermiteSpawnModifier;
	public static final Unlockable shulkerSpawnModifier;
	public static final Unlockable ghastSpawnModifier;
	public static final Unlockable zombifiedPiglinSpawnModifier;
	public static final Unlockable piglinSpawnModifier;
	public static final Unlockable witherSkeletonSpawnModifier;
	public static final Unlockable beeSpawnModifier;
	public static final Unlockable hoglinSpawnModifier;
	public static final Unlockable zoglinSpawnModifier;
	public static final Unlockable blueIceModifier;
	public static final Unlockable slimeBlockModifier;
	public static final PieceCollection stoneGroup;
	public static final Unlockable stoneModifier;
	public static final Unlockable blackstoneModifier;
	public static final Unlockable dioriteModifier;
	public static final Unlockable andesiteModifier;
	public static final Unlockable graniteModifier;
	public static final Unlockable tuffModifier;
	public static final Unlockable deepslateModifier;
	public static final Unlockable endStoneModifier;
	public static final Style specialStyle;
	public static final Unlockable potionModifier;
	public static final Unlockable frogEggModifier;
	public static final Unlockable universalAngerModifier;
	public static final Unlockable leadModifier;
	public static final Unlockable midnightModifier;
	public static final Unlockable rainModifier;
	public static final Unlockable thunderModifier;
	public static final Unlockable phantomModifier;
	public static final Unlockable dirtModifier;
	public static final Unlockable lavaModifier;
	public static final Unlockable tntModifier;
	public static final Unlockable tropicalFishModifier;
	public static final Unlockable voidWorldModifier;
	public static final Unlockable dragonEventModifier;
	public static final Unlockable ghastEventModifier;
	public static final Unlockable omenEventModifier;
	public static final Unlockable witherEventModifier;
	public static final Unlockable endermanEventModifier;
	public static final Unlockable skeletonEventModifier;
	public static final Unlockable wardenEventModifier;
	public static final Unlockable silverfishEventModifier;
	/**
	 * Indexed string table shared by the static block and createTraitItem: index 0 is the trait
	 * item's translation key, 1 to 10 are wave event ids and titles, and 11 to 118 are group
	 * names, entry names and item model ids.
	 */
	private static String[] encryptedStrings;

	static {
		// Must stay first: every following statement reads encryptedStrings, which is null until
		// this runs, so any name lookup before it throws NullPointerException.
		initStringTable();
		// Registered as enabled through PieceCollection(true) before any entry calls addInSet on
		// it.
		flagType = registerEnabledFlag(encryptedStrings[11]);
		// Uses the same table entry, index 12, for both its name and its item model id, and has no
		// unlock criterion of its own, only setUnlockModeDefault.
		overworldBaseModifier = Unlockable.builder(encryptedStrings[12])
				.withComponentAction(spec -> spec.setNoiseSettingsKey(NoiseSettingsKeys.PRIMARY_NOISE_SETTINGS))
				.withItemModel(encryptedStrings[12])
				.addInSet(flagType)
				.setUnlockModeDefault()
				.register();

		// The criterion ignores both level and player and returns TRUE, so it holds on every
		// check.
		alwaysActiveModifier = Unlockable.builder(encryptedStrings[13])
				.withComponentAction(spec -> spec.setNoiseSettingsKey(NoiseSettingsKeys.SECONDARY_NOISE_SETTINGS))
				.withItemModel(encryptedStrings[13])
				.addInSet(flagType)
				.withUnlockedBy(UnlockCriteria.fromPlayerCondition((level, player) -> Boolean.TRUE))
				.register();

		// Paired with lambda$made$213, which tests only the block's height: the condition holds
		// for any block at Y 100 or above, so Y = 100 passes and Y = 99 does not.
		blockPlaceModifier = Unlockable.builder(encryptedStrings[14])
				.withComponentAction(spec -> spec.setNoiseSettingsKey(NoiseSettingsKeys.QUATERNARY_NOISE_SETTINGS))
				.addInSet(flagType)
				.withItemModel(encryptedStrings[14])
				.withIncompatibleWith(alwaysActiveModifier)
				.withUnlockedBy(UnlockCriteria.fromBlockPos(ExotelBiomeModifiers::lambda$made$213))
				.register();

		// Sets the tertiary noise settings, EMPTY surface mode and an ambient-light processor on
		// the dimension type; the processor casts the type to DimensionTypeExtension, so the type
		// object must implement it or the cast throws ClassCastException. Its criterion,
		// lambda$made$179, rolls 1 in 10 and then needs a fully dark 3x3x3 area.
		ambientLightModifier = Unlockable.builder(encryptedStrings[15])
				.withComponentAction(spec -> spec.setNoiseSettingsKey(NoiseSettingsKeys.TERTIARY_NOISE_SETTINGS)
						.setSurfaceMode(VoidPlayerSpawnType.EMPTY)
						.addProcessor(type -> ((DimensionTypeExtension) type).withAmbientLight()))
				.withItemModel(encryptedStrings[15])
				.addInSet(flagType)
				.withIncompatibleWith(alwaysActiveModifier)
				.withUnlockedBy(UnlockCriteria.fromBlockAt(ExotelBiomeModifiers::lambda$made$179))
				.register();

		// Both registry lookups run inside the settings action each time it is applied, and
		// lookupOrThrow makes a spec without density functions or noises fail there rather than at
		// registration. The item model id is the next table entry, 17, not the name entry, 16, as
		// in its neighbours.
		noiseRouterModifier = Unlockable.builder(encryptedStrings[16])
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setNoiseRouter(
						NoiseRouterData2.createNoiseRouterWithAquifers(spec.getRegistries().lookupOrThrow(Registries.DENSITY_FUNCTION),
								spec.getRegistries().lookupOrThrow(Registries.NOISE), false, true))))
				.withItemModel(encryptedStrings[17])
				.addInSet(flagType)
				.withIncompatibleWith(blockPlaceModifier, ambientLightModifier)
				.withUnlockedBy(UnlockCriteria.fromConstant(true))
				.register();

		// Replaces the chunk generator with a LatticeChunkGenerator whose three integers are
		// rolled per call from the settings holder's random source, seeded with its salt. The salt
		// cast goes through Object so the compiler accepts a cast to an interface the settings
		// class does not declare; at run time the value must still implement SaltHolder.
		chunkGeneratorModifier = Unlockable.builder(encryptedStrings[18])
				.withComponentAction(spec -> spec.setGeneratorFactory((provider, source, holder) -> {
					// the generator's parameters are rolled from the settings' own salted random
					RandomSource random = ((NoiseGeneratorSettings) holder.value()).getRandomSource()
							.newInstance(((SaltHolder) (Object) holder.value()).getSalt());
					// nextInt(3) returns 0, 1 or 2, so shifting 2 left by it gives a size of 2, 4
					// or 8.
					int size = 2 << random.nextInt(3);
					// Keeps first below size and at most 3: size 2 gives min(1, 3) = 1, so first
					// is always 1; size 4 or 8 gives min(3 or 7, 3) = 3, so first is 1, 2 or 3.
					// The range is never empty because size is at least 2.
					int first = random.nextIntBetweenInclusive(1, Math.min(size - 1, 3));
					// Inclusive at both ends, so one of 65 values from 0 to 64.
					int second = random.nextIntBetweenInclusive(0, 64);
					return new LatticeChunkGenerator(source, holder, size, first, second, true);
				}))
				.withItemModel(encryptedStrings[18])
				.addInSet(flagType)
				.withIncompatibleWith(noiseRouterModifier)
				.withUnlockedBy(UnlockCriteria.fromConstant(true))
				.register();

		// Applies the same noise key and EMPTY surface mode as ambientLightModifier but without
		// the ambient-light processor, and is declared incompatible with chunkGeneratorModifier.
		emptySpawnModifier = Unlockable.builder(encryptedStrings[19])
				.withComponentAction(spec -> spec.setNoiseSettingsKey(NoiseSettingsKeys.TERTIARY_NOISE_SETTINGS).setSurfaceMode(VoidPlayerSpawnType.EMPTY))
				.withItemModel(encryptedStrings[19])
				.addInSet(flagType)
				.withIncompatibleWith(chunkGeneratorModifier)
				.withUnlockedBy(UnlockCriteria.fromConstant(true))
				.register();

		// A second enabled group holding the full, partial and none exit entries;
		// finalExitModifier below is not added to it.
		netherBiomeTag = registerEnabledFlag(encryptedStrings[20]);

		// Each exit entry reaches the biome's special-effects builder by casting it to
		// BiomeEffectsProvider and setting one ExitTypes.ExitType value; this one waits on both
		// ambientLightModifier and emptySpawnModifier through withUnlockedAfter.
		fullExitModifier = Unlockable.builder(encryptedStrings[21])
				.withItemModel(encryptedStrings[21])
				.withComponentAction(spec -> spec.addBiomeModifier(biome -> biome.specialEffects(builder -> ((BiomeEffectsProvider) builder)
						.withExitType(ExitTypes.ExitType.FULL))))
				.addInSet(netherBiomeTag)
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.setUnlockModeDefault()
				.register();

		// Carries two withUnlockedBy criteria: a 1-in-100 roll on deepslate block conditions,
		// where the state test comes first so other blocks draw no random number, and fromEffect
		// on ambientLightModifier.
		partialExitModifier = Unlockable.builder(encryptedStrings[22])
				.withItemModel(encryptedStrings[22])
				.withComponentAction(spec -> spec.addBiomeModifier(biome -> biome.specialEffects(builder -> ((BiomeEffectsProvider) builder)
						.withExitType(ExitTypes.ExitType.PARTIAL))))
				.addInSet(netherBiomeTag)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) -> state.is(Blocks.DEEPSLATE)
						&& level.getRandom().nextFloat() < 0.01F))
				.withUnlockedBy(UnlockCriteria.fromEffect(ambientLightModifier))
				.register();

		// Shares fullExitModifier's prerequisites and adds an item criterion, lambda$made$182,
		// that accepts only obsidian stacks.
		noExitModifier = Unlockable.builder(encryptedStrings[23])
				.withItemModel(encryptedStrings[23])
				.withComponentAction(spec -> spec.addBiomeModifier(biome -> biome.specialEffects(builder -> ((BiomeEffectsProvider) builder)
						.withExitType(ExitTypes.ExitType.NONE))))
				.addInSet(netherBiomeTag)
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.withUnlockedBy(UnlockCriteria.fromItemAction(ExotelBiomeModifiers::lambda$made$182))
				.register();

		// Has no component action, item model, group or criterion; only resetRandomization and
		// reset are applied before register.
		finalExitModifier = Unlockable.builder(encryptedStrings[24])
				.resetRandomization()
				.reset()
				.register();

		// Registered disabled through PieceCollection(false); it groups the biome entries from
		// plainsFlowerModifier to endBiomeModifier, each limited to the biome keys it lists.
		grassBlockTag = registerDisabledFlag(encryptedStrings[25]);

		// withItemModelOf takes an Item directly, unlike withItemModel above, which takes a table
		// id.
		plainsFlowerModifier = Unlockable.builder(encryptedStrings[26])
				.withItemModelOf(Items.GRASS_BLOCK)
				.withBiomes(Biomes.PLAINS, Biomes.SUNFLOWER_PLAINS, Biomes.MEADOW)
				.setUnlockModeDefault()
				.addInSet(grassBlockTag)
				.register();

		acaciaSaplingModifier = Unlockable.builder(encryptedStrings[27])
				.withItemModelOf(Items.ACACIA_SAPLING)
				.withBiomes(Biomes.SAVANNA, Biomes.SAVANNA_PLATEAU, Biomes.WINDSWEPT_SAVANNA)
				.setUnlockModeDefault()
				.addInSet(grassBlockTag)
				.register();

		// The leaf criterion tests the LEAVES tag before rolling, so only leaf states consume a
		// random draw and a leaf state then passes 1 in 100; spruceLeafModifier, jungleModifier
		// and darkForestModifier reuse this same predicate shape.
		leafFlowerModifier = Unlockable.builder(encryptedStrings[28])
				.withItemModelOf(Items.OAK_SAPLING)
				.withBiomes(
						Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.FLOWER_FOREST,
						Biomes.OLD_GROWTH_BIRCH_FOREST, Biomes.GROVE, Biomes.CHERRY_GROVE)
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.setUnlockModeAll()
				.addInSet(grassBlockTag)
				.register();

		spruceLeafModifier = Unlockable.builder(encryptedStrings[29])
				.withItemModelOf(Items.SPRUCE_SAPLING)
				.withBiomes(Biomes.TAIGA, Biomes.OLD_GROWTH_PINE_TAIGA, Biomes.OLD_GROWTH_SPRUCE_TAIGA)
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.setUnlockModeAll()
				.addInSet(grassBlockTag)
				.register();

		jungleModifier = Unlockable.builder(encryptedStrings[30])
				.withItemModelOf(Items.JUNGLE_SAPLING)
				.withBiomes(Biomes.JUNGLE, Biomes.BAMBOO_JUNGLE, Biomes.SPARSE_JUNGLE)
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.setUnlockModeAll()
				.addInSet(grassBlockTag)
				.register();

		// Snow or ice states pass 1 in 20 (0.05F), five times the leaf odds.
		snowyModifier = Unlockable.builder(encryptedStrings[31])
				.withItemModelOf(Items.SNOWBALL)
				.withBiomes(
						Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.SNOWY_SLOPES,
						Biomes.SNOWY_BEACH, Biomes.COLD_OCEAN, Biomes.DEEP_COLD_OCEAN,
						Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN, Biomes.FROZEN_PEAKS, Biomes.FROZEN_RIVER)
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) ->
						(state.is(BlockTags.SNOW) || state.is(BlockTags.ICE)) && level.getRandom().nextFloat() < 0.05F))
				.setUnlockModeAll()
				.register();

		desertModifier = Unlockable.builder(encryptedStrings[32])
				.withItemModelOf(Items.SAND)
				.withBiomes(Biomes.DESERT)
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) ->
						state.is(BlockTags.SAND) && level.getRandom().nextFloat() < 0.01F))
				.setUnlockModeAll()
				.register();

		// The gray entry of DYED_TERRACOTTA is cast to Item for the model; terracotta-tagged
		// states or clay pass 1 in 20.
		badlandsModifier = Unlockable.builder(encryptedStrings[33])
				.withItemModelOf((Item) Items.DYED_TERRACOTTA.gray())
				.withBiomes(Biomes.BADLANDS, Biomes.ERODED_BADLANDS, Biomes.WOODED_BADLANDS, Biomes.DRIPSTONE_CAVES)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) ->
						(state.is(BlockTags.TERRACOTTA) || state.is(Blocks.CLAY)) && level.getRandom().nextFloat() < 0.05F))
				.setUnlockModeAll()
				.addInSet(grassBlockTag)
				.register();

		// The firefly bush check has no random roll, so the condition holds for every firefly bush
		// state it sees.
		swampModifier = Unlockable.builder(encryptedStrings[34])
				.withItemModelOf(Items.MANGROVE_ROOTS)
				.withBiomes(Biomes.SWAMP, Biomes.MANGROVE_SWAMP, Biomes.LUSH_CAVES)
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) ->
						state.is(Blocks.FIREFLY_BUSH)))
				.setUnlockModeAll()
				.register();

		// Declared incompatible with the three other leaf-driven entries while using the same
		// 1-in-100 leaf predicate they do.
		darkForestModifier = Unlockable.builder(encryptedStrings[35])
				.withItemModelOf(Items.CREAKING_HEART)
				.withBiomes(Biomes.DARK_FOREST, Biomes.PALE_GARDEN)
				.addInSet(grassBlockTag)
				.withIncompatibleWith(leafFlowerModifier, jungleModifier, spruceLeafModifier)
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.setUnlockModeAll()
				.register();

		// fromEffectSet(true, snowyModifier) ties the unlock to snowyModifier rather than to a
		// block or item event.
		iceSpikesModifier = Unlockable.builder(encryptedStrings[36])
				.withItemModelOf(Items.PACKED_ICE)
				.withBiomes(Biomes.ICE_SPIKES)
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, snowyModifier))
				.setUnlockModeAll()
				.register();

		// Either mushroom block passes 1 in 10 (0.1F).
		mushroomFieldsModifier = Unlockable.builder(encryptedStrings[37])
				.withItemModelOf(Items.RED_MUSHROOM)
				.withBiomes(Biomes.MUSHROOM_FIELDS)
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) ->
						(state.is(Blocks.BROWN_MUSHROOM) || state.is(Blocks.RED_MUSHROOM)) && level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.register();

		// Lowers the settings' sea level by 64 from its current value, so 63 would become -1; the
		// unlock predicate lambda$made$174 needs a lava bucket while the player stands in a
		// badlands-tagged biome.
		netherWastesModifier = Unlockable.builder(encryptedStrings[38])
				.withItemModelOf(Items.NETHERRACK)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setSeaLevel(settings.getSeaLevel() - 64)))
				.withBiomes(Biomes.NETHER_WASTES, Biomes.SOUL_SAND_VALLEY, Biomes.BASALT_DELTAS)
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$174))
				.register();

		// Same relative -64 sea-level action as netherWastesModifier, so if both actions run on
		// one settings object the level drops by 128 in total, whichever runs first.
		netherForestModifier = Unlockable.builder(encryptedStrings[39])
				.withItemModelOf(Items.WARPED_FUNGUS)
				.withBiomes(Biomes.CRIMSON_FOREST, Biomes.WARPED_FOREST)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setSeaLevel(settings.getSeaLevel() - 64)))
				.addInSet(grassBlockTag)
				.withUnlockedBy(UnlockCriteria.fromEntityTypes(0.2F, EntityTypes.ENDERMAN))
				.register();

		// Unlocked through lambda$made$210, which holds for any block below Y 0.
		deepDarkModifier = Unlockable.builder(encryptedStrings[40])
				.withItemModelOf(Items.SCULK)
				.addInSet(grassBlockTag)
				.withBiomes(Biomes.DEEP_DARK)
				.withUnlockedBy(UnlockCriteria.fromBlockAt(ExotelBiomeModifiers::lambda$made$210))
				.register();

		// A third entry with the relative -64 sea-level action; its criterion pairs the blaze type
		// with 0.5F.
		endBiomeModifier = Unlockable.builder(encryptedStrings[41])
				.withItemModelOf(Items.END_STONE)
				.addInSet(grassBlockTag)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setSeaLevel(settings.getSeaLevel() - 64)))
				.withBiomes(Biomes.THE_END, Biomes.END_HIGHLANDS, Biomes.END_BARRENS, Biomes.END_MIDLANDS, Biomes.SMALL_END_ISLANDS)
				.withUnlockedBy(UnlockCriteria.fromEntityTypes(0.5F, EntityTypes.BLAZE))
				.register();

		// Sets the sea level to an absolute -64, discarding whatever earlier actions produced,
		// whereas the biome entries above subtract from the current value. It joins no group.
		bucketModifier = Unlockable.builder(encryptedStrings[42])
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setSeaLevel(-64)))
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$194))
				.withItemModelOf(Items.BUCKET)
				.register();

		// Sets an absolute sea level of 128 and needs bucketModifier both through
		// withUnlockedAfter and through fromEffectSet; since both bucket actions write absolute
		// values, when both run on one settings object the later one decides the result.
		waterBucketModifier = Unlockable.builder(encryptedStrings[43])
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setSeaLevel(128)))
				.withUnlockedAfter(bucketModifier)
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, bucketModifier))
				.withItemModelOf(Items.WATER_BUCKET)
				.register();

		// Disabled group for the creature spawn entries that follow.
		passiveMobGroup = registerDisabledFlag(encryptedStrings[44]);
		passiveStyle = Style.EMPTY.withColor(ChatFormatting.DARK_GREEN);

		// The first five passive entries (sheep, cow, pig, chicken, frog) have no criterion, only
		// setUnlockModeDefault, and spawn fixed groups of 4 from ConstantInt(4); only the number
		// they pass to addSpawn2 differs: 12, 8, 10, 10 and 10.
		sheepSpawnModifier = Unlockable.builder(encryptedStrings[45]).setNameStyle(passiveStyle).setUnlockModeDefault()
				.withItemModelOf(Items.SHEEP_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 12,
						new MobSpawnSettings.SpawnerData(EntityTypes.SHEEP, new ConstantInt(4))))
				.register();

		cowSpawnModifier = Unlockable.builder(encryptedStrings[46]).setNameStyle(passiveStyle).setUnlockModeDefault()
				.withItemModelOf(Items.COW_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 8,
						new MobSpawnSettings.SpawnerData(EntityTypes.COW, new ConstantInt(4))))
				.register();

		pigSpawnModifier = Unlockable.builder(encryptedStrings[47]).setNameStyle(passiveStyle).setUnlockModeDefault()
				.withItemModelOf(Items.PIG_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.PIG, new ConstantInt(4))))
				.register();

		chickenSpawnModifier = Unlockable.builder(encryptedStrings[48]).setNameStyle(passiveStyle).setUnlockModeDefault()
				.withItemModelOf(Items.CHICKEN_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.CHICKEN, new ConstantInt(4))))
				.register();

		frogSpawnModifier = Unlockable.builder(encryptedStrings[49]).setNameStyle(passiveStyle).setUnlockModeDefault()
				.withItemModelOf(Items.FROG_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.FROG, new ConstantInt(4))))
				.register();

		// From fox onward each passive entry has its own unlock predicate; UniformInt(1, 3) gives
		// a group size from 1 to 3 inclusive.
		foxSpawnModifier = Unlockable.builder(encryptedStrings[50]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$166))
				.withItemModelOf(Items.FOX_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.FOX, new UniformInt(1, 3))))
				.register();

		goatSpawnModifier = Unlockable.builder(encryptedStrings[51]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromBlockAt(ExotelBiomeModifiers::lambda$made$164))
				.withItemModelOf(Items.GOAT_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.GOAT, new UniformInt(1, 3))))
				.register();

		// Marked setRandomized, with a constant group of 15 and 20 for addSpawn2; a stack of
		// string unlocks it.
		ocelotSpawnModifier = Unlockable.builder(encryptedStrings[52]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$162))
				.setRandomized()
				.withItemModelOf(Items.OCELOT_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.OCELOT, new ConstantInt(15))))
				.register();

		// The only passive entry limited to a biome, lush caves, and to the AXOLOTLS category; it
		// also waits on bucketModifier, and its item predicate accepts an axolotl bucket.
		axolotlSpawnModifier = Unlockable.builder(encryptedStrings[53]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$160))
				.setRandomized()
				.withItemModelOf(Items.AXOLOTL_SPAWN_EGG).addInSet(passiveMobGroup)
				.withBiomes(Biomes.LUSH_CAVES)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.AXOLOTLS, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.AXOLOTL, new ConstantInt(15))))
				.withUnlockedAfter(bucketModifier)
				.register();

		armadilloSpawnModifier = Unlockable.builder(encryptedStrings[54]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemAction(ExotelBiomeModifiers::lambda$made$158))
				.withItemModelOf(Items.ARMADILLO_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.ARMADILLO, new UniformInt(1, 3))))
				.register();

		// Draws the random number before checking the block, so every block condition advances the
		// level random even when the block is no mushroom; mushrooms then pass 1 in 10.
		mooshroomSpawnModifier = Unlockable.builder(encryptedStrings[55]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) -> level.getRandom().nextFloat() < 0.1
						&& (state.is(Blocks.RED_MUSHROOM) || state.is(Blocks.BROWN_MUSHROOM))))
				.withItemModelOf(Items.MOOSHROOM_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.MOOSHROOM, new UniformInt(1, 3))))
				.register();

		// Panda, parrot and rabbit pass 100 to addSpawn2 with groups of 3 to 5, far above the farm
		// animals' 8 to 12.
		pandaSpawnModifier = Unlockable.builder(encryptedStrings[56]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemCondition(ExotelBiomeModifiers::lambda$made$154))
				.withItemModelOf(Items.PANDA_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.PANDA, new UniformInt(3, 5))))
				.register();

		parrotSpawnModifier = Unlockable.builder(encryptedStrings[57]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemCondition(ExotelBiomeModifiers::lambda$made$152))
				.withItemModelOf(Items.PARROT_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.PARROT, new UniformInt(3, 5))))
				.register();

		// Unlocked through a damage predicate, lambda$made$150, that needs fall damage with a fall
		// distance above 10.0.
		rabbitSpawnModifier = Unlockable.builder(encryptedStrings[58]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromDamageCondition(ExotelBiomeModifiers::lambda$made$150))
				.withItemModelOf(Items.RABBIT_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.RABBIT, new UniformInt(3, 5))))
				.register();

		// Flower-tagged states pass 1 in 20, and groups are 1 or 2.
		snifferSpawnModifier = Unlockable.builder(encryptedStrings[59]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) ->
						state.is(BlockTags.FLOWERS) && level.getRandom().nextFloat() < 0.05F))
				.withItemModelOf(Items.SNIFFER_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.SNIFFER, new UniformInt(1, 2))))
				.register();

		// Unlocked by an item event on a saddle stack, through lambda$made$146.
		striderSpawnModifier = Unlockable.builder(encryptedStrings[60]).setNameStyle(passiveStyle)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$146))
				.withItemModelOf(Items.STRIDER_SPAWN_EGG).addInSet(passiveMobGroup)
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 25,
						new MobSpawnSettings.SpawnerData(EntityTypes.STRIDER, new UniformInt(1, 2))))
				.register();

		// Disabled group for the monster spawn entries; hostileStyle colours them red, though
		// beeSpawnModifier below sets green and spawns as CREATURE.
		hostileMobGroup = registerDisabledFlag(encryptedStrings[61]);
		hostileStyle = Style.EMPTY.withColor(ChatFormatting.RED);

		// Zombie, skeleton, creeper and slime share one predicate shape, a 1-in-20 roll and then a
		// MONSTER-category entity, and all four are setUnlockModeAll and setRandomized.
		zombieSpawnModifier = Unlockable.builder(encryptedStrings[62]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.ZOMBIE_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$130))
				.setUnlockModeAll().setRandomized()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 95,
						new MobSpawnSettings.SpawnerData(EntityTypes.ZOMBIE, new ConstantInt(4))))
				.register();

		skeletonSpawnModifier = Unlockable.builder(encryptedStrings[63]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.SKELETON_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$132))
				.setUnlockModeAll().setRandomized()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.SKELETON, new ConstantInt(4))))
				.register();

		// The spider predicate, lambda$made$138, differs: it passes 1 in 5 and checks instanceof
		// Spider, which also accepts any Spider subclass.
		spiderSpawnModifier = Unlockable.builder(encryptedStrings[64]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.SPIDER_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$138))
				.setUnlockModeAll().setRandomized()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.SPIDER, new ConstantInt(4))))
				.register();

		// Same 1-in-20 monster predicate, but not setRandomized and with 50 for addSpawn2, half
		// the common monsters' value.
		caveSpiderSpawnModifier = Unlockable.builder(encryptedStrings[65]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.CAVE_SPIDER_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$134))
				.setUnlockModeAll()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 50,
						new MobSpawnSettings.SpawnerData(EntityTypes.CAVE_SPIDER, new ConstantInt(4))))
				.register();

		creeperSpawnModifier = Unlockable.builder(encryptedStrings[66]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.CREEPER_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$136))
				.setUnlockModeAll().setRandomized()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.CREEPER, new ConstantInt(4))))
				.register();

		slimeSpawnModifier = Unlockable.builder(encryptedStrings[67]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.SLIME_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$140))
				.setUnlockModeAll().setRandomized()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.SLIME, new ConstantInt(4))))
				.register();

		// Enderman and witch are declared incompatible with the four common monsters, so both must
		// stay assigned after those fields or the references will not compile.
		endermanSpawnModifier = Unlockable.builder(encryptedStrings[68]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.ENDERMAN_SPAWN_EGG).setNameStyle(hostileStyle)
				.withIncompatibleWith(zombieSpawnModifier, skeletonSpawnModifier, creeperSpawnModifier, spiderSpawnModifier)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$142))
				.setUnlockModeAll()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMAN, new UniformInt(1, 4))))
				.register();

		witchSpawnModifier = Unlockable.builder(encryptedStrings[69]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.WITCH_SPAWN_EGG).setNameStyle(hostileStyle)
				.withIncompatibleWith(zombieSpawnModifier, skeletonSpawnModifier, creeperSpawnModifier, spiderSpawnModifier)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$144))
				.setUnlockModeAll()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 5,
						new MobSpawnSettings.SpawnerData(EntityTypes.WITCH, new ConstantInt(1))))
				.register();

		magmaCubeSpawnModifier = Unlockable.builder(encryptedStrings[70]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.MAGMA_CUBE_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$128))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.MAGMA_CUBE, new UniformInt(2, 5))))
				.register();

		// No random roll: any nether quartz ore or nether gold ore state satisfies the block
		// condition.
		blazeSpawnModifier = Unlockable.builder(encryptedStrings[71]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.BLAZE_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) ->
						state.is(Blocks.NETHER_QUARTZ_ORE) || state.is(Blocks.NETHER_GOLD_ORE)))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.BLAZE, new UniformInt(2, 3))))
				.register();

		breezeSpawnModifier = Unlockable.builder(encryptedStrings[72]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.BREEZE_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy(UnlockCriteria.fromItemEvent(ExotelBiomeModifiers::lambda$made$124))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.BREEZE, new UniformInt(2, 3))))
				.register();

		pillagerSpawnModifier = Unlockable.builder(encryptedStrings[73]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.PILLAGER_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.PILLAGER, new UniformInt(1, 5))))
				.register();

		vindicatorSpawnModifier = Unlockable.builder(encryptedStrings[74]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.VINDICATOR_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.VINDICATOR, new ConstantInt(1))))
				.register();

		evokerSpawnModifier = Unlockable.builder(encryptedStrings[75]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.EVOKER_SPAWN_EGG).setNameStyle(hostileStyle)
				.withUnlockedBy()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.EVOKER, new ConstantInt(1))))
				.register();

		ravagerSpawnModifier = Unlockable.builder(encryptedStrings[76]).addInSet(hostileMobGroup)
				.withItemModelOf(Items.RAVAGER_SPAWN_EGG).setNameStyle(hostileStyle).withUnlockedBy()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 1,
						new MobSpawnSettings.SpawnerData(EntityTypes.RAVAGER, new ConstantInt(1))))
				.register();

		// Takes its item model from table entry 77, its own name entry, instead of a spawn egg
		// item.
		illusionerSpawnModifier = Unlockable.builder(encryptedStrings[77]).addInSet(hostileMobGroup).setNameStyle(hostileStyle)
				.withItemModel(encryptedStrings[77])
				.withUnlockedBy()
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 1,
						new MobSpawnSettings.SpawnerData(EntityTypes.ILLUSIONER, new ConstantInt(1))))
				.register();

		// Unlocks on any entity in the AQUATIC entity tag, not only guardians.
		guardianSpawnModifier = Unlockable.builder(encryptedStrings[78]).addInSet(hostileMobGroup)
				.setNameStyle(hostileStyle).withItemModelOf(Items.GUARDIAN_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$117))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.GUARDIAN, new ConstantInt(1))))
				.register();

		// End stone states pass 1 in 10; comparing with the double 0.1 promotes the float draw to
		// double.
		endermiteSpawnModifier = Unlockable.builder(encryptedStrings[79]).addInSet(hostileMobGroup).setNameStyle(hostileStyle)
				.withItemModelOf(Items.ENDERMITE_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) -> state.is(Blocks.END_STONE)
						&& level.getRandom().nextFloat() < 0.1))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMITE, new UniformInt(2, 4))))
				.register();

		shulkerSpawnModifier = Unlockable.builder(encryptedStrings[80]).addInSet(hostileMobGroup)
				.setNameStyle(hostileStyle).withItemModelOf(Items.SHULKER_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityTypes(0.1F, EntityTypes.ENDERMITE))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 50,
						new MobSpawnSettings.SpawnerData(EntityTypes.SHULKER, new ConstantInt(1))))
				.register();

		// Bone block states pass with no roll.
		ghastSpawnModifier = Unlockable.builder(encryptedStrings[81]).addInSet(hostileMobGroup).setNameStyle(hostileStyle)
				.withItemModelOf(Items.GHAST_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) -> state.is(Blocks.BONE_BLOCK)))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 50,
						new MobSpawnSettings.SpawnerData(EntityTypes.GHAST, new ConstantInt(1))))
				.register();

		// lambda$made$100 matches a Zombie standing on nylium, and instanceof accepts Zombie
		// subclasses too.
		zombifiedPiglinSpawnModifier = Unlockable.builder(encryptedStrings[82]).addInSet(hostileMobGroup).setNameStyle(hostileStyle)
				.withItemModelOf(Items.ZOMBIFIED_PIGLIN_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$100))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.ZOMBIFIED_PIGLIN, new ConstantInt(4))))
				.register();

		// The only spawn entry with two spawns and a processor: piglins in groups of 4 with 100,
		// piglin brutes singly with 2, and asPiglinSafe applied through a cast to
		// DimensionTypeExtension. The unlock needs the animal to be a pig and the stack a golden
		// carrot.
		piglinSpawnModifier = Unlockable.builder(encryptedStrings[83]).addInSet(hostileMobGroup).setNameStyle(hostileStyle)
				.withItemModelOf(Items.PIGLIN_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromAnimalItem(ExotelBiomeModifiers::lambda$made$108))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 100,
								new MobSpawnSettings.SpawnerData(EntityTypes.PIGLIN, new ConstantInt(4)))
						.addSpawn2(MobCategory.MONSTER, 2,
								new MobSpawnSettings.SpawnerData(EntityTypes.PIGLIN_BRUTE, new ConstantInt(1)))
						.addProcessor(type -> ((DimensionTypeExtension) type).asPiglinSafe()))
				.register();

		witherSkeletonSpawnModifier = Unlockable.builder(encryptedStrings[84]).addInSet(hostileMobGroup)
				.setNameStyle(hostileStyle).withItemModelOf(Items.ZOMBIFIED_PIGLIN_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityTypes(0.1F, EntityTypes.SKELETON))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 25,
						new MobSpawnSettings.SpawnerData(EntityTypes.WITHER_SKELETON, new UniformInt(1, 3))))
				.register();

		// Uses CREATURE rather than MONSTER and 250, the largest number passed to addSpawn2 here,
		// with fixed groups of 5; universalAngerModifier later depends on it through
		// fromEffectSet.
		beeSpawnModifier = Unlockable.builder(encryptedStrings[85]).addInSet(hostileMobGroup)
				.setNameStyle(Style.EMPTY.withColor(ChatFormatting.GREEN)).withItemModelOf(Items.BEE_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$104))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.CREATURE, 250,
						new MobSpawnSettings.SpawnerData(EntityTypes.BEE, new ConstantInt(5))))
				.register();

		// Also applies asPiglinSafe, like piglinSpawnModifier, and pairs the pig type with 0.01F
		// for its unlock.
		hoglinSpawnModifier = Unlockable.builder(encryptedStrings[86]).addInSet(hostileMobGroup)
				.setNameStyle(hostileStyle).withItemModelOf(Items.HOGLIN_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityTypes(0.01F, EntityTypes.PIG))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 25,
								new MobSpawnSettings.SpawnerData(EntityTypes.HOGLIN, new UniformInt(1, 3)))
						.addProcessor(type -> ((DimensionTypeExtension) type).asPiglinSafe()))
				.register();

		// Unlocked by a Pig that is on fire at check time.
		zoglinSpawnModifier = Unlockable.builder(encryptedStrings[87]).addInSet(hostileMobGroup).setNameStyle(hostileStyle)
				.withItemModelOf(Items.ZOGLIN_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$110))
				.withComponentAction(spec -> spec.addSpawn2(MobCategory.MONSTER, 2,
						new MobSpawnSettings.SpawnerData(EntityTypes.ZOGLIN, new UniformInt(1, 3))))
				.register();

		// blueIceModifier and slimeBlockModifier change no generation; each carries only its own
		// name colour, a predicate and an experience modifier of 2.0F.
		blueIceModifier = Unlockable.builder(encryptedStrings[88])
				.setNameStyle(Style.EMPTY.withColor(ChatFormatting.BLUE)).withItemModelOf(Items.BLUE_ICE)
				.withUnlockedBy(UnlockCriteria.fromItemCondition(ExotelBiomeModifiers::lambda$made$98))
				.withExperienceModifier(2.0F)
				.register();

		slimeBlockModifier = Unlockable.builder(encryptedStrings[89])
				.setNameStyle(Style.EMPTY.withColor(ChatFormatting.GREEN)).withItemModelOf(Items.SLIME_BLOCK)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$97))
				.withExperienceModifier(2.0F)
				.register();

		// Enabled group registered under table entry 90, the same entry stoneModifier uses as its
		// name.
		stoneGroup = registerEnabledFlag(encryptedStrings[90]);

		stoneModifier = Unlockable.builder(encryptedStrings[90])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.STONE)
				.setUnlockModeDefault()
				.register();

		// Each stone entry replaces the settings' default block with its own block state; the
		// trigger tests the block first and then passes 1 in 10, and blackstone through deepslate
		// are all setUnlockModeAll and setRandomized.
		blackstoneModifier = Unlockable.builder(encryptedStrings[91])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.BLACKSTONE)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.BLACKSTONE.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.BLACKSTONE)
						&& level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.setRandomized()
				.register();

		dioriteModifier = Unlockable.builder(encryptedStrings[92])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.DIORITE)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.DIORITE.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.DIORITE)
						&& level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.setRandomized()
				.register();

		andesiteModifier = Unlockable.builder(encryptedStrings[93])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.ANDESITE)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.ANDESITE.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.ANDESITE)
						&& level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.setRandomized()
				.register();

		graniteModifier = Unlockable.builder(encryptedStrings[94])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.GRANITE)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.GRANITE.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.GRANITE)
						&& level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.setRandomized()
				.register();

		tuffModifier = Unlockable.builder(encryptedStrings[95])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.TUFF)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.TUFF.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.TUFF)
						&& level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.setRandomized()
				.register();

		deepslateModifier = Unlockable.builder(encryptedStrings[96])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.DEEPSLATE)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.DEEPSLATE.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.DEEPSLATE)
						&& level.getRandom().nextFloat() < 0.1F))
				.setUnlockModeAll()
				.setRandomized()
				.register();

		// Unlike the other stone entries, it has neither setUnlockModeAll nor setRandomized.
		endStoneModifier = Unlockable.builder(encryptedStrings[97])
				.addInSet(stoneGroup)
				.withItemModelOf(Items.END_STONE)
				.withComponentAction(spec -> spec.addSettingsAction(settings -> settings.setDefaultBlock(Blocks.END_STONE.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromBlockStateEvent((level, state) -> state.is(Blocks.END_STONE)
						&& level.getRandom().nextFloat() < 0.1F))
				.register();

		// Light purple style for the special entries below; phantomModifier uses hostileStyle
		// instead.
		specialStyle = Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE);

		// lambda$made$75 ignores the entity and tests only the player's health, so any entity
		// condition passes while the player has 1.0 health or less.
		potionModifier = Unlockable.builder(encryptedStrings[98]).setNameStyle(specialStyle)
				.withItemModelOf(Items.POTION)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$75))
				.withExperienceModifier(4.0F)
				.register();

		frogEggModifier = Unlockable.builder(encryptedStrings[99]).setNameStyle(specialStyle)
				.withItemModelOf(Items.FROG_SPAWN_EGG)
				.withUnlockedBy(UnlockCriteria.fromEntityCondition(ExotelBiomeModifiers::lambda$made$74))
				.withExperienceModifier(1.2F)
				.register();

		// Turns UNIVERSAL_ANGER on when a mine is entered and off when it is left; the leave hook
		// writes FALSE rather than restoring the previous value.
		universalAngerModifier = Unlockable.builder(encryptedStrings[100]).setNameStyle(specialStyle)
				.withItemModelOf(Items.ROTTEN_FLESH)
				.addOnMineEnter(level -> level.getGameRules().set(GameRules.UNIVERSAL_ANGER, Boolean.TRUE, level.getServer()))
				.addOnMineLeave(level -> level.getGameRules().set(GameRules.UNIVERSAL_ANGER, Boolean.FALSE, level.getServer()))
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, beeSpawnModifier))
				.withExperienceModifier(2.0F)
				.register();

		// Requires potionModifier through fromEffectSet and is flagged setMultiplayerOnly.
		leadModifier = Unlockable.builder(encryptedStrings[101]).setNameStyle(specialStyle)
				.withItemModelOf(Items.LEAD)
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, potionModifier))
				.withExperienceModifier(2.0F)
				.setMultiplayerOnly()
				.register();

		// Freezes the overworld clock at total tick 18000 for as long as the mine is active;
		// random weight 20.
		midnightModifier = Unlockable.builder(encryptedStrings[102])
				.withItemModelOf((Item) Items.DYE.blue()).setNameStyle(specialStyle)
				.addOnMineEnter(level -> {
					// Always targets the OVERWORLD level, whatever level the hook receives; the
					// Optional get throws NoSuchElementException if the overworld clock is not
					// registered.
					level.getServer().getLevel(Level.OVERWORLD).clockManager()
							.setTotalTicks((Holder) level.getServer().registryAccess().get(WorldClocks.OVERWORLD).get(), 18000L);
					// Stops time advancing so the clock stays at 18000; the leave hook turns time
					// back on but does not restore the earlier time.
					level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.FALSE, level.getServer());
				})
				.addOnMineLeave(level -> level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.TRUE, level.getServer()))
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.withExperienceModifier(5.0F)
				.setRandomWeight(20)
				.register();

		rainModifier = Unlockable.builder(encryptedStrings[103])
				.withItemModelOf((Item) Items.DYE.black()).setNameStyle(specialStyle)
				.addOnMineEnter(level -> {
					// Rain goes to full strength, then weather advance is disabled so the rain is
					// not cleared while the mine is active.
					level.setRainLevel(1.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.FALSE, level.getServer());
				})
				.addOnMineLeave(level -> {
					// On leave, rain drops to 0 before weather advance resumes.
					level.setRainLevel(0.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.TRUE, level.getServer());
				})
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, midnightModifier))
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.withExperienceModifier(2.0F)
				.register();

		// Unlocked through rainModifier, which itself chains from midnightModifier through
		// fromEffectSet.
		thunderModifier = Unlockable.builder(encryptedStrings[104])
				.withItemModelOf((Item) Items.DYE.yellow()).setNameStyle(specialStyle)
				.addOnMineEnter(level -> {
					// Thunder is set together with rain, both to 1.0 here and both back to 0.0 on
					// leave.
					level.setThunderLevel(1.0F);
					level.setRainLevel(1.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.FALSE, level.getServer());
				})
				.addOnMineLeave(level -> {
					level.setThunderLevel(0.0F);
					level.setRainLevel(0.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.TRUE, level.getServer());
				})
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, rainModifier))
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.withExperienceModifier(5.0F)
				.register();

		// On entry each player's TIME_SINCE_REST stat is set to 72000, which is three 24000-tick
		// days.
		phantomModifier = Unlockable.builder(encryptedStrings[105])
				.withItemModelOf(Items.PHANTOM_SPAWN_EGG).setNameStyle(hostileStyle)
				.onMinePlayerEnter(player -> player.getStats()
						.setValue(player, Stats.CUSTOM.get(Stats.TIME_SINCE_REST), 72000))
				.withUnlockedBy(UnlockCriteria.fromEffectSet(true, midnightModifier))
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.withExperienceModifier(2.0F)
				.register();

		// Carries only a random weight of 20 and an experience modifier of 5.0F and changes
		// nothing else.
		dirtModifier = Unlockable.builder(encryptedStrings[106]).setNameStyle(specialStyle).withItemModelOf(Items.DIRT)
				.setRandomWeight(20)
				.withExperienceModifier(5.0F)
				.register();

		// Combines three changes: an ultrawarm processor on the dimension type, a biome change
		// that adds 1.0 to temperature and sets SKY_COLOR from red 234, green 178, blue 255, and
		// lava as the default fluid. lambda$made$58 unlocks it on lava damage.
		lavaModifier = Unlockable.builder(encryptedStrings[107]).setNameStyle(specialStyle)
				.withItemModelOf(Items.LAVA_BUCKET)
				.withComponentAction(spec -> spec.addProcessor(type -> ((DimensionTypeExtension) type).madeUltrawarm())
						.addBiomeModifier(biome -> biome.ambience(climate -> climate.setTemperature(climate.getTemperature() + 1.0F))
								.environmentAttributes(builder -> builder.set(EnvironmentAttributes.SKY_COLOR,
										ARGB.vector3fFromRGB24(ARGB.color(234, 178, 255)))))
						.addSettingsAction(settings -> settings.setDefaultFluid(Blocks.LAVA.defaultBlockState())))
				.withUnlockedBy(UnlockCriteria.fromDamageCondition(ExotelBiomeModifiers::lambda$made$58))
				.setUnlockModeAll()
				.setRandomWeight(20)
				.register();

		// Unlocks only when the server holds more than 10 levels, so 11 or more, and it waits on
		// waterBucketModifier, ambientLightModifier and emptySpawnModifier.
		tntModifier = Unlockable.builder(encryptedStrings[108]).setNameStyle(specialStyle)
				.withItemModelOf(Items.TNT).withExperienceModifier(1.5F)
				.withUnlockedAfter(waterBucketModifier, ambientLightModifier, emptySpawnModifier)
				.withUnlockedBy(UnlockCriteria.fromPlayerCondition((level, player) -> level.getServer().levels
						.values().size() > 10))
				.register();

		// Needs bucketModifier first; its item predicate accepts any stack in
		// ItemTags.FISHING_ENCHANTABLE.
		tropicalFishModifier = Unlockable.builder(encryptedStrings[109])
				.withItemModelOf(Items.TROPICAL_FISH).setNameStyle(specialStyle)
				.withUnlockedBy(UnlockCriteria.fromItemCondition(ExotelBiomeModifiers::lambda$made$56))
				.withUnlockedAfter(bucketModifier)
				.withExperienceModifier(5.0F)
				.resetRandomization()
				.register();

		// Uses the same midnight freeze as midnightModifier and swaps in a flat generator that
		// reads only the biome registry from provider and ignores the source and holder passed to
		// the factory.
		voidWorldModifier = Unlockable.builder(encryptedStrings[110])
				.addOnMineEnter(level -> {
					// Targets the OVERWORLD level and its clock whatever level the hook receives,
					// as in midnightModifier.
					level.getServer().getLevel(Level.OVERWORLD).clockManager()
							.setTotalTicks((Holder) level.getServer().registryAccess().get(WorldClocks.OVERWORLD).get(), 18000L);
					level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.FALSE, level.getServer());
				})
				.addOnMineLeave(level -> level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.TRUE, level.getServer()))
				.withComponentAction(spec -> spec.setGeneratorFactory((provider, source, holder) -> {
					// a single air layer over the void biome
					HolderGetter getter = provider.lookupOrThrow(Registries.BIOME);
					// The structure override is an empty direct holder set and the feature list is
					// empty, so the flat settings carry no structures or extra features, and
					// THE_VOID is the single biome; getOrThrow fails if that key is missing.
					FlatLevelGeneratorSettings settings = new FlatLevelGeneratorSettings(
							Optional.of(HolderSet.direct(new Holder[0])), getter.getOrThrow(Biomes.THE_VOID), List.of());
					// One layer, one block thick, made of air.
					settings.getLayersInfo().add(new FlatLayerInfo(1, Blocks.AIR));
					// Must follow the add: updateLayers rebuilds the per-height block states from
					// layersInfo, and without it the new air layer would not take effect.
					settings.updateLayers();
					return new FlatLevelSource(settings);
				}))
				.reset()
				.withItemModel(encryptedStrings[110])
				.register();

		// On entry starts a DragonRespawnState event through the ExotelMineAccess cast, and it
		// adds the END_PLATFORM placed feature at TOP_LAYER_MODIFICATION to each modified biome;
		// it needs ambientLightModifier and emptySpawnModifier first.
		dragonEventModifier = Unlockable.builder(encryptedStrings[111])
				.withItemModelOf(Items.ENDER_DRAGON_SPAWN_EGG)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(new DragonRespawnState()))
				.withComponentAction(spec -> spec.addBiomeModifier(biome -> biome.generationSettings(builder -> builder.addFeature(
						GenerationStep.Decoration.TOP_LAYER_MODIFICATION, spec.getHolder(EndPlacements.END_PLATFORM)))))
				.reset()
				.resetRandomization()
				.withUnlockedAfter(ambientLightModifier, emptySpawnModifier)
				.register();

		// Each wave event builds a WaveEvent with one table entry as its id and, where given, the
		// next entry as its title key; here one wave of fire spirits is placed near the player
		// within radius 40, offset 25 on each axis, with a boss bar and duration 1200.
		ghastEventModifier = Unlockable.builder(encryptedStrings[112]).withItemModelOf(Items.GHAST_TEAR)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(WaveEvent.builder(level, encryptedStrings[9])
						.wave(wave -> wave.spawn(group -> group.entity(ModEntities.FIRE_SPIRIT)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(25, 25, 25))))
								.showBossBar()
								.title(Component.translatable(encryptedStrings[10]))
								.duration(1200))
						.build()))
				.reset()
				.resetRandomization()
				.register();

		// On entry starts a RaidTrackerImpl and gives each entering player Bad Omen with duration
		// -1, the infinite-duration value for MobEffectInstance.
		omenEventModifier = Unlockable.builder(encryptedStrings[113]).withItemModelOf(Items.OMINOUS_BOTTLE)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(new RaidTrackerImpl()))
				.onMinePlayerEnter(player -> player.addEffect(new MobEffectInstance(MobEffects.BAD_OMEN, -1)))
				.reset()
				.resetRandomization()
				.register();

		// One wither offset 3 blocks up, with a boss bar and duration 600.
		witherEventModifier = Unlockable.builder(encryptedStrings[114]).withItemModelOf(Items.WITHER_SPAWN_EGG)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(WaveEvent.builder(level, encryptedStrings[7])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.WITHER)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.showBossBar()
								.title(Component.translatable(encryptedStrings[8]))
								.duration(600))
						.build()))
				.reset()
				.resetRandomization()
				.register();

		// Endermen with a title but no boss bar, unlike the ghast and wither events.
		endermanEventModifier = Unlockable.builder(encryptedStrings[115]).withItemModelOf(Items.ENDER_PEARL)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(WaveEvent.builder(level, encryptedStrings[5])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.ENDERMAN)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER)
												.radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.title(Component.translatable(encryptedStrings[6]))
								.duration(600))
						.build()))
				.reset()
				.resetRandomization()
				.register();

		// Three waves of 600 each with no title: 10 skeletons, then 10 wither skeletons, then 20
		// of each, 60 mobs in total.
		skeletonEventModifier = Unlockable.builder(encryptedStrings[116]).withItemModelOf(Items.SKELETON_SKULL)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(WaveEvent.builder(level, encryptedStrings[4])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.SKELETON)
										.count(10)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.duration(600))
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.WITHER_SKELETON)
										.count(10)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.duration(600))
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.WITHER_SKELETON)
										.count(20)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER)
												.radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.spawn(group -> group.entity(EntityTypes.SKELETON)
										.count(20)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.duration(600))
						.build()))
				.reset()
				.resetRandomization()
				.register();

		// One warden spawned AT_PLAYER with no radius, offset or duration; it is the only event
		// with a criterion, any of six amethyst block or bud states with no random roll, and it
		// skips reset().
		wardenEventModifier = Unlockable.builder(encryptedStrings[117]).withItemModelOf(Items.WARDEN_SPAWN_EGG)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(WaveEvent.builder(level, encryptedStrings[2])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.WARDEN)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.AT_PLAYER)))
								.showBossBar()
								.title(Component.translatable(encryptedStrings[3])))
						.build()))
				.withUnlockedBy(UnlockCriteria.fromBlockCondition((level, state) -> state.is(Blocks.AMETHYST_BLOCK)
						|| state.is(Blocks.AMETHYST_CLUSTER) || state.is(Blocks.BUDDING_AMETHYST)
						|| state.is(Blocks.SMALL_AMETHYST_BUD) || state.is(Blocks.MEDIUM_AMETHYST_BUD)
						|| state.is(Blocks.LARGE_AMETHYST_BUD)))
				.resetRandomization()
				.register();

		// Limited to windswept gravelly hills; waves of 300, 600 and 1200 escalate from 25
		// silverfish, to 25 silverfish plus 3 baby zombies, to 30 silverfish, 4 baby zombies and 3
		// vexes, 90 mobs across the event.
		silverfishEventModifier = Unlockable.builder(encryptedStrings[118])
				.withItemModelOf(Items.SILVERFISH_SPAWN_EGG)
				.withBiomes(Biomes.WINDSWEPT_GRAVELLY_HILLS)
				.addOnMineEnter(level -> ((ExotelMineAccess) level).startEvent(WaveEvent.builder(level, encryptedStrings[1])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.SILVERFISH)
										.count(25)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER)
												.radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.duration(300))
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.SILVERFISH)
										.count(25)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.spawn(group -> group.entity(EntityTypes.ZOMBIE)
										.baby(true)
										.count(3)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.duration(600))
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.SILVERFISH)
										.count(30)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.spawn(group -> group.entity(EntityTypes.ZOMBIE)
										.baby(true)
										.count(4)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.spawn(group -> group.entity(EntityTypes.VEX).count(3)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER)
												.radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.duration(1200))
						.build()))
				.reset()
				.resetRandomization()
				.register();
	}
    
    
    /**
     * A shared 0.1F constant; the predicates in this class use their own literal odds instead.
     */
    public static final float spawnChance = 0.1F;
    public static Unlockable abilityType;

    /**
     * Scans the 27 positions of the 3x3x3 cube centred on pos and reports dark only when every one
     * has a maximum local raw brightness of 0; the first lit position returns false at once.
     */
    public static boolean isAreaDark(ServerLevel level, BlockPos pos) {
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            // Any brightness above 0, from sky or block light, counts as lit.
            if (level.getMaxLocalRawBrightness(p) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the static field without reading the registry argument.
     */
    public static Unlockable getAbilityType(Registry<Unlockable> simpleRireWorldEffectRegistry) {
        return abilityType;
    }

    /**
     * Like getAbilityType, ignores its registry argument and returns the group created first in
     * the static block.
     */
    public static PieceCollection getFlagType(Registry<PieceCollection> itemFlagTypesRegistry) {
        return flagType;
    }

    /**
     * Registers a PieceCollection built with false under the given key in FEATURE_REGISTRY and
     * returns the registered instance, so the caller's field and the registry entry are the same
     * object.
     */
    public static PieceCollection registerDisabledFlag(String flagType_){
        return Registry.register(ModRegistries.FEATURE_REGISTRY, flagType_, new PieceCollection(false));
    }

    /**
     * Counterpart of registerDisabledFlag that passes true; used for flagType, netherBiomeTag and
     * stoneGroup.
     */
    public static PieceCollection registerEnabledFlag(String flagType_){
        return Registry.register(ModRegistries.FEATURE_REGISTRY, flagType_, new PieceCollection(true));
    }

    /**
     * Wraps one entry: the name is the translatable key at index 0 with the entry's name as its
     * argument, and the list holds only this entry, so the tooltip flag computed in
     * buildTraitStack is true. List.of throws NullPointerException for a null entry.
     */
    public static ItemStack createTraitItem(Unlockable worldEffect,boolean canPlaceOnLeaves){
        ItemStack itemStack = buildTraitStack(Component.translatable(encryptedStrings[0], worldEffect.getName()), canPlaceOnLeaves, List.of(worldEffect));
        return itemStack;
    }

    /**
     * Starts from a default WORLD_EFFECT_ITEM stack and sets up to three components; the
     * EffectTooltip boolean is true for zero or one effects and false for two or more, so a list
     * of 3 gives false.
     */
    public static ItemStack buildTraitStack(Component component,boolean canPlaceOnLeaves,List<Unlockable> effects){
        ItemStack itemStack = ModItems.WORLD_EFFECT_ITEM.getDefaultInstance();
        itemStack.set(DataComponents2.encodedComponent,new EffectTooltip(effects, effects.size() <= 1));
        itemStack.set(DataComponents.ITEM_NAME,component);
        // The unit component carries no data, so its presence alone marks the stack, and it is set
        // only when canPlaceOnLeaves is true.
        if(canPlaceOnLeaves){
            itemStack.set(DataComponents2.unitFlag,Unit.INSTANCE);
        }

        return itemStack;
    }

    /**
     * Streams, in list order, every component of the given type from each entry; an empty list
     * yields an empty stream, and streamComponents runs only when the stream is consumed.
     */
    public static <T extends MarkerInterface3> Stream<T> collectParts(List<Unlockable> effects, Class<T> type) {
        return effects.stream().flatMap(effect -> effect.streamComponents(type));
    }

    /**
     * Calling it makes Java initialise the class, which runs the static block and registers every
     * entry; it does nothing else.
     */
    public static void initialize(){
        // Nothing to set up here.
    }

    /**
     * tropicalFishModifier's item predicate; level and player are not read.
     */
    private static Boolean lambda$made$56(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ItemTags.FISHING_ENCHANTABLE);
    }

    /**
     * lavaModifier's damage predicate: only the damage type matters, and fallDistance is ignored.
     */
    private static Boolean lambda$made$58(ServerLevel level, ServerPlayer player, DamageSource cause, Float fallDistance) {
        return cause.is(DamageTypes.LAVA);
    }

    /**
     * frogEggModifier's predicate, true for any Frog entity.
     */
    private static Boolean lambda$made$74(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Frog;
    }

    /**
     * The comparison includes the boundary, so exactly 1.0 health passes.
     */
    private static Boolean lambda$made$75(ServerLevel level, ServerPlayer player, Entity entity) {
        return player.getHealth() <= 1.0F;
    }

    /**
     * slimeBlockModifier's predicate; instanceof lets Slime subclasses pass as well.
     */
    private static Boolean lambda$made$97(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Slime;
    }

    /**
     * blueIceModifier's predicate: any stack in the BOATS item tag.
     */
    private static Boolean lambda$made$98(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ItemTags.BOATS);
    }

    /**
     * The pattern binds zombie only when instanceof succeeds, so getBlockStateOn is never called
     * on another entity type.
     */
    private static Boolean lambda$made$100(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Zombie zombie && zombie.getBlockStateOn().is(BlockTags.NYLIUM);
    }

    /**
     * beeSpawnModifier's predicate, true for any Bee entity.
     */
    private static Boolean lambda$made$104(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Bee;
    }

    /**
     * piglinSpawnModifier's predicate; the bound pig variable is not read, and the pattern only
     * narrows the type.
     */
    private static Boolean lambda$made$108(ServerLevel level, ServerPlayer player, Animal animal, ItemStack itemStack) {
        return animal instanceof Pig pig && itemStack.is(Items.GOLDEN_CARROT);
    }

    /**
     * zoglinSpawnModifier's predicate: a Pig that is on fire when checked.
     */
    private static Boolean lambda$made$110(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Pig pig && pig.isOnFire();
    }

    /**
     * guardianSpawnModifier's predicate: any entity in the AQUATIC tag.
     */
    private static Boolean lambda$made$117(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity.is(EntityTypeTags.AQUATIC);
    }

    /**
     * breezeSpawnModifier's predicate: a trial key stack.
     */
    private static Boolean lambda$made$124(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.TRIAL_KEY);
    }

    /**
     * magmaCubeSpawnModifier's predicate: either magma cream or a magma block.
     */
    private static Boolean lambda$made$128(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.MAGMA_CREAM) || itemStack.is(Items.MAGMA_BLOCK);
    }

    /**
     * zombieSpawnModifier's predicate; the random draw comes first, so each call consumes a number
     * from the level random even for non-monsters, and a monster passes 1 in 20.
     */
    private static Boolean lambda$made$130(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    /**
     * Same shape as lambda$made$130, used by skeletonSpawnModifier.
     */
    private static Boolean lambda$made$132(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    /**
     * Same shape as lambda$made$130, used by caveSpiderSpawnModifier.
     */
    private static Boolean lambda$made$134(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    /**
     * Same shape as lambda$made$130, used by creeperSpawnModifier.
     */
    private static Boolean lambda$made$136(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    /**
     * spiderSpawnModifier's predicate: 1 in 5, then any Spider or Spider subclass; the random draw
     * again happens on every call.
     */
    private static Boolean lambda$made$138(ServerLevel level, ServerPlayer player, Entity entity) {

        return level.getRandom().nextFloat() < 0.2f && entity instanceof Spider;
    }

    private static Boolean lambda$made$140(ServerLevel level, ServerPlayer player, Entity entity) {
        // Same shape as lambda$made$130, used by slimeSpawnModifier.
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$142(ServerLevel level, ServerPlayer player, Entity entity) {
        // Same shape as lambda$made$130, used by endermanSpawnModifier.
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$144(ServerLevel level, ServerPlayer player, Entity entity) {
        // Same shape as lambda$made$130, used by witchSpawnModifier.
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    /**
     * striderSpawnModifier's predicate: a saddle stack.
     */
    private static Boolean lambda$made$146(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.SADDLE);
    }

    /**
     * rabbitSpawnModifier's predicate: fall damage with a distance strictly above 10.0, so exactly
     * 10.0 fails; the Float is unboxed for the comparison and would throw NullPointerException if
     * null.
     */
    private static Boolean lambda$made$150(ServerLevel level, ServerPlayer player, DamageSource cause, Float fallDistance) {
        return cause.is(DamageTypes.FALL) && fallDistance > 10.0F;
    }

    /**
     * parrotSpawnModifier's predicate: a cookie stack.
     */
    private static Boolean lambda$made$152(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.COOKIE);
    }

    /**
     * pandaSpawnModifier's predicate: a bamboo stack.
     */
    private static Boolean lambda$made$154(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.BAMBOO);
    }

    /**
     * armadilloSpawnModifier's predicate: a brush stack.
     */
    private static Boolean lambda$made$158(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.BRUSH);
    }

    /**
     * axolotlSpawnModifier's predicate: an axolotl bucket stack.
     */
    private static Boolean lambda$made$160(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.AXOLOTL_BUCKET);
    }

    /**
     * ocelotSpawnModifier's predicate: a string stack.
     */
    private static Boolean lambda$made$162(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.STRING);
    }

    /**
     * goatSpawnModifier's predicate: the height test comes first, so only blocks at Y 129 and up
     * draw a random number, and those then pass 1 in 10.
     */
    private static Boolean lambda$made$164(ServerLevel level, BlockState state, BlockPos pos) {
        return pos.getY() > 128 && level.getRandom().nextFloat() < 0.1D;
    }

    /**
     * foxSpawnModifier's predicate: a sweet berries stack.
     */
    private static Boolean lambda$made$166(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.SWEET_BERRIES);
    }

    /**
     * The biome lookup uses the player's block position, and the biome check runs before the item
     * check.
     */
    private static Boolean lambda$made$174(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return level.getBiome(player.blockPosition()).is(BiomeTags.IS_BADLANDS) && itemStack.is(Items.LAVA_BUCKET);
    }

    /**
     * Rolling first limits the 27-position scan in isAreaDark to about 1 in 10 calls.
     */
    private static Boolean lambda$made$179(ServerLevel level, BlockState state, BlockPos pos) {
        return level.getRandom().nextFloat() < 0.1f && isAreaDark(level, pos);
    }

    /**
     * noExitModifier's predicate: an obsidian stack.
     */
    private static Boolean lambda$made$182(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.OBSIDIAN);
    }

    private static Boolean lambda$made$194(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        // Holding a bucket of the mod's water (the fluid that stands in for water, as in the cod bucket) unlocks bucketModifier, the world without a sea
        return itemStack.is(ModItems.fluidABucket);
    }

    /**
     * A value XORed with itself is 0, so this holds below Y 0: Y = -1 passes and Y = 0 fails.
     */
    private static Boolean lambda$made$210(ServerLevel level, BlockState state, BlockPos pos) {
        return pos.getY() < (0xD112 ^ 0xD112);
    }

    /**
     * blockPlaceModifier's predicate, inclusive at 100.
     */
    private static Boolean lambda$made$213(ServerLevel level, BlockState state, BlockPos pos) {
        return pos.getY() >= 100;
    }

    // Fills the table before the static block reads it: one slot per index used (0 to 118), each
    // decoded from its (empty) encrypted literal.
    private static void initStringTable() {
        // Size 119 matches the highest index read, 118; an index beyond it needs a larger table or
        // the read throws ArrayIndexOutOfBoundsException.
        encryptedStrings = new String[119];
        for (int i = 0; i < encryptedStrings.length; i++) {
            // Every slot uses key 0L and its own index as seed, and toCharArray returns a new
            // array on each call, so the in-place work in decryptStrings0 never touches another
            // slot's input.
            encryptedStrings[i] = decryptStrings0("".toCharArray(), 0L, i);
        }
    }

    // Decodes one entry of the obfuscated string table in place.
    private static String decryptStrings0(char[] chars, long key, int seed) {
        // rolling starts from the seed, so the XOR mask differs from slot to slot.
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            // Compound ^= on a char narrows the int result back to 16 bits, keeping only its low
            // half, and the key contributes only its low 32 bits through the int cast.
            chars[index] ^= rolling ^ (int) key ^ ~index;
            // The int multiplication wraps on overflow; at index 0 the product is 0, so rolling
            // becomes rotateLeft(seed, 3) alone, turning seed 1 into 8.
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            // key accumulates the XOR of every index so far: from 0L it is 0 after index 0, 1
            // after index 1 and 3 after index 2.
            key ^= (long) index;
        }
        // new String copies the array, so the mutated buffer is not shared with the result.
        return new String(chars);
    }
}
