/*
 * Draws elytra wings through the equipment renderer's WINGS layer for a humanoid whose chest slot
 * holds ModItems.elytraItem. The texture is the player skin's elytra, or else its cape when shown,
 * or else the default ELYTRA_TEXTURE, and baby states use the baby model. The constructor bakes
 * both models once. The static block fills decodedStrings before building ELYTRA_TEXTURE from it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.equipment.ElytraModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

public class ElytraLayer<S extends HumanoidRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
   private final ElytraModel elytraModel;
   /**
    * One slot, written by initStrings and read to build ELYTRA_TEXTURE. It is declared before the
    * static block, so it exists when that block runs.
    */
   private static String[] decodedStrings = new String[(int)((long)312774896 ^ 312774897)];
   private static final Identifier ELYTRA_TEXTURE;
   private final EquipmentLayerRenderer equipmentRenderer;
   private final ElytraModel babyElytraModel;

   @Override
   public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot) {
      // Any other chest item draws nothing.
      if (state.chestEquipment.is(ModItems.elytraItem)) {
         Identifier texture;
         // Only avatar render states carry a skin, so every other humanoid uses the default
         // texture.
         if (state instanceof AvatarRenderState avatar) {
            PlayerSkin skin = avatar.skin;
            if (skin.elytra() != null) {
               texture = skin.elytra().texturePath();
            } else if (skin.cape() != null && avatar.showCape) {
               texture = skin.cape().texturePath();
            } else {
               texture = ELYTRA_TEXTURE;
            }
         } else {
            texture = ELYTRA_TEXTURE;
         }

         ItemStack chest = state.chestEquipment;
         // Precondition: the item needs an EQUIPPABLE component with an asset id, because the code
         // reads both without checks.
         Equippable equippable = chest.get(DataComponents.EQUIPPABLE);
         ElytraModel model = state.isBaby ? this.babyElytraModel : this.elytraModel;
         // The translation is pushed and later popped so it does not shift the layers drawn after
         // this one.
         poseStack.pushPose();
         // The offsets are given as raw float bit patterns.
         poseStack.translate(Float.intBitsToFloat(0x7aa62a2d & ~2057710125 | 0x7aa62a2d & ~2057710125), Float.intBitsToFloat((0x159208cb | 0x159208cb) - (0x159208cb & 0x159208cb)), Float.intBitsToFloat((0xdd2e457d | 0xe32e457d) & (~-483506819 | ~-584170115)));
         int colorKey = (int)-294907655L;
         this.equipmentRenderer.renderLayers(EquipmentClientInfo.LayerType.WINGS, equippable.assetId().get(), model, state, chest, poseStack, collector, packedLight, texture, state.outlineColor, (colorKey | 0xee6c10f9) & (~-294907655 | ~colorKey));
         poseStack.popPose();
      }

   }

   public ElytraLayer(RenderLayerParent<S, M> parent, EntityModelSet modelSet, EquipmentLayerRenderer equipmentRenderer) {
      super(parent);
      // Both models are baked once here and reused for every frame.
      this.elytraModel = new ElytraModel(modelSet.bakeLayer(ModelLayers.ELYTRA));
      this.babyElytraModel = new ElytraModel(modelSet.bakeLayer(ModelLayers.ELYTRA_BABY));
      this.equipmentRenderer = equipmentRenderer;
   }

   private static void initStrings() {
      int indexKey = (int)-1457712174L;
      char[] chars = "".toCharArray();
      int saltKey = (int)802648603L;
      // Fills the single slot from decodeString, and must run before ELYTRA_TEXTURE is built.
      decodedStrings[(indexKey | 0xa91d13d2) & (~-1457712174 | ~indexKey)] = decodeString(chars, 0x2fa76c76d918c43eL ^ 0x2fa76c76d9186fd0L, (saltKey | 0xe25c0954) & (~-497284780 | ~saltKey));
   }

   // Reverses the obfuscation applied to the stored string constants.
   private static String decodeString(char[] chars, long seed, int salt) {
      int base = (int)((long)166326678 ^ 271690204);
      // Each char is XORed with a mask that is recomputed for every index from the seed, the salt
      // and the index, and the chars array is overwritten in place.
      int mask = base & ~salt | salt & ~base;

      for (int index = (int)((long)-7060123 ^ -7060123); index < chars.length; index++) {
         int seedBits = (int)seed;
         int mixed = (mask | seedBits) & (~seedBits | ~mask);
         int flip = (int)((long)-1535895947 ^ 1535895946);
         int flippedIndex = (index | flip) & (~flip | ~index);
         int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
         int offset = salt - index * chars.length;
         mask = index + (~((combined & ~offset | offset & ~combined) - 1) * salt & ~index);
         char c = chars[index];
         chars[index] = (char)((c | mask) & (~mask | ~c));
         // (k | ~index) - ~index equals k & index, so shift is the index masked by a constant.
         int shift = ((int)((long)1019276647 ^ 1019276696) | ~index) - ~index;
         // ~(shift - 1) equals -shift, so together with the next line this rotates salt left by
         // shift bits.
         int high = salt >>> ~(shift - 1);
         salt = high + (salt << shift & ~high);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      // Runs before ELYTRA_TEXTURE is built so that its decodedStrings slot is filled; the texture
      // uses the default namespace.
      initStrings();
      int textureIndexKey = (int)404999313L;
      ELYTRA_TEXTURE = Identifier.withDefaultNamespace(decodedStrings[(textureIndexKey | 0x1823cc91) - (textureIndexKey & 0x1823cc91)]);
   }
}
