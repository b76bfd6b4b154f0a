// Stand-in for Minecraft's SurfaceRules: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import java.util.Arrays;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class SurfaceRules {
    public static final ConditionSource ON_FLOOR = stoneDepthCheck(0, false, 0);
    public static final ConditionSource UNDER_FLOOR = stoneDepthCheck(0, true, 0);
    public static final ConditionSource DEEP_UNDER_FLOOR = stoneDepthCheck(0, true, 6);
    public static final ConditionSource VERY_DEEP_UNDER_FLOOR = stoneDepthCheck(0, true, 30);
    public static final ConditionSource ON_CEILING = new Condition("stone_depth_ceiling", 0, false, 0);

    public static ConditionSource stoneDepthCheck(int offset, boolean addSurfaceDepth, int secondaryDepthRange) { return new Condition("stone_depth", offset, addSurfaceDepth, secondaryDepthRange); }
    public static ConditionSource not(ConditionSource target) { return new NotConditionSource(target); }
    public static ConditionSource yBlockCheck(VerticalAnchor anchor, int surfaceDepthMultiplier) { return new Condition("y_above", anchor, surfaceDepthMultiplier, false); }
    public static ConditionSource yStartCheck(VerticalAnchor anchor, int surfaceDepthMultiplier) { return new Condition("y_above", anchor, surfaceDepthMultiplier, true); }
    public static ConditionSource waterBlockCheck(int offset, int surfaceDepthMultiplier) { return new Condition("water", offset, surfaceDepthMultiplier, false); }
    public static ConditionSource waterStartCheck(int offset, int surfaceDepthMultiplier) { return new Condition("water", offset, surfaceDepthMultiplier, true); }
    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) { return new BiomeConditionSource(List.of(biomes)); }
    public static ConditionSource noiseCondition(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold) { return noiseCondition(noise, minThreshold, Double.MAX_VALUE); }
    public static ConditionSource noiseCondition(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) { return new Condition("noise_threshold", noise, minThreshold, maxThreshold); }
    public static ConditionSource verticalGradient(String randomName, VerticalAnchor trueAtAndBelow, VerticalAnchor falseAtAndAbove) { return new Condition("vertical_gradient", randomName, trueAtAndBelow, falseAtAndAbove); }
    public static ConditionSource steep() { return new Condition("steep"); }
    public static ConditionSource hole() { return new Condition("hole"); }
    public static ConditionSource abovePreliminarySurface() { return new Condition("above_preliminary_surface"); }
    public static ConditionSource temperature() { return new Condition("temperature"); }
    public static RuleSource ifTrue(ConditionSource ifTrue, RuleSource thenRun) { return new TestRuleSource(ifTrue, thenRun); }
    public static RuleSource sequence(RuleSource... rules) { return new SequenceRuleSource(Arrays.asList(rules)); }
    public static RuleSource state(BlockState state) { return new StateRule(state); }
    public static RuleSource bandlands() { return new Rule("bandlands"); }

    /**
     * This is an empty marker here, while Minecraft's ConditionSource also has a codec and builds
     * the condition that is tested for each block.
     */
    public interface ConditionSource {
    }

    /**
     * This is an empty marker here, while Minecraft's RuleSource also has a codec and builds the
     * rule that picks a block state for each position.
     */
    public interface RuleSource {
    }

    private record Condition(String type, Object... arguments) implements ConditionSource {
    }

    private record Rule(String type) implements RuleSource {
    }

    private record StateRule(BlockState resultState) implements RuleSource {
    }

    public static final class BiomeConditionSource implements ConditionSource {
        public final List<ResourceKey<Biome>> biomes;

        public BiomeConditionSource(List<ResourceKey<Biome>> biomes) {
            this.biomes = biomes;
        }
    }

    public record NotConditionSource(ConditionSource target) implements ConditionSource {
    }

    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
    }

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
    }
}
