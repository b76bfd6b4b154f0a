package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;

public class DefaultSkyboxes {
   public static Optional<ShardData.ShardType> getEffects(ResourceKey<DimensionType> key, DimensionType.Skybox skybox) {
      if (skybox == DimensionType.Skybox.OVERWORLD && key == BuiltinDimensionTypes.OVERWORLD) {
         return Optional.of(ShardData.CodeSky.INSTANCE);
      } else if (skybox == DimensionType.Skybox.END) {
         return Optional.of(ShardData.EndSky.INSTANCE);
      } else if (skybox == DimensionType.Skybox.NONE) {
         return Optional.empty();
      } else {
         return Optional.of(ShardData.OverworldSky.INSTANCE);
      }
   }
}
