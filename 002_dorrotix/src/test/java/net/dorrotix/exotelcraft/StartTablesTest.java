/*
 * Tests the start-up tables in three ways: reflection into non-public members, reading compiled
 * bytecode through CompiledCode and the class-file API, and plain calls where the classes load.
 * The mine-value test runs a reload listener's prepare and apply by hand against an in-memory
 * resource manager. The brewing test checks the call, field and invokedynamic instructions in each
 * loader's entry code. The key test matches each mapping against a GLFW key event, and the
 * vegetation test adds one modification and applies it to a small registry set. The helper invokes
 * is shared by the brewing and vegetation tests.
 */
package net.dorrotix.exotelcraft;

import static net.dorrotix.exotelcraft.CompiledCode.code;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.lang.classfile.CodeElement;
import java.lang.classfile.instruction.FieldInstruction;
import java.lang.classfile.instruction.InvokeDynamicInstruction;
import java.lang.classfile.instruction.InvokeInstruction;
import java.lang.constant.DirectMethodHandleDesc;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.dorrotix.exotelcraft.FeatureInjector.BiomeSelector;
import net.dorrotix.exotelcraft.FeatureInjector.BiomeSelectors;
import net.dorrotix.exotelcraft.item.ItemMineValues;
import net.dorrotix.exotelcraft.mixin.server.ReloadableServerResourcesMixin;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// Tables the start hands to the game: the mine values the server's data-pack load reads, the brewing mixes, and the
// vegetation added to biomes.
class StartTablesTest {
    /**
     * True when any call instruction targets the given internal class name (slash form) and method
     * name; the descriptor is not compared, so any overload matches.
     */
    private static boolean invokes(List<CodeElement> code, String owner, String method) {
        return code.stream().anyMatch(e -> e instanceof InvokeInstruction i && i.owner().asInternalName().equals(owner) && i.name().equalsString(method));
    }

    @Test
    void mineValuesFromADataFileReplaceTheBuiltInValueOfTheItemTheyName() throws Exception {
        // addMineValues is reached by reflection with access checks off, given the listener list
        // of a fresh ReloadableServerResources, and returns the list it builds.
        Method gather = ReloadableServerResourcesMixin.class.getDeclaredMethod("addMineValues", List.class);
        gather.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<PreparableReloadListener> listeners = (List<PreparableReloadListener>) gather.invoke(new ReloadableServerResourcesMixin(), new ReloadableServerResources().listeners());
        // The result must equal a one-element list holding the shared mine-value listener.
        assertEquals(List.of(ItemMineValues.INSTANCE), listeners);

        ItemStack stone = new ItemStack(Items.STONE), dirt = new ItemStack(Items.DIRT);
        // Built-in stone value, read before the reload below changes the shared INSTANCE; after it
        // this would read 0.5.
        assertEquals(0.02F, ItemMineValues.INSTANCE.getValueForItem(stone));

        // A data pack's file in the listener's folder, as the server's resource manager lists it.
        Field lister = SimpleJsonResourceReloadListener.class.getDeclaredField("lister");
        lister.setAccessible(true);
        // The listener's lister turns the id exotelcraft:ores into the file path a data pack
        // holds, so the test file sits where prepare lists files.
        Identifier file = ((FileToIdConverter) lister.get(ItemMineValues.INSTANCE)).idToFile(Identifier.fromNamespaceAndPath("exotelcraft", "ores"));
        // Overrides stone with 0.5 and names no other item, so dirt keeps its built-in value.
        byte[] json = "{\"minecraft:stone\": 0.5}".getBytes(StandardCharsets.UTF_8);
        // The resource opens a new stream over the same JSON bytes each time it is opened; its
        // pack is null and its metadata supplier yields null.
        ResourceManager manager = new ResourceManager(Map.of(file, new Resource(null, () -> new ByteArrayInputStream(json), () -> null)), List.of());

        // The reload: prepare reads the files, apply merges them over the built-in values.
        Method prepare = SimplePreparableReloadListener.class.getDeclaredMethod("prepare", ResourceManager.class, ProfilerFiller.class);
        Method apply = SimplePreparableReloadListener.class.getDeclaredMethod("apply", Object.class, ResourceManager.class, ProfilerFiller.class);
        prepare.setAccessible(true);
        apply.setAccessible(true);
        // prepare returns the parsed files; its type is not named here, so the result is handed to
        // apply as Object.
        Object prepared = prepare.invoke(ItemMineValues.INSTANCE, manager, new ProfilerFiller());
        // apply's closing log line goes through ExotelMod, which doesn't load here; the table is merged before it.
        InvocationTargetException log = assertThrows(InvocationTargetException.class, () -> apply.invoke(ItemMineValues.INSTANCE, prepared, manager, new ProfilerFiller()));
        // Reflection wraps the thrown error, so its cause must be the linkage failure and not an
        // error from the merge itself.
        assertInstanceOf(LinkageError.class, log.getCause());

        // The file's 0.5 replaces the built-in 0.02 for stone.
        assertEquals(0.5F, ItemMineValues.INSTANCE.getValueForItem(stone));
        assertEquals(0.01F, ItemMineValues.INSTANCE.getValueForItem(dirt), "an item no file names keeps its built-in value");
    }

    @Test
    void eachLoadersBrewingBuilderIsHandedToTheModsMixes() throws Exception {
        // ModPotions stops on its hidden potion ids when loaded, so the mixes are read from its compiled code.
        List<CodeElement> mixes = code(ModPotions.class, "addBrewingRecipes");
        // The method body makes four addMix calls.
        assertEquals(4, mixes.stream().filter(e -> e instanceof InvokeInstruction i && i.name().equalsString("addMix")).count());
        // The distinct ModPotions fields the method touches, in first-read order, are the two
        // potions and their long forms; distinct drops a field read again for a later mix.
        assertEquals(List.of("experiencePotion", "longExperiencePotion", "rabbitPotion", "longRabbitPotion"), mixes.stream()
                .filter(e -> e instanceof FieldInstruction f && f.owner().asInternalName().equals("net/dorrotix/exotelcraft/ModPotions"))
                .map(e -> ((FieldInstruction) e).name().stringValue()).distinct().toList());

        // NeoForge: the game-bus handler passes the event's builder.
        Method handler = Stream.of(ExotelCraft.class.getDeclaredMethods())
                .filter(m -> m.isAnnotationPresent(SubscribeEvent.class) && List.of(m.getParameterTypes()).equals(List.of(RegisterBrewingRecipesEvent.class))).findFirst().orElseThrow();
        // The handler is found by its SubscribeEvent annotation and single
        // RegisterBrewingRecipesEvent parameter rather than by name, and its bytecode is read
        // under whatever name it has.
        List<CodeElement> neoForge = code(ExotelCraft.class, handler.getName());
        // Its code must read the builder from the event and then pass it on to the mod's mix
        // method.
        assertTrue(invokes(neoForge, "net/neoforged/neoforge/event/brewing/RegisterBrewingRecipesEvent", "getBuilder"));
        assertTrue(invokes(neoForge, "net/dorrotix/exotelcraft/ModPotions", "addBrewingRecipes"));

        // Fabric: the initializer registers the mixes on Fabric API's brewing build callback.
        List<CodeElement> fabric = code(ExotelcraftFabric.class, "onInitialize");
        // The initializer reads the static BUILD event field of Fabric's brewing builder.
        assertTrue(fabric.stream().anyMatch(e -> e instanceof FieldInstruction f && f.name().equalsString("BUILD")
                && f.owner().asInternalName().equals("net/fabricmc/fabric/api/registry/FabricBrewingRecipeRegistryBuilder")));
        // A method reference compiles to an invokedynamic whose second bootstrap argument is the
        // target method handle, here ModPotions.addBrewingRecipes.
        assertTrue(fabric.stream().anyMatch(e -> e instanceof InvokeDynamicInstruction d
                && d.bootstrapArgs().get(1) instanceof DirectMethodHandleDesc h && h.owner().displayName().equals("ModPotions") && h.methodName().equals("addBrewingRecipes")));
        // The listener is attached through Event.register.
        assertTrue(invokes(fabric, "net/fabricmc/fabric/api/event/Event", "register"));
    }

    @Test
    void theNewerBuildsKeyMappingsStartOnTheGlfwKeysOfTheirJobs() {
        // The keys of ClientRegistrar's mappings: V (votes), B, F7 and F8 (view size), M (map) and U (unlocks).
        List<KeyMapping> keys = List.of(ClientRegistry.keyFirst, ClientRegistry.keySecond, ClientRegistry.keyThird, ClientRegistry.keyFourth, ClientRegistry.keyFifth, ClientRegistry.keySixth);
        // GLFW codes in the same order as the mappings, so index i pairs mapping i with key i; the
        // message names the failing index.
        int[] glfw = {GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_B, GLFW.GLFW_KEY_F7, GLFW.GLFW_KEY_F8, GLFW.GLFW_KEY_M, GLFW.GLFW_KEY_U};
        // The other two key-event fields are zero.
        for (int i = 0; i < glfw.length; i++) assertTrue(keys.get(i).matches(new KeyEvent(glfw[i], 0, 0)), "mapping " + i);
    }

    @Test
    void initRegistersTheVegetationTheServerStartAddsToMatchingBiomes() throws Exception {
        // ExotelMod.init is only read, not run; its code must call registerModifications.
        assertTrue(invokes(code(ExotelMod.class, "init"), "net/dorrotix/exotelcraft/FeatureInjector", "registerModifications"));
        // registerModifications picks its branch by PlatformBridge, whose set-up stops here on its hidden (empty) names;
        // its non-Fabric branch's addModification (hidden feature ids) is called with a feature of the test's own.
        FeatureInjector injector = new FeatureInjector();
        // Calling it must fail with a linkage error before the test adds its own modification to
        // the same injector.
        assertThrows(LinkageError.class, injector::registerModifications);
        Method add = FeatureInjector.class.getDeclaredMethod("addModification", BiomeSelector.class, Decoration.class, ResourceKey.class);
        add.setAccessible(true);
        ResourceKey<PlacedFeature> key = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("exotelcraft", "bush"));
        // Selects plains and forest only, and puts the feature in the vegetal decoration step.
        add.invoke(injector, BiomeSelectors.includeByKey(Biomes.PLAINS, Biomes.FOREST), Decoration.VEGETAL_DECORATION, key);

        // Fresh registries: plains matches the selector, desert does not, and forest is never
        // registered, so it cannot be touched.
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        MappedRegistry<PlacedFeature> features = new MappedRegistry<>(Registries.PLACED_FEATURE);
        // Both biomes start with empty generation settings, so any feature found later came from
        // the injector.
        Biome plains = new Biome(null, null, null, new BiomeGenerationSettings.PlainBuilder().build(), null);
        Biome desert = new Biome(null, null, null, new BiomeGenerationSettings.PlainBuilder().build(), null);
        Registry.register(biomes, Biomes.PLAINS, plains);
        Registry.register(biomes, Biomes.DESERT, desert);
        // registerForHolder returns the holder that plains' feature list is compared against;
        // applyModifications below also gets an empty level-stem registry.
        Holder<PlacedFeature> bush = Registry.registerForHolder(features, key, new PlacedFeature(null, List.of()));

        // As MinecraftServerMixin calls it when the server is made.
        injector.applyModifications(RegistryAccess.fromMap(Map.of(Registries.BIOME, biomes, Registries.PLACED_FEATURE, features,
                Registries.LEVEL_STEM, new MappedRegistry<>(Registries.LEVEL_STEM))));
        // Feature lists are indexed by decoration step ordinal, so plains must hold the bush at
        // the VEGETAL_DECORATION slot.
        assertTrue(plains.getGenerationSettings().features().get(Decoration.VEGETAL_DECORATION.ordinal()).contains(bush));
        // Desert's list of steps stays empty, so a biome the selector does not match is left
        // alone.
        assertTrue(desert.getGenerationSettings().features().isEmpty());
    }
}
