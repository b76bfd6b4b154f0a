package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

/**
 * Picks the vanilla chest texture for a chest of the mod; used when a mod chest is drawn with the
 * regular or the Christmas vanilla look instead of its own.
 */
public class ChestMaterials {
   // The regular vanilla texture for the given half of the chest.
   public static Material chooseMaterial(ChestType chestType) {
      // Always the REGULAR look, whatever the chest would otherwise use.
      return Sheets.chooseMaterial(ChestRenderState.ChestMaterialType.REGULAR, chestType);
   }

   public static Material chooseMaterial(BlockEntity blockEntity, ChestRenderState.ChestMaterialType materialType, ChestType chestType) {
      // The block entity does not affect the choice; only the look and the chest half do.
      return Sheets.chooseMaterial(materialType, chestType);
   }

   public static Material resolve(ChestRenderState renderState, ChestRenderState.ChestMaterialType materialType, ChestType chestType) {
      // The render state does not affect the choice either.
      return Sheets.chooseMaterial(materialType, chestType);
   }

   // The same texture as a sprite id, for the renderers written against the newer game API.
   public static SpriteId getChestSprite(ChestRenderState renderState, ChestRenderState.ChestMaterialType materialType, ChestType chestType) {
      Material material = resolve(renderState, materialType, chestType);
      // Built from the same atlas and texture, so the sprite id and the Material name one sprite.
      return new SpriteId(material.atlasLocation(), material.texture());
   }
}
