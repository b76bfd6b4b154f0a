/*
 * Collects biome selectors and queued edits, then replays the edits onto a biome's builder when
 * every selector accepts that biome. Each fluent method wraps the caller's consumer in a modifier
 * that takes one sub-builder from BiomeBuilder, so nothing changes until apply runs. Modifiers run
 * in the order they were added, and one instance can be applied to many biomes.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class BiomeModifications2 {
  /**
   * Every selector must pass, and an empty list passes every biome because allMatch on an empty
   * stream is true.
   */
  private final List<Predicate<Holder.Reference<Biome>>> biomePredicates = new ArrayList<>();
  private final List<Consumer<BiomeBuilder>> modifiers = new ArrayList<>();

  /**
   * Returns without running any modifier as soon as one selector rejects the biome.
   */
  public void apply(Holder.Reference<Biome> biome, BiomeBuilder biomeBuilder) {
      if (!biomePredicates.stream().allMatch(predicate -> predicate.test(biome))) return;
      for (Consumer<BiomeBuilder> modifier : modifiers) {
          modifier.accept(biomeBuilder);
      }
  }

  /**
   * Defers the consumer so it sees the mob spawn builder only when apply runs, and returns this
   * for chaining.
   */
  public BiomeModifications2 mobSpawns(Consumer<MobSpawnSettings.Builder> consumer) {
      modifiers.add((biomeBuilder) -> {
          consumer.accept(biomeBuilder.getMobSpawnSettings());
      });
      return this;
  }

    public BiomeModifications2 addBiomeSelector(Predicate<Holder.Reference<Biome>> predicate) {
        biomePredicates.add(predicate);
        return this;
    }

  public BiomeModifications2 specialEffects(Consumer<BiomeSpecialEffects.Builder> consumer) {
      modifiers.add((biomeBuilder) -> {
          consumer.accept(biomeBuilder.getSpecialEffects());
      });
      return this;
  }

    public BiomeModifications2 environmentAttributes(Consumer<EnvironmentAttributeMap.Builder> consumer) {
        modifiers.add((biomeBuilder) -> {
            consumer.accept(biomeBuilder.getAttributes());
        });
        return this;
    }

  /**
   * Despite the name, the consumer receives the climate settings builder, not the special effects
   * builder.
   */
  public BiomeModifications2 ambience(Consumer<BiomeClimate.Builder> consumer) {
      modifiers.add((biomeBuilder) -> {
          consumer.accept(biomeBuilder.getClimateSettings());
      });
      return this;
  }

  public BiomeModifications2 generationSettings(Consumer<BiomeGenerationSettings.PlainBuilder> consumer) {
      modifiers.add((biomeBuilder) -> {
          consumer.accept(biomeBuilder.getGenerationSettings());
      });
      return this;
  }
}
