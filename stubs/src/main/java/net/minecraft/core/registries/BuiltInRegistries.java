// Stand-in for Minecraft's BuiltInRegistries: only the members this mod uses.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.util.valueproviders.IntProviderType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BuiltInRegistries {
    private static final WritableRegistry<WritableRegistry<?>> WRITABLE_REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
    public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;
    public static final Registry<Activity> ACTIVITY = registerSimple("activity");
    public static final Registry<Attribute> ATTRIBUTE = registerSimple("attribute");
    public static final Registry<MapCodec<? extends BiomeSource>> BIOME_SOURCE = registerSimple("worldgen/biome_source");
    public static final DefaultedRegistry<Block> BLOCK = registerDefaulted("block", "air");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registerSimple("block_entity_type");
    public static final Registry<WorldCarver<?>> CARVER = registerSimple("worldgen/carver");
    public static final Registry<MapCodec<? extends WorldCarver>> CARVER_TYPE = registerSimple("worldgen/carver_type");
    public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = registerSimple("worldgen/chunk_generator");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registerSimple("creative_mode_tab");
    public static final Registry<Identifier> CUSTOM_STAT = registerSimple("custom_stat");
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerSimple("data_component_type");
    // This stub holds plain Object entries, whereas the game types this registry by entity
    // sub-predicate codecs.
    public static final Registry<Object> ENTITY_SUB_PREDICATE_TYPE = registerSimple("entity_sub_predicate_type");
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = registerDefaulted("entity_type", "pig");
    public static final Registry<Feature<?>> FEATURE = registerSimple("worldgen/feature");
    public static final Registry<MapCodec<? extends Feature>> FEATURE_TYPE = registerSimple("worldgen/feature_type");
    public static final DefaultedRegistry<Fluid> FLUID = registerDefaulted("fluid", "empty");
    public static final Registry<GameRule<?>> GAME_RULE = registerSimple("game_rule");
    public static final Registry<IntProviderType<?>> INT_PROVIDER_TYPE = registerSimple("int_provider_type");
    public static final DefaultedRegistry<Item> ITEM = registerDefaulted("item", "air");
    public static final Registry<LootItemConditionType> LOOT_CONDITION_TYPE = registerSimple("loot_condition_type");
    public static final Registry<LootItemFunctionType<?>> LOOT_FUNCTION_TYPE = registerSimple("loot_function_type");
    public static final DefaultedRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = registerDefaulted("memory_module_type", "dummy");
    public static final Registry<MenuType<?>> MENU = registerSimple("menu");
    public static final Registry<MobEffect> MOB_EFFECT = registerSimple("mob_effect");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = registerSimple("particle_type");
    // This stub holds plain Object entries, whereas the game's registry holds placement modifier
    // types.
    public static final Registry<Object> PLACEMENT_MODIFIER_TYPE = registerSimple("worldgen/placement_modifier_type");
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = registerSimple("point_of_interest_type");
    public static final Registry<Potion> POTION = registerSimple("potion");
    public static final Registry<RecipeBookCategory> RECIPE_BOOK_CATEGORY = registerSimple("recipe_book_category");
    public static final Registry<RecipeDisplay.Type> RECIPE_DISPLAY = registerSimple("recipe_display");
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = registerSimple("recipe_serializer");
    public static final Registry<RecipeType<?>> RECIPE_TYPE = registerSimple("recipe_type");
    public static final DefaultedRegistry<SensorType<?>> SENSOR_TYPE = registerDefaulted("sensor_type", "dummy");
    public static final Registry<SoundEvent> SOUND_EVENT = registerSimple("sound_event");
    public static final Registry<StatType<?>> STAT_TYPE = registerSimple("stat_type");
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = registerSimple("worldgen/structure_piece");
    // This stub holds plain Object entries, whereas the game's registry holds structure processor
    // types.
    public static final Registry<Object> STRUCTURE_PROCESSOR = registerSimple("worldgen/structure_processor");
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = registerSimple("worldgen/structure_type");
    public static final Registry<TreeDecoratorType<?>> TREE_DECORATOR_TYPE = registerSimple("worldgen/tree_decorator_type");
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = registerSimple("trigger_type");
    public static final Registry<TrunkPlacerType<?>> TRUNK_PLACER_TYPE = registerSimple("worldgen/trunk_placer_type");
    public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = registerDefaulted("villager_profession", "none");

    private static <T> Registry<T> registerSimple(String name) {
        ResourceKey<Registry<T>> key = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name));
        return internalRegister(key, new MappedRegistry<>(key));
    }

    private static <T> DefaultedRegistry<T> registerDefaulted(String name, String defaultKey) {
        ResourceKey<Registry<T>> key = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name));
        return internalRegister(key, new DefaultedMappedRegistry<>(defaultKey, key));
    }

    private static <T, R extends WritableRegistry<T>> R internalRegister(ResourceKey<? extends Registry<T>> key, R registry) {
        WRITABLE_REGISTRY.register((ResourceKey) key, registry, RegistrationInfo.BUILT_IN);
        return registry;
    }

    public static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        MappedRegistry<T> registry = internalRegister(key, new MappedRegistry<>(key));
        // the bootstrap is the game's to run when it fills its registries, not at registration
        return registry;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        Object run(Registry<T> registry);
    }
}
