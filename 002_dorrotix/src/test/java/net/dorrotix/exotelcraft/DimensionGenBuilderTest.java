/*
 * Exercises the dimension writer's builder in four ways. Processors on a dimension type yield a
 * new type only when the result differs from the input. A mixin method makes a lit copy of a type.
 * The mapping of surface rules points biome conditions at replacement biomes while keeping rules
 * that name none. Biome modifications are applied only to the biomes their selectors accept.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.dorrotix.exotelcraft.mixin.world.level.dimension.DimensionTypeMixin;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;
import org.junit.jupiter.api.Test;

/** B1: what the runtime dimension writer's builder makes of a dimension type, of the biomes and of the surface rules. */
class DimensionGenBuilderTest {
    private static ResourceKey<Biome> biome(String path) {
        // Biome keys in the default namespace, used only as identities in these tests.
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path));
    }

    @Test
    void dimensionTypeIsWrittenOnlyWhenItsProcessorsChangeIt() {
        DimensionType base = new DimensionType(true, false, 1.0, 0.0F, DimensionType.Skybox.OVERWORLD, null);
        DimensionGenBuilder builder = new DimensionGenBuilder(null);
        // With no processors the result is empty, which means the caller keeps the existing type.
        assertTrue(builder.applyProcessors(base).isEmpty(), "no processors: the existing type is used");
        // An identity processor still gives an empty result, because the output equals the input.
        builder.addProcessor(type -> type);
        assertTrue(builder.applyProcessors(base).isEmpty(), "unchanged type: the existing type is used");
        // Order matters: the scale goes 1.0 * 2 = 2.0 and then 2.0 + 1 = 3.0, whereas the reverse
        // order would give (1.0 + 1) * 2 = 4.0.
        builder.addProcessor(type -> new DimensionType(type.hasSkyLight(), true, type.coordinateScale() * 2, type.ambientLight(), type.skybox(), null))
                .addProcessor(type -> new DimensionType(type.hasSkyLight(), type.hasCeiling(), type.coordinateScale() + 1, type.ambientLight(), type.skybox(), null));
        DimensionType made = builder.applyProcessors(base).orElseThrow();
        assertEquals(3.0, made.coordinateScale(), "processors run in the order they were added");
        assertTrue(made.hasCeiling());
    }

    @Test
    void ambientLightEffectMakesALitCopyOfTheType() throws Exception {
        // The base type has scale 8.0, ambient light 0 and the END skybox, so the copy can be
        // checked for keeping everything except the light.
        DimensionType base = new DimensionType(true, false, 8.0, 0.0F, DimensionType.Skybox.END, new EnvironmentAttributeMap.Builder().build());
        // The mixin's shadowed components, as applying it to base would give them.
        DimensionTypeMixin type = new DimensionTypeMixin();
        // Copies each mixin field from the same-named DimensionType field, which is how the mixin
        // sees those values once it is applied to base.
        for (Field field : DimensionTypeMixin.class.getDeclaredFields()) {
            Field component = DimensionType.class.getDeclaredField(field.getName());
            field.setAccessible(true);
            component.setAccessible(true);
            field.set(type, component.get(base));
        }
        DimensionType lit = type.withAmbientLight();
        assertEquals(1.0F, lit.ambientLight());
        // Base keeps ambient light 0, so withAmbientLight must return a new type rather than
        // change the one it was given.
        assertEquals(0.0F, base.ambientLight(), "the processor copies the type");
        assertEquals(8.0, lit.coordinateScale());
        assertSame(DimensionType.Skybox.END, lit.skybox());
    }

    @Test
    void surfaceRulesArePointedAtTheModifiedBiomesAndOtherwiseKept() {
        ResourceKey<Biome> a = biome("a"), modifiedA = biome("dim_a"), b = biome("b");
        SurfaceRules.RuleSource then = SurfaceRules.bandlands();
        SurfaceRules.RuleSource untouched = SurfaceRules.ifTrue(SurfaceRules.isBiome(b), then);
        // The sequence covers three cases: a condition naming a and b, a negated condition naming
        // a, and a rule naming only b.
        SurfaceRules.RuleSource rule = SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.isBiome(a, b), then),
                SurfaceRules.ifTrue(SurfaceRules.not(SurfaceRules.isBiome(a)), then),
                untouched);
        Map<ResourceKey<Biome>, ResourceKey<Biome>> replacements = Map.of(a, modifiedA);

        var mapped = (SurfaceRules.SequenceRuleSource) DimensionGenBuilder.RuleSourcesMapBiomes.mapRule(rule, replacements);
        var first = (SurfaceRules.TestRuleSource) mapped.sequence().get(0);
        // The replaced biome takes the place of a in the list while b keeps its place, and the
        // result rule is the same instance.
        assertEquals(List.of(modifiedA, b), ((SurfaceRules.BiomeConditionSource) first.ifTrue()).biomes);
        assertSame(then, first.thenRun());
        var second = (SurfaceRules.TestRuleSource) mapped.sequence().get(1);
        var not = (SurfaceRules.NotConditionSource) second.ifTrue();
        // Mapping reaches through a negation into the condition it wraps.
        assertEquals(List.of(modifiedA), ((SurfaceRules.BiomeConditionSource) not.target()).biomes);
        // A rule with no replaced biome comes back as the very same instance.
        assertSame(untouched, mapped.sequence().get(2));
        assertSame(rule, DimensionGenBuilder.RuleSourcesMapBiomes.mapRule(rule, Map.of(biome("c"), modifiedA)),
                "a rule naming no replaced biome is kept as it is");
    }

    @Test
    void biomeModificationsReachOnlyTheBiomesTheirSelectorsPick() {
        // Holders made with null values are enough, because the selectors compare only keys.
        Holder.Reference<Biome> a = new Holder.Reference<>(biome("a"), null), b = new Holder.Reference<>(biome("b"), null);
        BiomeBuilder builder = new BiomeBuilder().setMobSpawnSettings(new MobSpawnSettings.Builder());
        List<String> applied = new ArrayList<>();
        // The first modification selects only biome a by key; the second has no selector and
        // applies to every biome.
        BiomeModifications2 selected = new BiomeModifications2().addBiomeSelector(biome -> biome.key() == a.key()).mobSpawns(spawns -> applied.add("selected"));
        BiomeModifications2 everywhere = new BiomeModifications2().mobSpawns(spawns -> applied.add("everywhere"));
        for (Holder.Reference<Biome> biome : List.of(a, b)) {
            selected.apply(biome, builder);
            everywhere.apply(biome, builder);
        }
        // Biome a gets selected then everywhere, and biome b gets only everywhere, which gives
        // three entries in apply order.
        assertEquals(List.of("selected", "everywhere", "everywhere"), applied);
    }
}
