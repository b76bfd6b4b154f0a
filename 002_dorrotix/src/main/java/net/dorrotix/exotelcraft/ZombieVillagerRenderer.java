/*
 * Renders a mob with adult and baby zombie-villager models plus an armor layer, and picks its
 * texture by profession number. Each frame, extractRenderState copies the entity's conversion flag
 * and profession into the render state. After that, isShaking and getTextureLocation read only
 * that state and never the entity. The static block resolves six texture identifiers that all
 * share namespace strings[0], and initStrings must fill the table before that.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.zombie.ZombieVillagerModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.Identifier;

public class ZombieVillagerRenderer extends HumanoidMobRenderer<GlowMonster, ZombieVillagerRenderState2, ZombieVillagerModel<ZombieVillagerRenderState2>> {
   private static final Identifier defaultTexture;
   private static final Identifier armorerTexture;
   private static final Identifier butcherTexture;
   private static final Identifier clericTexture;
   private static final Identifier farmerTexture;
   private static final Identifier fallbackTexture;
    /**
     * Entry 0 is the shared namespace and entries 1 to 6 are texture paths; the static block below
     * pairs each path with a texture field.
     */
    private static String[] strings = new String[7];

    static {
        // This must come before the Identifier assignments, since they read entries that stay null
        // until this call.
        initStrings();
      // The fallback texture covers any profession value outside 0 to 4.
      fallbackTexture = Identifier.fromNamespaceAndPath(strings[0], strings[5]);
      defaultTexture = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
      armorerTexture = Identifier.fromNamespaceAndPath(strings[0], strings[6]);
      butcherTexture = Identifier.fromNamespaceAndPath(strings[0], strings[4]);
      clericTexture = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
      farmerTexture = Identifier.fromNamespaceAndPath(strings[0], strings[3]);
   }

    @Override
   public ZombieVillagerRenderState2 createRenderState() {
      return new ZombieVillagerRenderState2();
   }

    @Override
   protected boolean isShaking(ZombieVillagerRenderState2 livingEntityRenderState) {
      // The mob shakes when the base class says so, or while the entity is converting, using the
      // flag that extractRenderState copied.
      return super.isShaking(livingEntityRenderState) || livingEntityRenderState.isConverting;
   }

    @Override
   public Identifier getTextureLocation(ZombieVillagerRenderState2 zombieVillagerRenderState) {
      Identifier texture;
      // The converting field holds the profession number copied from getProfession, so 3 selects
      // clericTexture, while 7 or -1 falls to the default branch and selects fallbackTexture.
      switch (zombieVillagerRenderState.converting) {
         case 0 -> texture = defaultTexture;
         case 1 -> texture = armorerTexture;
         case 2 -> texture = butcherTexture;
         case 3 -> texture = clericTexture;
         case 4 -> texture = farmerTexture;
         default -> texture = fallbackTexture;
      }

      return texture;
   }

    @Override
   public void extractRenderState(GlowMonster zombieVillager, ZombieVillagerRenderState2 zombieVillagerRenderState, float f) {
      // The base class fills the shared state first; then the two fields read by isShaking and
      // getTextureLocation are set from the entity.
      super.extractRenderState(zombieVillager, zombieVillagerRenderState, f);
      zombieVillagerRenderState.isConverting = zombieVillager.isConverting();
      zombieVillagerRenderState.converting = zombieVillager.getProfession();
   }

   public ZombieVillagerRenderer(EntityRendererProvider.Context context) {
      // The adult and baby models are baked from the zombie villager layers, with a shadow radius
      // of 0.5 and the villager renderer's head transforms.
      super(context, new ZombieVillagerModel(context.bakeLayer(ModelLayers.ZOMBIE_VILLAGER)), new ZombieVillagerModel(context.bakeLayer(ModelLayers.ZOMBIE_VILLAGER_BABY)), 0.5F, VillagerRenderer.CUSTOM_HEAD_TRANSFORMS);
      // The armor layer uses separate adult and baby armor model sets, each built with the zombie
      // villager model constructor, so baby mobs wear armor that matches their smaller model.
      this.addLayer(new HumanoidArmorLayer(this, ArmorModelSet.bake(ModelLayers.ZOMBIE_VILLAGER_ARMOR, context.getModelSet(), ZombieVillagerModel::new), ArmorModelSet.bake(ModelLayers.ZOMBIE_VILLAGER_BABY_ARMOR, context.getModelSet(), ZombieVillagerModel::new), context.getEquipmentRenderer()));
   }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xb408ef3d9e7cca09L ^ 0xb408ef3d9e7c2114L, 913895722 ^ 0x3101a410);
        strings[1] = decodeString("".toCharArray(), 0xac3b7ae4d23a2580L ^ 0xac3b7ae4d23a11d9L, 2061448283 ^ -1161286154);
        strings[2] = decodeString("".toCharArray(), 0x3911c2df9ed81b96L ^ 0x3911c2df9ed8e617L, -1567421273 ^ 1194261473);
        strings[3] = decodeString("".toCharArray(), 0x8e906f032b8275ebL ^ 0x8e906f032b820225L, -443066658 ^ -1072957000);
        strings[4] = decodeString("".toCharArray(), 0xa3d3ddc41e64078aL ^ 0xa3d3ddc41e641b95L, -1464585159 ^ -1798482471);
        strings[5] = decodeString("".toCharArray(), 0x5b41ab865a9f5583L ^ 0x5b41ab865a9fb7fdL, -1163980488 ^ 796327813);
        strings[6] = decodeString("".toCharArray(), 0x8875e5788745ccd0L ^ 0x8875e57887450324L, -1009988386 ^ -226357565);
    }

   // Decodes an obfuscated string in place from its seed and key.
   private static String decodeString(char[] arr, long seed, int key) {
      // The starting mask is a fixed constant XORed with key, so different keys start from
      // different masks.
      int mask = (-1308445220 ^ -1058247356) ^ key;

      for (int i = 0; i < arr.length; i++) {
         int mixed = mask ^ (int) seed ^ ~i;
         int step = key - i * arr.length;
         // Each step's mask depends on the previous mask, the seed and the index, so characters
         // must be processed in order.
         mask = i + (-(mixed ^ step) * key & ~i);
         arr[i] = (char) (arr[i] ^ mask);
         int shift = i & 255;
         // Rotate the key left by the shift amount.
         int high = key >>> -shift;
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(arr);
   }
}
