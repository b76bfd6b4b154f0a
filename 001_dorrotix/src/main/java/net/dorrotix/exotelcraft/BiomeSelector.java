/*
 * Picks a biome for a block position by walking an ordered list of condition/lookup pairs built
 * with Builder, and returns the first non-null lookup result. Each entry's predicate is tested
 * against a ClimateContext. A passing predicate sends the coordinates to that entry's own lookup,
 * and a failing one sends them to BiomeLookup.NONE.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class BiomeSelector {
	
	private final List<Entry> entries;
	
	BiomeSelector(List<Entry> entries) {
		this.entries = entries;
	}
	
	/**
	 * Order decides priority, so earlier entries win. The result is null only when every entry
	 * yields null, which includes an empty entry list.
	 */
	public Holder<Biome> getBiome(BiomeSelector.ClimateContext context, int x, int y, int z) {
		for (BiomeSelector.Entry entry : entries) {
			// Entries whose condition fails fall back to the default lookup
			Holder<Biome> holder = (entry.condition.test(context) ? entry.biomeProvider : BiomeLookup.NONE).apply(x, y, z);
			if (holder != null)
				return holder;
		}
		return null;
	}
	
	static final class Entry {
		final Predicate<BiomeSelector.ClimateContext> condition;
		final BiomeLookup biomeProvider;
		
		public Entry(Predicate<BiomeSelector.ClimateContext> condition, BiomeLookup biomeProvider) {
			this.condition = condition;
			this.biomeProvider = biomeProvider;
		}
	}
	
	public static class Builder {
		private final List<BiomeSelector.Entry> entries = new ArrayList<>();
		
		public Builder addEntry(Predicate<BiomeSelector.ClimateContext> condition, BiomeLookup biomeProvider) {
			entries.add(new BiomeSelector.Entry(condition, biomeProvider));
			return this;
		}
		
		/**
		 * Appends the other builder's entries after this one's, so they rank below any entries
		 * already added here.
		 */
		public Builder addAll(BiomeSelector.Builder other) {
			other.entries.forEach(entries::add);
			return this;
		}
		
		public BiomeSelector build() {
			// The selector keeps this builder's own list, so entries added to the builder
			// afterwards also reach it.
			return new BiomeSelector(this.entries);
		}
	}
	
	public static class ClimateContext {
		protected final int temperature;
		protected final int humidity;
		protected final int depth;
		private int weight;
		
		public ClimateContext(int temperature, int humidity, int depth) {
			this.temperature = temperature;
			this.humidity = humidity;
			this.depth = depth;
			// Weight starts out equal to humidity and keeps that value until setWeight replaces
			// it.
			this.weight = humidity;
		}
		
		public ClimateContext setWeight(int weight) {
			this.weight = weight;
			return this;
		}
		
		public int getWeight() {
			return weight;
		}
	}
}
