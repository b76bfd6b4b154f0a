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

public class ExotelBiomeModifiers {

	public static final EntryList flagType;
	public static final ExotelModifier overworldBaseModifier;
	public static final ExotelModifier alwaysActiveModifier;
	public static final ExotelModifier blockPlaceModifier;
	public static final ExotelModifier ambientLightModifier;
	public static final ExotelModifier noiseRouterModifier;
	public static final ExotelModifier chunkGeneratorModifier;
	public static final ExotelModifier emptySpawnModifier;
	public static final EntryList netherBiomeTag;
	public static final ExotelModifier fullExitModifier;
	public static final ExotelModifier partialExitModifier;
	public static final ExotelModifier noExitModifier;
	public static final ExotelModifier finalExitModifier;
	public static final EntryList grassBlockTag;
	public static final ExotelModifier plainsFlowerModifier;
	public static final ExotelModifier acaciaSaplingModifier;
	public static final ExotelModifier leafFlowerModifier;
	public static final ExotelModifier spruceLeafModifier;
	public static final ExotelModifier jungleModifier;
	public static final ExotelModifier snowyModifier;
	public static final ExotelModifier desertModifier;
	public static final ExotelModifier badlandsModifier;
	public static final ExotelModifier swampModifier;
	public static final ExotelModifier darkForestModifier;
	public static final ExotelModifier iceSpikesModifier;
	public static final ExotelModifier mushroomFieldsModifier;
	public static final ExotelModifier netherWastesModifier;
	public static final ExotelModifier netherForestModifier;
	public static final ExotelModifier deepDarkModifier;
	public static final ExotelModifier endBiomeModifier;
	public static final ExotelModifier bucketModifier;
	public static final ExotelModifier waterBucketModifier;
	public static final EntryList passiveMobGroup;
	public static final Style passiveStyle;
	public static final ExotelModifier sheepSpawnModifier;
	public static final ExotelModifier cowSpawnModifier;
	public static final ExotelModifier pigSpawnModifier;
	public static final ExotelModifier chickenSpawnModifier;
	public static final ExotelModifier frogSpawnModifier;
	public static final ExotelModifier foxSpawnModifier;
	public static final ExotelModifier goatSpawnModifier;
	public static final ExotelModifier ocelotSpawnModifier;
	public static final ExotelModifier axolotlSpawnModifier;
	public static final ExotelModifier armadilloSpawnModifier;
	public static final ExotelModifier mooshroomSpawnModifier;
	public static final ExotelModifier pandaSpawnModifier;
	public static final ExotelModifier parrotSpawnModifier;
	public static final ExotelModifier rabbitSpawnModifier;
	public static final ExotelModifier snifferSpawnModifier;
	public static final ExotelModifier striderSpawnModifier;
	public static final EntryList hostileMobGroup;
	public static final Style hostileStyle;
	public static final ExotelModifier zombieSpawnModifier;
	public static final ExotelModifier skeletonSpawnModifier;
	public static final ExotelModifier spiderSpawnModifier;
	public static final ExotelModifier caveSpiderSpawnModifier;
	public static final ExotelModifier creeperSpawnModifier;
	public static final ExotelModifier slimeSpawnModifier;
	public static final ExotelModifier endermanSpawnModifier;
	public static final ExotelModifier witchSpawnModifier;
	public static final ExotelModifier magmaCubeSpawnModifier;
	public static final ExotelModifier blazeSpawnModifier;
	public static final ExotelModifier breezeSpawnModifier;
	public static final ExotelModifier pillagerSpawnModifier;
	public static final ExotelModifier vindicatorSpawnModifier;
	public static final ExotelModifier evokerSpawnModifier;
	public static final ExotelModifier ravagerSpawnModifier;
	public static final ExotelModifier illusionerSpawnModifier;
	public static final ExotelModifier guardianSpawnModifier;
	public static final ExotelModifier endermiteSpawnModifier;
	public static final ExotelModifier shulkerSpawnModifier;
	public static final ExotelModifier ghastSpawnModifier;
	public static final ExotelModifier zombifiedPiglinSpawnModifier;
	public static final ExotelModifier piglinSpawnModifier;
	public static final ExotelModifier witherSkeletonSpawnModifier;
	public static final ExotelModifier beeSpawnModifier;
	public static final ExotelModifier hoglinSpawnModifier;
	public static final ExotelModifier zoglinSpawnModifier;
	public static final ExotelModifier blueIceModifier;
	public static final ExotelModifier slimeBlockModifier;
	public static final EntryList stoneGroup;
	public static final ExotelModifier stoneModifier;
	public static final ExotelModifier blackstoneModifier;
	public static final ExotelModifier dioriteModifier;
	public static final ExotelModifier andesiteModifier;
	public static final ExotelModifier graniteModifier;
	public static final ExotelModifier tuffModifier;
	public static final ExotelModifier deepslateModifier;
	public static final ExotelModifier endStoneModifier;
	public static final Style specialStyle;
	public static final ExotelModifier potionModifier;
	public static final ExotelModifier frogEggModifier;
	public static final ExotelModifier universalAngerModifier;
	public static final ExotelModifier leadModifier;
	public static final ExotelModifier midnightModifier;
	public static final ExotelModifier rainModifier;
	public static final ExotelModifier thunderModifier;
	public static final ExotelModifier phantomModifier;
	public static final ExotelModifier dirtModifier;
	public static final ExotelModifier lavaModifier;
	public static final ExotelModifier tntModifier;
	public static final ExotelModifier tropicalFishModifier;
	public static final ExotelModifier voidWorldModifier;
	public static final ExotelModifier dragonEventModifier;
	public static final ExotelModifier ghastEventModifier;
	public static final ExotelModifier omenEventModifier;
	public static final ExotelModifier witherEventModifier;
	public static final ExotelModifier endermanEventModifier;
	public static final ExotelModifier skeletonEventModifier;
	public static final ExotelModifier wardenEventModifier;
	public static final ExotelModifier silverfishEventModifier;
	private static String[] encryptedStrings;

	static {
		// Entries 1 to 10 are used later as event ids and translation keys, while entries 11 to
		// 118 name the flags and modifiers, one index per entry in declaration order.
		initStringTable();
		flagType = registerEnabledFlag(encryptedStrings[11]);
		// Every entry is keyed by its index into encryptedStrings, so initStringTable must have
		// filled the table before any of these reads; moving any field above line 157 fails with a
		// null table.
		overworldBaseModifier = ExotelModifier.of(encryptedStrings[12])
				.requireCondition(spec -> spec.withBase(Conditions.ANY))
				.named(encryptedStrings[12])
				.inFlag(flagType)
				.repeatable()
				.build();

		alwaysActiveModifier = ExotelModifier.of(encryptedStrings[13])
				.requireCondition(spec -> spec.withBase(Conditions.ALWAYS))
				.named(encryptedStrings[13])
				.inFlag(flagType)
				.withTriggers(UnlockTrigger.ofPlayer((level, player) -> Boolean.TRUE))
				.build();

		// blockPlaceModifier, ambientLightModifier, noiseRouterModifier, chunkGeneratorModifier
		// and emptySpawnModifier each exclude an entry declared before them, so the static fields
		// must keep this order for the referenced fields to be set.
		blockPlaceModifier = ExotelModifier.of(encryptedStrings[14])
				.requireCondition(spec -> spec.withBase(Conditions.NONE))
				.inFlag(flagType)
				.named(encryptedStrings[14])
				.excluding(alwaysActiveModifier)
				.withTriggers(UnlockTrigger.ofBlockPlacePos(ExotelBiomeModifiers::blockPlaceTrigger))
				.build();

		ambientLightModifier = ExotelModifier.of(encryptedStrings[15])
				.requireCondition(spec -> spec.withBase(Conditions.DEFAULT)
						.withSpawnSettings(SpawnSettings.EMPTY)
						.modifyDimensionType(type -> ((DimensionTypeExtension) type).withAmbientLight()))
				.named(encryptedStrings[15])
				.inFlag(flagType)
				.excluding(alwaysActiveModifier)
				.withTriggers(UnlockTrigger.ofBlockStatePos(ExotelBiomeModifiers::ambientLightTrigger))
				.build();

		// The display name comes from index 17 while the id comes from 16, unlike the neighbouring
		// entries where both come from the same index.
		noiseRouterModifier = ExotelModifier.of(encryptedStrings[16])
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setNoiseRouter(
						ExotelNoiseRouters.create(spec.registries().lookupOrThrow(Registries.DENSITY_FUNCTION),
								spec.registries().lookupOrThrow(Registries.NOISE), false, true))))
				.named(encryptedStrings[17])
				.inFlag(flagType)
				.excluding(blockPlaceModifier, ambientLightModifier)
				.withTriggers(UnlockTrigger.ofAny(true))
				.build();

		// Each draw comes from a fresh RandomSource seeded from the noise settings' salt, so a
		// given holder always yields the same size and offsets, and so the same generator.
		chunkGeneratorModifier = ExotelModifier.of(encryptedStrings[18])
				.requireCondition(spec -> spec.withChunkGenerator((provider, source, holder) -> {
					// the generator's parameters are rolled from the settings' own salted random
					RandomSource random = ((NoiseGeneratorSettings) holder.value()).getRandomSource()
							.newInstance(((SaltedNoiseSettings) holder.value()).getSalt());
					// 2 shifted left by a roll in 0..2 gives 2, 4 or 8, so size is never below 2
					// and the next line's upper bound is never below 1.
					int size = 2 << random.nextInt(3);
					// The upper bound is the smaller of size - 1 and 3: size 2 allows only 1, size
					// 4 allows 1..3, size 8 is still capped at 3.
					int first = random.nextIntBetweenInclusive(1, Math.min(size - 1, 3));
					// Inclusive on both ends, so this gives one of 65 values from 0 to 64.
					int second = random.nextIntBetweenInclusive(0, 64);
					return new VariedNoiseChunkGenerator(source, holder, size, first, second, true);
				}))
				.named(encryptedStrings[18])
				.inFlag(flagType)
				.excluding(noiseRouterModifier)
				.withTriggers(UnlockTrigger.ofAny(true))
				.build();

		emptySpawnModifier = ExotelModifier.of(encryptedStrings[19])
				.requireCondition(spec -> spec.withBase(Conditions.DEFAULT).withSpawnSettings(SpawnSettings.EMPTY))
				.named(encryptedStrings[19])
				.inFlag(flagType)
				.excluding(chunkGeneratorModifier)
				.withTriggers(UnlockTrigger.ofAny(true))
				.build();

		netherBiomeTag = registerEnabledFlag(encryptedStrings[20]);

		// fullExitModifier, partialExitModifier and noExitModifier set the same exit-type field on
		// every biome's effects, with FULL, PARTIAL and NONE as the values.
		fullExitModifier = ExotelModifier.of(encryptedStrings[21])
				.named(encryptedStrings[21])
				.requireCondition(spec -> spec.modifyBiomes(biome -> biome.modifyEffects(builder -> ((BiomeEffectsProvider) builder)
						.withExitType(ExitTypes.ExitType.FULL))))
				.inFlag(netherBiomeTag)
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.repeatable()
				.build();

		// Either of the two triggers below can unlock this entry: about 1% of deepslate
		// block-state events, or ambientLightModifier becoming active.
		partialExitModifier = ExotelModifier.of(encryptedStrings[22])
				.named(encryptedStrings[22])
				.requireCondition(spec -> spec.modifyBiomes(biome -> biome.modifyEffects(builder -> ((BiomeEffectsProvider) builder)
						.withExitType(ExitTypes.ExitType.PARTIAL))))
				.inFlag(netherBiomeTag)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) -> state.is(Blocks.DEEPSLATE)
						&& level.getRandom().nextFloat() < 0.01F))
				.withTriggers(UnlockTrigger.ofEffect(ambientLightModifier))
				.build();

		noExitModifier = ExotelModifier.of(encryptedStrings[23])
				.named(encryptedStrings[23])
				.requireCondition(spec -> spec.modifyBiomes(biome -> biome.modifyEffects(builder -> ((BiomeEffectsProvider) builder)
						.withExitType(ExitTypes.ExitType.NONE))))
				.inFlag(netherBiomeTag)
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.withTriggers(UnlockTrigger.ofItemUse(ExotelBiomeModifiers::noExitTrigger))
				.build();

		// This entry has only an id plus the terminal and hidden markers: no condition, flag, icon
		// or trigger.
		finalExitModifier = ExotelModifier.of(encryptedStrings[24])
				.terminal()
				.hidden()
				.build();

		// grassBlockTag, passiveMobGroup and hostileMobGroup are created disabled, while flagType,
		// netherBiomeTag and stoneGroup are created enabled.
		grassBlockTag = registerDisabledFlag(encryptedStrings[25]);

		plainsFlowerModifier = ExotelModifier.of(encryptedStrings[26])
				.withIcon(Items.GRASS_BLOCK)
				.inBiomes(Biomes.PLAINS, Biomes.SUNFLOWER_PLAINS, Biomes.MEADOW)
				.repeatable()
				.inFlag(grassBlockTag)
				.build();

		acaciaSaplingModifier = ExotelModifier.of(encryptedStrings[27])
				.withIcon(Items.ACACIA_SAPLING)
				.inBiomes(Biomes.SAVANNA, Biomes.SAVANNA_PLATEAU, Biomes.WINDSWEPT_SAVANNA)
				.repeatable()
				.inFlag(grassBlockTag)
				.build();

		leafFlowerModifier = ExotelModifier.of(encryptedStrings[28])
				.withIcon(Items.OAK_SAPLING)
				.inBiomes(
						Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.FLOWER_FOREST,
						Biomes.OLD_GROWTH_BIRCH_FOREST, Biomes.GROVE, Biomes.CHERRY_GROVE)
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.singleFlag()
				.inFlag(grassBlockTag)
				.build();

		spruceLeafModifier = ExotelModifier.of(encryptedStrings[29])
				.withIcon(Items.SPRUCE_SAPLING)
				.inBiomes(Biomes.TAIGA, Biomes.OLD_GROWTH_PINE_TAIGA, Biomes.OLD_GROWTH_SPRUCE_TAIGA)
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.singleFlag()
				.inFlag(grassBlockTag)
				.build();

		jungleModifier = ExotelModifier.of(encryptedStrings[30])
				.withIcon(Items.JUNGLE_SAPLING)
				.inBiomes(Biomes.JUNGLE, Biomes.BAMBOO_JUNGLE, Biomes.SPARSE_JUNGLE)
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.singleFlag()
				.inFlag(grassBlockTag)
				.build();

		snowyModifier = ExotelModifier.of(encryptedStrings[31])
				.withIcon(Items.SNOWBALL)
				.inBiomes(
						Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.SNOWY_SLOPES,
						Biomes.SNOWY_BEACH, Biomes.COLD_OCEAN, Biomes.DEEP_COLD_OCEAN,
						Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN, Biomes.FROZEN_PEAKS, Biomes.FROZEN_RIVER)
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) ->
						(state.is(BlockTags.SNOW) || state.is(BlockTags.ICE)) && level.getRandom().nextFloat() < 0.05F))
				.singleFlag()
				.build();

		desertModifier = ExotelModifier.of(encryptedStrings[32])
				.withIcon(Items.SAND)
				.inBiomes(Biomes.DESERT)
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) ->
						state.is(BlockTags.SAND) && level.getRandom().nextFloat() < 0.01F))
				.singleFlag()
				.build();

		badlandsModifier = ExotelModifier.of(encryptedStrings[33])
				.withIcon((Item) Items.DYED_TERRACOTTA.gray())
				.inBiomes(Biomes.BADLANDS, Biomes.ERODED_BADLANDS, Biomes.WOODED_BADLANDS, Biomes.DRIPSTONE_CAVES)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) ->
						(state.is(BlockTags.TERRACOTTA) || state.is(Blocks.CLAY)) && level.getRandom().nextFloat() < 0.05F))
				.singleFlag()
				.inFlag(grassBlockTag)
				.build();

		swampModifier = ExotelModifier.of(encryptedStrings[34])
				.withIcon(Items.MANGROVE_ROOTS)
				.inBiomes(Biomes.SWAMP, Biomes.MANGROVE_SWAMP, Biomes.LUSH_CAVES)
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) ->
						state.is(Blocks.FIREFLY_BUSH)))
				.singleFlag()
				.build();

		// darkForestModifier excludes the other three leaf-triggered entries because all four use
		// the same trigger, a 1% roll on any BlockTags.LEAVES state.
		darkForestModifier = ExotelModifier.of(encryptedStrings[35])
				.withIcon(Items.CREAKING_HEART)
				.inBiomes(Biomes.DARK_FOREST, Biomes.PALE_GARDEN)
				.inFlag(grassBlockTag)
				.excluding(leafFlowerModifier, jungleModifier, spruceLeafModifier)
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) ->
						state.is(BlockTags.LEAVES) && level.getRandom().nextFloat() < 0.01F))
				.singleFlag()
				.build();

		// iceSpikesModifier has no roll of its own; it unlocks only through snowyModifier's
		// effect.
		iceSpikesModifier = ExotelModifier.of(encryptedStrings[36])
				.withIcon(Items.PACKED_ICE)
				.inBiomes(Biomes.ICE_SPIKES)
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofEffects(true, snowyModifier))
				.singleFlag()
				.build();

		mushroomFieldsModifier = ExotelModifier.of(encryptedStrings[37])
				.withIcon(Items.RED_MUSHROOM)
				.inBiomes(Biomes.MUSHROOM_FIELDS)
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) ->
						(state.is(Blocks.BROWN_MUSHROOM) || state.is(Blocks.RED_MUSHROOM)) && level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.build();

		netherWastesModifier = ExotelModifier.of(encryptedStrings[38])
				.withIcon(Items.NETHERRACK)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setSeaLevel(settings.getSeaLevel() - 64)))
				.inBiomes(Biomes.NETHER_WASTES, Biomes.SOUL_SAND_VALLEY, Biomes.BASALT_DELTAS)
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::netherWastesTrigger))
				.build();

		netherForestModifier = ExotelModifier.of(encryptedStrings[39])
				.withIcon(Items.WARPED_FUNGUS)
				.inBiomes(Biomes.CRIMSON_FOREST, Biomes.WARPED_FOREST)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setSeaLevel(settings.getSeaLevel() - 64)))
				.inFlag(grassBlockTag)
				.withTriggers(UnlockTrigger.ofEntityTypes(0.2F, EntityTypes.ENDERMAN))
				.build();

		deepDarkModifier = ExotelModifier.of(encryptedStrings[40])
				.withIcon(Items.SCULK)
				.inFlag(grassBlockTag)
				.inBiomes(Biomes.DEEP_DARK)
				.withTriggers(UnlockTrigger.ofBlockStatePos(ExotelBiomeModifiers::deepDarkTrigger))
				.build();

		endBiomeModifier = ExotelModifier.of(encryptedStrings[41])
				.withIcon(Items.END_STONE)
				.inFlag(grassBlockTag)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setSeaLevel(settings.getSeaLevel() - 64)))
				.inBiomes(Biomes.THE_END, Biomes.END_HIGHLANDS, Biomes.END_BARRENS, Biomes.END_MIDLANDS, Biomes.SMALL_END_ISLANDS)
				.withTriggers(UnlockTrigger.ofEntityTypes(0.5F, EntityTypes.BLAZE))
				.build();

		// bucketModifier fixes the sea level at -64 and waterBucketModifier fixes it at 128, with
		// no reference to the previous value; waterBucketModifier also adds bucketModifier as an
		// effect.
		bucketModifier = ExotelModifier.of(encryptedStrings[42])
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setSeaLevel(-64)))
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::bucketTrigger))
				.withIcon(Items.BUCKET)
				.build();

		waterBucketModifier = ExotelModifier.of(encryptedStrings[43])
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setSeaLevel(128)))
				.addEffects(bucketModifier)
				.withTriggers(UnlockTrigger.ofEffects(true, bucketModifier))
				.withIcon(Items.WATER_BUCKET)
				.build();

		passiveMobGroup = registerDisabledFlag(encryptedStrings[44]);
		passiveStyle = Style.EMPTY.withColor(ChatFormatting.DARK_GREEN);

		sheepSpawnModifier = ExotelModifier.of(encryptedStrings[45]).styled(passiveStyle).repeatable()
				.withIcon(Items.SHEEP_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 12,
						new MobSpawnSettings.SpawnerData(EntityTypes.SHEEP, new ConstantInt(4))))
				.build();

		cowSpawnModifier = ExotelModifier.of(encryptedStrings[46]).styled(passiveStyle).repeatable()
				.withIcon(Items.COW_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 8,
						new MobSpawnSettings.SpawnerData(EntityTypes.COW, new ConstantInt(4))))
				.build();

		pigSpawnModifier = ExotelModifier.of(encryptedStrings[47]).styled(passiveStyle).repeatable()
				.withIcon(Items.PIG_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.PIG, new ConstantInt(4))))
				.build();

		chickenSpawnModifier = ExotelModifier.of(encryptedStrings[48]).styled(passiveStyle).repeatable()
				.withIcon(Items.CHICKEN_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.CHICKEN, new ConstantInt(4))))
				.build();

		frogSpawnModifier = ExotelModifier.of(encryptedStrings[49]).styled(passiveStyle).repeatable()
				.withIcon(Items.FROG_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.FROG, new ConstantInt(4))))
				.build();

		foxSpawnModifier = ExotelModifier.of(encryptedStrings[50]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::foxTrigger))
				.withIcon(Items.FOX_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.FOX, new UniformInt(1, 3))))
				.build();

		goatSpawnModifier = ExotelModifier.of(encryptedStrings[51]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofBlockStatePos(ExotelBiomeModifiers::goatTrigger))
				.withIcon(Items.GOAT_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.GOAT, new UniformInt(1, 3))))
				.build();

		ocelotSpawnModifier = ExotelModifier.of(encryptedStrings[52]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::ocelotTrigger))
				.spawnable()
				.withIcon(Items.OCELOT_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.OCELOT, new ConstantInt(15))))
				.build();

		axolotlSpawnModifier = ExotelModifier.of(encryptedStrings[53]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::axolotlTrigger))
				.spawnable()
				.withIcon(Items.AXOLOTL_SPAWN_EGG).inFlag(passiveMobGroup)
				.inBiomes(Biomes.LUSH_CAVES)
				.requireCondition(spec -> spec.addSpawn(MobCategory.AXOLOTLS, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.AXOLOTL, new ConstantInt(15))))
				.addEffects(bucketModifier)
				.build();

		armadilloSpawnModifier = ExotelModifier.of(encryptedStrings[54]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemUse(ExotelBiomeModifiers::armadilloTrigger))
				.withIcon(Items.ARMADILLO_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.ARMADILLO, new UniformInt(1, 3))))
				.build();

		mooshroomSpawnModifier = ExotelModifier.of(encryptedStrings[55]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) -> level.getRandom().nextFloat() < 0.1
						&& (state.is(Blocks.RED_MUSHROOM) || state.is(Blocks.BROWN_MUSHROOM))))
				.withIcon(Items.MOOSHROOM_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 20,
						new MobSpawnSettings.SpawnerData(EntityTypes.MOOSHROOM, new UniformInt(1, 3))))
				.build();

		pandaSpawnModifier = ExotelModifier.of(encryptedStrings[56]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemConsumed(ExotelBiomeModifiers::pandaTrigger))
				.withIcon(Items.PANDA_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.PANDA, new UniformInt(3, 5))))
				.build();

		parrotSpawnModifier = ExotelModifier.of(encryptedStrings[57]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemConsumed(ExotelBiomeModifiers::parrotTrigger))
				.withIcon(Items.PARROT_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.PARROT, new UniformInt(3, 5))))
				.build();

		rabbitSpawnModifier = ExotelModifier.of(encryptedStrings[58]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofDamage(ExotelBiomeModifiers::rabbitTrigger))
				.withIcon(Items.RABBIT_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.RABBIT, new UniformInt(3, 5))))
				.build();

		snifferSpawnModifier = ExotelModifier.of(encryptedStrings[59]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) ->
						state.is(BlockTags.FLOWERS) && level.getRandom().nextFloat() < 0.05F))
				.withIcon(Items.SNIFFER_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.SNIFFER, new UniformInt(1, 2))))
				.build();

		striderSpawnModifier = ExotelModifier.of(encryptedStrings[60]).styled(passiveStyle)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::striderTrigger))
				.withIcon(Items.STRIDER_SPAWN_EGG).inFlag(passiveMobGroup)
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 25,
						new MobSpawnSettings.SpawnerData(EntityTypes.STRIDER, new UniformInt(1, 2))))
				.build();

		hostileMobGroup = registerDisabledFlag(encryptedStrings[61]);
		hostileStyle = Style.EMPTY.withColor(ChatFormatting.RED);

		zombieSpawnModifier = ExotelModifier.of(encryptedStrings[62]).inFlag(hostileMobGroup)
				.withIcon(Items.ZOMBIE_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::zombieTrigger))
				.singleFlag().spawnable()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 95,
						new MobSpawnSettings.SpawnerData(EntityTypes.ZOMBIE, new ConstantInt(4))))
				.build();

		skeletonSpawnModifier = ExotelModifier.of(encryptedStrings[63]).inFlag(hostileMobGroup)
				.withIcon(Items.SKELETON_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::skeletonTrigger))
				.singleFlag().spawnable()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.SKELETON, new ConstantInt(4))))
				.build();

		spiderSpawnModifier = ExotelModifier.of(encryptedStrings[64]).inFlag(hostileMobGroup)
				.withIcon(Items.SPIDER_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::spiderTrigger))
				.singleFlag().spawnable()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.SPIDER, new ConstantInt(4))))
				.build();

		caveSpiderSpawnModifier = ExotelModifier.of(encryptedStrings[65]).inFlag(hostileMobGroup)
				.withIcon(Items.CAVE_SPIDER_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::caveSpiderTrigger))
				.singleFlag()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 50,
						new MobSpawnSettings.SpawnerData(EntityTypes.CAVE_SPIDER, new ConstantInt(4))))
				.build();

		creeperSpawnModifier = ExotelModifier.of(encryptedStrings[66]).inFlag(hostileMobGroup)
				.withIcon(Items.CREEPER_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::creeperTrigger))
				.singleFlag().spawnable()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.CREEPER, new ConstantInt(4))))
				.build();

		slimeSpawnModifier = ExotelModifier.of(encryptedStrings[67]).inFlag(hostileMobGroup)
				.withIcon(Items.SLIME_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::slimeTrigger))
				.singleFlag().spawnable()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.SLIME, new ConstantInt(4))))
				.build();

		// endermanSpawnModifier and witchSpawnModifier exclude the four common monster entries:
		// zombie, skeleton, creeper and spider.
		endermanSpawnModifier = ExotelModifier.of(encryptedStrings[68]).inFlag(hostileMobGroup)
				.withIcon(Items.ENDERMAN_SPAWN_EGG).styled(hostileStyle)
				.excluding(zombieSpawnModifier, skeletonSpawnModifier, creeperSpawnModifier, spiderSpawnModifier)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::endermanTrigger))
				.singleFlag()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMAN, new UniformInt(1, 4))))
				.build();

		witchSpawnModifier = ExotelModifier.of(encryptedStrings[69]).inFlag(hostileMobGroup)
				.withIcon(Items.WITCH_SPAWN_EGG).styled(hostileStyle)
				.excluding(zombieSpawnModifier, skeletonSpawnModifier, creeperSpawnModifier, spiderSpawnModifier)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::witchTrigger))
				.singleFlag()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 5,
						new MobSpawnSettings.SpawnerData(EntityTypes.WITCH, new ConstantInt(1))))
				.build();

		magmaCubeSpawnModifier = ExotelModifier.of(encryptedStrings[70]).inFlag(hostileMobGroup)
				.withIcon(Items.MAGMA_CUBE_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::magmaCubeTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.MAGMA_CUBE, new UniformInt(2, 5))))
				.build();

		blazeSpawnModifier = ExotelModifier.of(encryptedStrings[71]).inFlag(hostileMobGroup)
				.withIcon(Items.BLAZE_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) ->
						state.is(Blocks.NETHER_QUARTZ_ORE) || state.is(Blocks.NETHER_GOLD_ORE)))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.BLAZE, new UniformInt(2, 3))))
				.build();

		breezeSpawnModifier = ExotelModifier.of(encryptedStrings[72]).inFlag(hostileMobGroup)
				.withIcon(Items.BREEZE_SPAWN_EGG).styled(hostileStyle)
				.withTriggers(UnlockTrigger.ofItemObtained(ExotelBiomeModifiers::breezeTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.BREEZE, new UniformInt(2, 3))))
				.build();

		pillagerSpawnModifier = ExotelModifier.of(encryptedStrings[73]).inFlag(hostileMobGroup)
				.withIcon(Items.PILLAGER_SPAWN_EGG).styled(hostileStyle)
				.withTriggers()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.PILLAGER, new UniformInt(1, 5))))
				.build();

		vindicatorSpawnModifier = ExotelModifier.of(encryptedStrings[74]).inFlag(hostileMobGroup)
				.withIcon(Items.VINDICATOR_SPAWN_EGG).styled(hostileStyle)
				.withTriggers()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.VINDICATOR, new ConstantInt(1))))
				.build();

		evokerSpawnModifier = ExotelModifier.of(encryptedStrings[75]).inFlag(hostileMobGroup)
				.withIcon(Items.EVOKER_SPAWN_EGG).styled(hostileStyle)
				.withTriggers()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.EVOKER, new ConstantInt(1))))
				.build();

		ravagerSpawnModifier = ExotelModifier.of(encryptedStrings[76]).inFlag(hostileMobGroup)
				.withIcon(Items.RAVAGER_SPAWN_EGG).styled(hostileStyle).withTriggers()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 1,
						new MobSpawnSettings.SpawnerData(EntityTypes.RAVAGER, new ConstantInt(1))))
				.build();

		// illusionerSpawnModifier is the only hostile spawn entry here with no icon and with an
		// explicit name.
		illusionerSpawnModifier = ExotelModifier.of(encryptedStrings[77]).inFlag(hostileMobGroup).styled(hostileStyle)
				.named(encryptedStrings[77])
				.withTriggers()
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 1,
						new MobSpawnSettings.SpawnerData(EntityTypes.ILLUSIONER, new ConstantInt(1))))
				.build();

		guardianSpawnModifier = ExotelModifier.of(encryptedStrings[78]).inFlag(hostileMobGroup)
				.styled(hostileStyle).withIcon(Items.GUARDIAN_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::guardianTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 10,
						new MobSpawnSettings.SpawnerData(EntityTypes.GUARDIAN, new ConstantInt(1))))
				.build();

		endermiteSpawnModifier = ExotelModifier.of(encryptedStrings[79]).inFlag(hostileMobGroup).styled(hostileStyle)
				.withIcon(Items.ENDERMITE_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) -> state.is(Blocks.END_STONE)
						&& level.getRandom().nextFloat() < 0.1))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMITE, new UniformInt(2, 4))))
				.build();

		shulkerSpawnModifier = ExotelModifier.of(encryptedStrings[80]).inFlag(hostileMobGroup)
				.styled(hostileStyle).withIcon(Items.SHULKER_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntityTypes(0.1F, EntityTypes.ENDERMITE))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 50,
						new MobSpawnSettings.SpawnerData(EntityTypes.SHULKER, new ConstantInt(1))))
				.build();

		ghastSpawnModifier = ExotelModifier.of(encryptedStrings[81]).inFlag(hostileMobGroup).styled(hostileStyle)
				.withIcon(Items.GHAST_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofBlockState((level, state) -> state.is(Blocks.BONE_BLOCK)))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 50,
						new MobSpawnSettings.SpawnerData(EntityTypes.GHAST, new ConstantInt(1))))
				.build();

		zombifiedPiglinSpawnModifier = ExotelModifier.of(encryptedStrings[82]).inFlag(hostileMobGroup).styled(hostileStyle)
				.withIcon(Items.ZOMBIFIED_PIGLIN_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::zombifiedPiglinTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
						new MobSpawnSettings.SpawnerData(EntityTypes.ZOMBIFIED_PIGLIN, new ConstantInt(4))))
				.build();

		piglinSpawnModifier = ExotelModifier.of(encryptedStrings[83]).inFlag(hostileMobGroup).styled(hostileStyle)
				.withIcon(Items.PIGLIN_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofAnimalFeed(ExotelBiomeModifiers::piglinTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 100,
								new MobSpawnSettings.SpawnerData(EntityTypes.PIGLIN, new ConstantInt(4)))
						.addSpawn(MobCategory.MONSTER, 2,
								new MobSpawnSettings.SpawnerData(EntityTypes.PIGLIN_BRUTE, new ConstantInt(1)))
						.modifyDimensionType(type -> ((DimensionTypeExtension) type).asPiglinSafe()))
				.build();

		witherSkeletonSpawnModifier = ExotelModifier.of(encryptedStrings[84]).inFlag(hostileMobGroup)
				.styled(hostileStyle).withIcon(Items.ZOMBIFIED_PIGLIN_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntityTypes(0.1F, EntityTypes.SKELETON))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 25,
						new MobSpawnSettings.SpawnerData(EntityTypes.WITHER_SKELETON, new UniformInt(1, 3))))
				.build();

		// beeSpawnModifier sits in the hostile flag but adds to CREATURE with weight 250 and uses
		// a green style.
		beeSpawnModifier = ExotelModifier.of(encryptedStrings[85]).inFlag(hostileMobGroup)
				.styled(Style.EMPTY.withColor(ChatFormatting.GREEN)).withIcon(Items.BEE_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::beeTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.CREATURE, 250,
						new MobSpawnSettings.SpawnerData(EntityTypes.BEE, new ConstantInt(5))))
				.build();

		hoglinSpawnModifier = ExotelModifier.of(encryptedStrings[86]).inFlag(hostileMobGroup)
				.styled(hostileStyle).withIcon(Items.HOGLIN_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntityTypes(0.01F, EntityTypes.PIG))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 25,
								new MobSpawnSettings.SpawnerData(EntityTypes.HOGLIN, new UniformInt(1, 3)))
						.modifyDimensionType(type -> ((DimensionTypeExtension) type).asPiglinSafe()))
				.build();

		zoglinSpawnModifier = ExotelModifier.of(encryptedStrings[87]).inFlag(hostileMobGroup).styled(hostileStyle)
				.withIcon(Items.ZOGLIN_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::zoglinTrigger))
				.requireCondition(spec -> spec.addSpawn(MobCategory.MONSTER, 2,
						new MobSpawnSettings.SpawnerData(EntityTypes.ZOGLIN, new UniformInt(1, 3))))
				.build();

		blueIceModifier = ExotelModifier.of(encryptedStrings[88])
				.styled(Style.EMPTY.withColor(ChatFormatting.BLUE)).withIcon(Items.BLUE_ICE)
				.withTriggers(UnlockTrigger.ofItemConsumed(ExotelBiomeModifiers::blueIceTrigger))
				.withWeight(2.0F)
				.build();

		slimeBlockModifier = ExotelModifier.of(encryptedStrings[89])
				.styled(Style.EMPTY.withColor(ChatFormatting.GREEN)).withIcon(Items.SLIME_BLOCK)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::slimeBlockTrigger))
				.withWeight(2.0F)
				.build();

		stoneGroup = registerEnabledFlag(encryptedStrings[90]);

		// stoneModifier reuses index 90, the same string stoneGroup is registered under.
		stoneModifier = ExotelModifier.of(encryptedStrings[90])
				.inFlag(stoneGroup)
				.withIcon(Items.STONE)
				.repeatable()
				.build();

		blackstoneModifier = ExotelModifier.of(encryptedStrings[91])
				.inFlag(stoneGroup)
				.withIcon(Items.BLACKSTONE)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.BLACKSTONE.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.BLACKSTONE)
						&& level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.spawnable()
				.build();

		dioriteModifier = ExotelModifier.of(encryptedStrings[92])
				.inFlag(stoneGroup)
				.withIcon(Items.DIORITE)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.DIORITE.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.DIORITE)
						&& level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.spawnable()
				.build();

		andesiteModifier = ExotelModifier.of(encryptedStrings[93])
				.inFlag(stoneGroup)
				.withIcon(Items.ANDESITE)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.ANDESITE.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.ANDESITE)
						&& level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.spawnable()
				.build();

		graniteModifier = ExotelModifier.of(encryptedStrings[94])
				.inFlag(stoneGroup)
				.withIcon(Items.GRANITE)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.GRANITE.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.GRANITE)
						&& level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.spawnable()
				.build();

		tuffModifier = ExotelModifier.of(encryptedStrings[95])
				.inFlag(stoneGroup)
				.withIcon(Items.TUFF)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.TUFF.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.TUFF)
						&& level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.spawnable()
				.build();

		deepslateModifier = ExotelModifier.of(encryptedStrings[96])
				.inFlag(stoneGroup)
				.withIcon(Items.DEEPSLATE)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.DEEPSLATE.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.DEEPSLATE)
						&& level.getRandom().nextFloat() < 0.1F))
				.singleFlag()
				.spawnable()
				.build();

		// endStoneModifier is the only stone entry without singleFlag and spawnable.
		endStoneModifier = ExotelModifier.of(encryptedStrings[97])
				.inFlag(stoneGroup)
				.withIcon(Items.END_STONE)
				.requireCondition(spec -> spec.modifyNoiseSettings(settings -> settings.setDefaultBlock(Blocks.END_STONE.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofBlockStateOnly((level, state) -> state.is(Blocks.END_STONE)
						&& level.getRandom().nextFloat() < 0.1F))
				.build();

		specialStyle = Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE);

		potionModifier = ExotelModifier.of(encryptedStrings[98]).styled(specialStyle)
				.withIcon(Items.POTION)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::potionTrigger))
				.withWeight(4.0F)
				.build();

		frogEggModifier = ExotelModifier.of(encryptedStrings[99]).styled(specialStyle)
				.withIcon(Items.FROG_SPAWN_EGG)
				.withTriggers(UnlockTrigger.ofEntity(ExotelBiomeModifiers::frogEggTrigger))
				.withWeight(1.2F)
				.build();

		universalAngerModifier = ExotelModifier.of(encryptedStrings[100]).styled(specialStyle)
				.withIcon(Items.ROTTEN_FLESH)
				.onActivate(level -> level.getGameRules().set(GameRules.UNIVERSAL_ANGER, Boolean.TRUE, level.getServer()))
				.onDeactivate(level -> level.getGameRules().set(GameRules.UNIVERSAL_ANGER, Boolean.FALSE, level.getServer()))
				.withTriggers(UnlockTrigger.ofEffects(true, beeSpawnModifier))
				.withWeight(2.0F)
				.build();

		leadModifier = ExotelModifier.of(encryptedStrings[101]).styled(specialStyle)
				.withIcon(Items.LEAD)
				.withTriggers(UnlockTrigger.ofEffects(true, potionModifier))
				.withWeight(2.0F)
				.oneShot()
				.build();

		midnightModifier = ExotelModifier.of(encryptedStrings[102])
				.withIcon((Item) Items.DYE.blue()).styled(specialStyle)
				.onActivate(level -> {
					// 18000 ticks is three quarters of a 24000-tick day; ADVANCE_TIME is then
					// switched off so the clock stays at that value until deactivation.
					level.getServer().getLevel(Level.OVERWORLD).clockManager()
							.setTotalTicks((Holder) level.getServer().registryAccess().get(WorldClocks.OVERWORLD).get(), 18000L);
					level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.FALSE, level.getServer());
				})
				.onDeactivate(level -> level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.TRUE, level.getServer()))
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.withWeight(5.0F)
				.withDuration(20)
				.build();

		rainModifier = ExotelModifier.of(encryptedStrings[103])
				.withIcon((Item) Items.DYE.black()).styled(specialStyle)
				.onActivate(level -> {
					level.setRainLevel(1.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.FALSE, level.getServer());
				})
				.onDeactivate(level -> {
					level.setRainLevel(0.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.TRUE, level.getServer());
				})
				.withTriggers(UnlockTrigger.ofEffects(true, midnightModifier))
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.withWeight(2.0F)
				.build();

		thunderModifier = ExotelModifier.of(encryptedStrings[104])
				.withIcon((Item) Items.DYE.yellow()).styled(specialStyle)
				.onActivate(level -> {
					level.setThunderLevel(1.0F);
					level.setRainLevel(1.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.FALSE, level.getServer());
				})
				.onDeactivate(level -> {
					level.setThunderLevel(0.0F);
					level.setRainLevel(0.0F);
					level.getGameRules().set(GameRules.ADVANCE_WEATHER, Boolean.TRUE, level.getServer());
				})
				.withTriggers(UnlockTrigger.ofEffects(true, rainModifier))
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.withWeight(5.0F)
				.build();

		phantomModifier = ExotelModifier.of(encryptedStrings[105])
				.withIcon(Items.PHANTOM_SPAWN_EGG).styled(hostileStyle)
				.onPlayerActivate(player -> player.getStats()
						.setValue(player, Stats.CUSTOM.get(Stats.TIME_SINCE_REST), 72000))
				.withTriggers(UnlockTrigger.ofEffects(true, midnightModifier))
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.withWeight(2.0F)
				.build();

		dirtModifier = ExotelModifier.of(encryptedStrings[106]).styled(specialStyle).withIcon(Items.DIRT)
				.withDuration(20)
				.withWeight(5.0F)
				.build();

		lavaModifier = ExotelModifier.of(encryptedStrings[107]).styled(specialStyle)
				.withIcon(Items.LAVA_BUCKET)
				.requireCondition(spec -> spec.modifyDimensionType(type -> ((DimensionTypeExtension) type).madeUltrawarm())
						.modifyBiomes(biome -> biome.modifyClimate(climate -> climate.setTemperature(climate.getTemperature() + 1.0F))
								.modifyAttributes(builder -> builder.set(EnvironmentAttributes.SKY_COLOR,
										ARGB.vector3fFromRGB24(ARGB.color(234, 178, 255)))))
						.modifyNoiseSettings(settings -> settings.setDefaultFluid(Blocks.LAVA.defaultBlockState())))
				.withTriggers(UnlockTrigger.ofDamage(ExotelBiomeModifiers::lavaTrigger))
				.singleFlag()
				.withDuration(20)
				.build();

		tntModifier = ExotelModifier.of(encryptedStrings[108]).styled(specialStyle)
				.withIcon(Items.TNT).withWeight(1.5F)
				.addEffects(waterBucketModifier, ambientLightModifier, emptySpawnModifier)
				.withTriggers(UnlockTrigger.ofPlayer((level, player) -> level.getServer().levels
						.values().size() > 10))
				.build();

		tropicalFishModifier = ExotelModifier.of(encryptedStrings[109])
				.withIcon(Items.TROPICAL_FISH).styled(specialStyle)
				.withTriggers(UnlockTrigger.ofItemConsumed(ExotelBiomeModifiers::tropicalFishTrigger))
				.addEffects(bucketModifier)
				.withWeight(5.0F)
				.terminal()
				.build();

		// voidWorldModifier fixes the time at 18000 ticks with ADVANCE_TIME off, the same way
		// midnightModifier does.
		voidWorldModifier = ExotelModifier.of(encryptedStrings[110])
				.onActivate(level -> {
					level.getServer().getLevel(Level.OVERWORLD).clockManager()
							.setTotalTicks((Holder) level.getServer().registryAccess().get(WorldClocks.OVERWORLD).get(), 18000L);
					level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.FALSE, level.getServer());
				})
				.onDeactivate(level -> level.getGameRules().set(GameRules.ADVANCE_TIME, Boolean.TRUE, level.getServer()))
				.requireCondition(spec -> spec.withChunkGenerator((provider, source, holder) -> {
					// a single air layer over the void biome
					HolderGetter getter = provider.lookupOrThrow(Registries.BIOME);
					// The biome set is empty and the fallback biome is THE_VOID with no placed
					// features, so only the layers added below shape the terrain.
					FlatLevelGeneratorSettings settings = new FlatLevelGeneratorSettings(
							Optional.of(HolderSet.direct(new Holder[0])), getter.getOrThrow(Biomes.THE_VOID), List.of());
					// One air layer, height 1; updateLayers must run after the list changes so the
					// settings rebuild their layer data.
					settings.getLayersInfo().add(new FlatLayerInfo(1, Blocks.AIR));
					settings.updateLayers();
					return new FlatLevelSource(settings);
				}))
				.hidden()
				.named(encryptedStrings[110])
				.build();

		dragonEventModifier = ExotelModifier.of(encryptedStrings[111])
				.withIcon(Items.ENDER_DRAGON_SPAWN_EGG)
				.onActivate(level -> ((EventHolder) level).startEvent(new DragonEvent()))
				.requireCondition(spec -> spec.modifyBiomes(biome -> biome.modifyGeneration(builder -> builder.addFeature(
						GenerationStep.Decoration.TOP_LAYER_MODIFICATION, spec.placedFeature(EndPlacements.END_PLATFORM)))))
				.hidden()
				.terminal()
				.addEffects(ambientLightModifier, emptySpawnModifier)
				.build();

		ghastEventModifier = ExotelModifier.of(encryptedStrings[112]).withIcon(Items.GHAST_TEAR)
				.onActivate(level -> ((EventHolder) level).startEvent(WaveEvent.builder(level, encryptedStrings[9])
						.wave(wave -> wave.spawn(group -> group.entity(ModEntityTypes.TEAR_GHAST)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(25, 25, 25))))
								.showBossBar()
								.title(Component.translatable(encryptedStrings[10]))
								.duration(1200))
						.build()))
				.hidden()
				.terminal()
				.build();

		omenEventModifier = ExotelModifier.of(encryptedStrings[113]).withIcon(Items.OMINOUS_BOTTLE)
				.onActivate(level -> ((EventHolder) level).startEvent(new OmenEvent()))
				.onPlayerActivate(player -> player.addEffect(new MobEffectInstance(MobEffects.BAD_OMEN, -1)))
				.hidden()
				.terminal()
				.build();

		witherEventModifier = ExotelModifier.of(encryptedStrings[114]).withIcon(Items.WITHER_SPAWN_EGG)
				.onActivate(level -> ((EventHolder) level).startEvent(WaveEvent.builder(level, encryptedStrings[7])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.WITHER)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER).radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.showBossBar()
								.title(Component.translatable(encryptedStrings[8]))
								.duration(600))
						.build()))
				.hidden()
				.terminal()
				.build();

		// The enderman wave has a title but no showBossBar call.
		endermanEventModifier = ExotelModifier.of(encryptedStrings[115]).withIcon(Items.ENDER_PEARL)
				.onActivate(level -> ((EventHolder) level).startEvent(WaveEvent.builder(level, encryptedStrings[5])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.ENDERMAN)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.NEAR_PLAYER)
												.radius(40)
												.offset(new BlockPos(0, 3, 0))))
								.title(Component.translatable(encryptedStrings[6]))
								.duration(600))
						.build()))
				.hidden()
				.terminal()
				.build();

		// Three waves of 600 each: 10 skeletons, then 10 wither skeletons, then 20 of each
		// together.
		skeletonEventModifier = ExotelModifier.of(encryptedStrings[116]).withIcon(Items.SKELETON_SKULL)
				.onActivate(level -> ((EventHolder) level).startEvent(WaveEvent.builder(level, encryptedStrings[4])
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
				.hidden()
				.terminal()
				.build();

		wardenEventModifier = ExotelModifier.of(encryptedStrings[117]).withIcon(Items.WARDEN_SPAWN_EGG)
				.onActivate(level -> ((EventHolder) level).startEvent(WaveEvent.builder(level, encryptedStrings[2])
						.wave(wave -> wave.spawn(group -> group.entity(EntityTypes.WARDEN)
										.placement(placement -> placement.mode(WaveEvent.SpawnMode.AT_PLAYER)))
								.showBossBar()
								.title(Component.translatable(encryptedStrings[3])))
						.build()))
				.withTriggers(UnlockTrigger.ofBlockState((level, state) -> state.is(Blocks.AMETHYST_BLOCK)
						|| state.is(Blocks.AMETHYST_CLUSTER) || state.is(Blocks.BUDDING_AMETHYST)
						|| state.is(Blocks.SMALL_AMETHYST_BUD) || state.is(Blocks.MEDIUM_AMETHYST_BUD)
						|| state.is(Blocks.LARGE_AMETHYST_BUD)))
				.terminal()
				.build();

		// silverfishEventModifier is limited to WINDSWEPT_GRAVELLY_HILLS; its waves grow from 25
		// silverfish, to 25 plus 3 baby zombies, to 30 plus 4 baby zombies and 3 vexes, lasting
		// 300, 600 and 1200.
		silverfishEventModifier = ExotelModifier.of(encryptedStrings[118])
				.withIcon(Items.SILVERFISH_SPAWN_EGG)
				.inBiomes(Biomes.WINDSWEPT_GRAVELLY_HILLS)
				.onActivate(level -> ((EventHolder) level).startEvent(WaveEvent.builder(level, encryptedStrings[1])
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
				.hidden()
				.terminal()
				.build();
	}
    
    
    public static final float spawnChance = 0.1F;
    public static final Unlockable abilityType;

    public static boolean isAreaDark(ServerLevel level, BlockPos pos) {
        // Checks the 3x3x3 cube centred on pos, 27 positions including pos itself, and returns
        // false as soon as any one has a raw brightness above zero.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            if (level.getMaxLocalRawBrightness(p) > 0) {
                return false;
            }
        }
        // True only when every position in the cube has brightness 0, so one lit neighbour makes
        // the whole area count as not dark.
        return true;
    }

    /**
     * The registry argument is ignored; this always returns the static abilityType.
     */
    public static Unlockable getAbilityType(Registry<Unlockable> simpleRireWorldEffectRegistry) {
        return abilityType;
    }

    /**
     * The registry argument is ignored; this always returns the static flagType.
     */
    public static EntryList getFlagType(Registry<EntryList> itemFlagTypesRegistry) {
        return flagType;
    }

    public static EntryList registerDisabledFlag(String flagType_){
        return Registry.register(ModRegistries.ENTRY_LISTS, flagType_, new EntryList(false));
    }

    public static EntryList registerEnabledFlag(String flagType_){
        return Registry.register(ModRegistries.ENTRY_LISTS, flagType_, new EntryList(true));
    }

    public static ItemStack createTraitItem(Unlockable worldEffect,boolean canPlaceOnLeaves){
        // The name uses the translation key at encryptedStrings[0] with the effect's name as its
        // argument, and the stack is built from a single effect.
        ItemStack itemStack = buildTraitStack(Component.translatable(encryptedStrings[0], worldEffect.getName()), canPlaceOnLeaves, List.of(worldEffect));
        return itemStack;
    }

    public static ItemStack buildTraitStack(Component component,boolean canPlaceOnLeaves,List<Unlockable> effects){
        ItemStack itemStack = ModItems.WORLD_EFFECT_ITEM.getDefaultInstance();
        // The boolean in ItemModelData is true only for zero or one effect, so a stack with
        // several effects is marked differently.
        itemStack.set(ModDataComponents.plainsFlowerModifier,new ItemModelData(effects, effects.size() <= 1));
        itemStack.set(DataComponents.ITEM_NAME,component);
        // The leaf marker is added only when canPlaceOnLeaves is true; otherwise the component
        // stays unset on the default instance.
        if(canPlaceOnLeaves){
            itemStack.set(ModDataComponents.leafFlowerModifier,Unit.INSTANCE);
        }

        return itemStack;
    }

    public static <T extends EffectPart> Stream<T> collectParts(List<Unlockable> effects, Class<T> type) {
        // Parts keep the order of the effects list, and each effect's own parts keep the order
        // given by partsOfType.
        return effects.stream().flatMap(effect -> effect.partsOfType(type));
    }

    public static void initialize(){
        // Nothing to set up here.
    }

    private static Boolean lambda$made$56(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ItemTags.FISHING_ENCHANTABLE);
    }

    private static Boolean lambda$made$58(ServerLevel level, ServerPlayer player, DamageSource cause, Float fallDistance) {
        return cause.is(DamageTypes.LAVA);
    }

    private static Boolean lambda$made$74(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Frog;
    }

    private static Boolean lambda$made$75(ServerLevel level, ServerPlayer player, Entity entity) {
        // Depends only on the player's health; the entity argument is ignored, and the check
        // passes at 1.0 health or below.
        return player.getHealth() <= 1.0F;
    }

    private static Boolean lambda$made$97(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Slime;
    }

    private static Boolean lambda$made$98(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ItemTags.BOATS);
    }

    private static Boolean lambda$made$100(ServerLevel level, ServerPlayer player, Entity entity) {
        // The entity is matched by type tag, so any entity type in the aquatic tag passes.
        return entity instanceof Zombie zombie && zombie.getBlockStateOn().is(BlockTags.NYLIUM);
    }

    private static Boolean lambda$made$104(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Bee;
    }

    private static Boolean lambda$made$108(ServerLevel level, ServerPlayer player, Animal animal, ItemStack itemStack) {
        return animal instanceof Pig pig && itemStack.is(Items.GOLDEN_CARROT);
    }

    private static Boolean lambda$made$110(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Pig pig && pig.isOnFire();
    }

    private static Boolean lambda$made$117(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity.is(EntityTypeTags.AQUATIC);
    }

    private static Boolean lambda$made$124(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.TRIAL_KEY);
    }

    private static Boolean lambda$made$128(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.MAGMA_CREAM) || itemStack.is(Items.MAGMA_BLOCK);
    }

    private static Boolean lambda$made$130(ServerLevel level, ServerPlayer player, Entity entity) {
        // The random draw happens on every call, even when the entity is not a monster, because it
        // comes before the category test.
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$132(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$134(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$136(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$138(ServerLevel level, ServerPlayer player, Entity entity) {

        // About 20% chance, and only for Spider instances rather than the whole monster category.
        return level.getRandom().nextFloat() < 0.2f && entity instanceof Spider;
    }

    private static Boolean lambda$made$140(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$142(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$144(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$146(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.SADDLE);
    }

    private static Boolean lambda$made$150(ServerLevel level, ServerPlayer player, DamageSource cause, Float fallDistance) {
        // A fall above 10 blocks is required; a fall of exactly 10 does not count.
        return cause.is(DamageTypes.FALL) && fallDistance > 10.0F;
    }

    private static Boolean lambda$made$152(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.COOKIE);
    }

    private static Boolean lambda$made$154(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.BAMBOO);
    }

    private static Boolean lambda$made$158(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.BRUSH);
    }

    private static Boolean lambda$made$160(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.AXOLOTL_BUCKET);
    }

    private static Boolean lambda$made$162(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.STRING);
    }

    private static Boolean lambda$made$164(ServerLevel level, BlockState state, BlockPos pos) {
        // True only above y = 128, and then only about 10% of the time; the float draw is compared
        // against a double constant.
        return pos.getY() > 128 && level.getRandom().nextFloat() < 0.1D;
    }

    private static Boolean lambda$made$166(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.SWEET_BERRIES);
    }

    private static Boolean lambda$made$174(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        // The biome is read at the player's block position, so the player must be standing in a
        // badlands biome when holding a lava bucket.
        return level.getBiome(player.blockPosition()).is(BiomeTags.IS_BADLANDS) && itemStack.is(Items.LAVA_BUCKET);
    }

    private static Boolean lambda$made$179(ServerLevel level, BlockState state, BlockPos pos) {
        // The random draw comes first, so the 27-position darkness scan runs only for the roughly
        // 10% of calls that pass it.
        return level.getRandom().nextFloat() < 0.1f && isAreaDark(level, pos);
    }

    private static Boolean lambda$made$182(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.OBSIDIAN);
    }

    private static Boolean lambda$made$194(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ModItems.CONDITION_ITEM);
    }

    private static Boolean lambda$made$210(ServerLevel level, BlockState state, BlockPos pos) {
        // 0xD112 ^ 0xD112 is 0, so this holds for any position below y = 0.
        return pos.getY() < (0xD112 ^ 0xD112);
    }

    private static Boolean lambda$made$213(ServerLevel level, BlockState state, BlockPos pos) {
        return pos.getY() >= 100;
    }

    // Decodes one entry of the obfuscated string table in place.
    private static String decryptStrings0(char[] chars, long key, int seed) {
        // The rolling value starts from seed and changes after each char, so the same input char
        // gives different output at different positions.
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the rolling value, the low 32 bits of key and the bitwise
            // complement of its index; only the low 16 bits affect the char.
            chars[index] ^= rolling ^ (int) key ^ ~index;
            // The next rolling value depends on the index, so chars must be processed in order
            // from index 0 and cannot be decoded separately.
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            // XORing the index into key after each char makes the key mask differ per position as
            // well.
            key ^= (long) index;
        }
        // The array is changed in place, so the caller's char array holds the decoded text after
        // this returns.
        return new String(chars);
    }
}
