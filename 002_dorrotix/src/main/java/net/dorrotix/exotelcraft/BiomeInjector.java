/*
 * Picks a biome for a block position by walking an ordered list of rules, each pairing a test on a
 * BiomeInjectionContext with a BiomeLookup. A Builder collects rules, can append another builder's
 * rules, and builds the injector. getBiome then asks each rule in that order and returns the first
 * non-null holder. The context carries the block column and a Y value that callers can move with
 * setY, while baseY keeps the starting height.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class BiomeInjector
{
    private final List<BiomeInjectionRule> rules;

    private BiomeInjector(List<BiomeInjectionRule> rules)
    {
        this.rules = rules;
    }

    /**
     * The first rule whose lookup gives a holder wins, so earlier rules shadow later ones; null
     * means no rule produced a biome.
     */
    public Holder<Biome> getBiome(BiomeInjectionContext context, int x, int y, int z)
    {
        for (BiomeInjectionRule rule : rules)
        {
            // A rule whose predicate fails hands back BiomeLookup.NONE, and that result goes
            // through the same null check as any other.
            Holder<Biome> biomeHolder = rule.resolve(context).apply(x, y, z);
            if (biomeHolder != null)
            {
                return biomeHolder;
            }
        }
        return null;
    }

    public static class BiomeInjectionContext
    {
        protected final int blockX, blockZ, baseY;
        private int y;

        public BiomeInjectionContext(int x, int y, int z)
        {
            this.blockX = x;
            this.baseY = y;
            this.blockZ = z;
            // The working Y starts at baseY, and baseY itself never changes afterwards.
            this.y = baseY;
        }

        public int getY()
        {
            return y;
        }

        /**
         * Returns the same context so that a height change can be chained straight into a
         * predicate call.
         */
        public BiomeInjectionContext setY(int y)
        {
            this.y = y;
            return this;
        }
    }

    public static class Builder
    {
        private final List<BiomeInjectionRule> rules;

        public Builder()
        {
            this.rules = new ArrayList<>();
        }

        public Builder addRule(Predicate<BiomeInjectionContext> predicate, BiomeLookup biome)
        {
            this.rules.add(new BiomeInjectionRule(predicate, biome));
            return this;
        }

        /**
         * Appends the other builder's rules after this one's, so they are tried only after every
         * rule already present.
         */
        public Builder merge(Builder builder)
        {
            builder.rules.forEach(this.rules::add);
            return this;
        }

        public BiomeInjector build()
        {
            // The injector keeps this builder's list rather than a copy, so rules added to the
            // builder later also reach the built injector.
            return new BiomeInjector(this.rules);
        }
    }

    private static class BiomeInjectionRule
    {
        private final Predicate<BiomeInjectionContext> predicate;
        private final BiomeLookup biome;

        public BiomeInjectionRule(Predicate<BiomeInjectionContext> predicate, BiomeLookup biome)
        {
            this.predicate = predicate;
            this.biome = biome;
        }

        public BiomeLookup resolve(BiomeInjectionContext context)
        {
            if (predicate.test(context))
            {
                return biome;
            }
            return BiomeLookup.NONE;
        }
    }
}
