/*
 * Draws piglins and piglin brutes as humanoid mobs. They use one fixed texture, separate adult and
 * baby models, and armor layers baked for both ages. The static block fills the strings array
 * first and then builds TEXTURE from it. extractRenderState copies per-frame entity data into a
 * PiglinRenderState.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.piglin.PiglinModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.PiglinRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.CrossbowItem;

public class PiglinRenderer2 extends HumanoidMobRenderer<AbstractPiglin, PiglinRenderState, PiglinModel> {
  private static String[] strings = new String[2];
  
  private static final Identifier TEXTURE;
  
  public static final CustomHeadLayer.Transforms TRANSFORMS;
  
  static {
    // This must run before TEXTURE is built, because TEXTURE takes strings[0] as its namespace and
    // strings[1] as its path.
    initStrings();
    TEXTURE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
    // The last value, 1.001953125, is 1 + 1/512.
    TRANSFORMS = new CustomHeadLayer.Transforms(0.0F, 0.0F, 1.001953125F);
  }
  
  public PiglinRenderer2(EntityRendererProvider.Context context, ModelLayerLocation modelLayer, ModelLayerLocation babyModelLayer, ArmorModelSet<ModelLayerLocation> armorSet, ArmorModelSet<ModelLayerLocation> babyArmorSet) {
    // 0.5F is the shadow radius taken by HumanoidMobRenderer.
    super(context, new PiglinModel(context.bakeLayer(modelLayer)), new PiglinModel(context
          .bakeLayer(babyModelLayer)), 0.5F, TRANSFORMS);
    // Armor is baked with PiglinModel::new, so adult and baby armor both follow the piglin model's
    // shape.
    addLayer(new HumanoidArmorLayer<>(this, ArmorModelSet.bake(armorSet, context
            .getModelSet(), PiglinModel::new), ArmorModelSet.bake(babyArmorSet, context
            .getModelSet(), PiglinModel::new), context.getEquipmentRenderer()));
  }
  
  @Override
  public Identifier getTextureLocation(PiglinRenderState renderState) {
    // Every state, brutes included, maps to this one texture.
    return TEXTURE;
  }
  
  @Override
  protected boolean isShaking(PiglinRenderState renderState) {
    return false;
  }
  
  @Override
  public PiglinRenderState createRenderState() {
    return new PiglinRenderState();
  }
  
  @Override
  public void extractRenderState(AbstractPiglin piglin, PiglinRenderState renderState, float partialTick) {
    super.extractRenderState(piglin, renderState, partialTick);
    renderState.isBrute = piglin.getType() == EntityType.PIGLIN_BRUTE;
    renderState.armPose = piglin.getArmPose();
    // The result depends on both the item in use and the piglin, so it is recomputed every frame.
    renderState.maxCrossbowChageDuration = CrossbowItem.getChargeDuration(piglin.getUseItem(), piglin);
    renderState.isConverting = piglin.isConverting();
  }
  
  // Decodes an obfuscated string in place, driven by the given seed and key.
  private static String decrypt(char[] chars, long seed, int key) {
    int mask = 0xB09F7F08 ^ key;
    // Each character is XORed with a mask recomputed from the previous mask, the low 32 bits of
    // seed, the index and the array length. The key is then shifted by i & 255, which Java reduces
    // to i mod 32 for int shifts, so each output character depends on every earlier step.
    for (int i = 0; i < chars.length; i++) {
      int mixed = mask ^ (int) seed ^ ~i;
      int offset = key - i * chars.length;
      mask = i + (-(mixed ^ offset) * key & ~i);
      chars[i] = (char) (chars[i] ^ mask);
      int shift = i & 255;
      int high = key >>> -shift;
      key = high + (key << shift & ~high);
      seed ^= shift;
    }
    return new String(chars);
  }
  
  private static void initStrings() {
    // Each seed is the XOR of two long literals, paired with its own key.
    strings[0] = decrypt("".toCharArray(), 0xa67a25171e39fdafL ^ 0xa67a25171e395e74L, 0x108FD64D);
    strings[1] = decrypt("".toCharArray(), 0x1df4be60e22d56f5L ^ 0x1df4be60e22d2c52L, 0xACF87174);
  }
}
