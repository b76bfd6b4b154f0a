/*
 * Chooses which sky renderer a dimension uses from its skybox kind and its type key. An empty
 * result means no sky is drawn.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;

public class DefaultSkyboxes {
   public static Optional<CubeSkies.Sky> getEffects(ResourceKey<DimensionType> key, DimensionType.Skybox skybox) {
      // Keys are compared by identity. Only the builtin overworld type gets CodeSky; any other
      // type with an OVERWORLD skybox falls through to OverworldSky.
      if (skybox == DimensionType.Skybox.OVERWORLD && key == BuiltinDimensionTypes.OVERWORLD) {
         return Optional.of(CubeSkies.CodeSky.INSTANCE);
      } else if (skybox == DimensionType.Skybox.END) {
         return Optional.of(CubeSkies.EndSky.INSTANCE);
      } else if (skybox == DimensionType.Skybox.NONE) {
         return Optional.empty();
      } else {
         return Optional.of(CubeSkies.OverworldSky.INSTANCE);
      }
   }
}
