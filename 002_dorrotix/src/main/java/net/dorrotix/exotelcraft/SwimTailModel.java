/*
 * Defines a small client model with a body, fins and a flat tail, and swings only the tail
 * sideways each frame. Part names come from a static string table that is filled before the layer
 * location is built. createBodyLayer registers the parts under those names, and the constructor
 * looks up the tail by the same entry in the baked root.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class SwimTailModel extends EntityModel<LivingEntityRenderState> {
   private final ModelPart tail;
   public static final ModelLayerLocation LAYER_LOCATION;
    /**
     * Holds the ten entries filled by initStrings; it is created before the static block below
     * runs because it is declared above it.
     */
    private static String[] STRINGS = new String[10];

   static {

      // This call must come first, because the layer location reads entries 7, 8 and 9, which stay
      // null until the table is filled.
      initStrings();
      LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath(STRINGS[7], STRINGS[9]), STRINGS[8]);
   }

   public SwimTailModel(ModelPart root) {
      super(root);
      // Uses the same name as the rear part added in createBodyLayer; if the two names differ,
      // getChild fails when the model is built.
      this.tail = root.getChild(
              STRINGS[3]
      );

   }

   public static LayerDefinition createBodyLayer() {
      MeshDefinition meshDefinition = new MeshDefinition();
      PartDefinition rootPartDefinition = meshDefinition.getRoot();

      // The main box spans z 0 to 7 from the pivot at y 22, so the tail pivot set further down
      // sits exactly at its back end.
      rootPartDefinition.addOrReplaceChild(STRINGS[4], CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -2.0F, 0.0F, 2.0F, 4.0F, 7.0F), PartPose.offset(0.0F, 22.0F, 0.0F));
      rootPartDefinition.addOrReplaceChild(STRINGS[0],
              CubeListBuilder.create().texOffs(11, 0).addBox(-1.0F, -2.0F, -3.0F, 2.0F, 6.0F, 3.0F),
              PartPose.offset(0.0F, 22.0F, 0.0F));
      rootPartDefinition.addOrReplaceChild(STRINGS[5], CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 3.0F, 1.0F), PartPose.offset(0.0F, 22.0F, -3.0F));
      // The two flat fins sit at x -1 and x 1 and are tilted by a quarter pi radian (45 degrees)
      // in opposite directions about z, so they splay outward.
      rootPartDefinition.addOrReplaceChild(STRINGS[1], CubeListBuilder.create().texOffs(22, 1).addBox(-2.0F, 0.0F, -1.0F, 2.0F, 0.0F, 2.0F), PartPose.offsetAndRotation(-1.0F, 23.0F, 0.0F, 0.0F, 0.0F, -0.7853982F));
      rootPartDefinition.addOrReplaceChild(STRINGS[6],
              CubeListBuilder.create().texOffs(22, 4).addBox(0.0F, 0.0F, -1.0F, 2.0F, 0.0F, 2.0F),
              PartPose.offsetAndRotation(1.0F, 23.0F, 0.0F, 0.0F, 0.0F, 0.7853982F)
      );

      // A zero-width plane 4 high and 4 long with its pivot at z 7; setupAnim turns it around this
      // pivot.
      rootPartDefinition.addOrReplaceChild(STRINGS[3], CubeListBuilder.create().texOffs(22, 3).addBox(0.0F, -2.0F, 0.0F, 0.0F, 4.0F, 4.0F), PartPose.offset(0.0F, 22.0F, 7.0F));
      rootPartDefinition.addOrReplaceChild(STRINGS[2], CubeListBuilder.create().texOffs(20, -6).addBox(0.0F, -1.0F, -1.0F, 0.0F, 1.0F, 6.0F), PartPose.offset(0.0F, 20.0F, 0.0F));
      return LayerDefinition.create(meshDefinition, 32, 32);
   }

   @Override
   public void setupAnim(LivingEntityRenderState state) {
      float amplitude = state.isInWater ? 1.0F : 1.5F;
      // Peak swing is 0.45 radians in water and 0.675 out of it. The sine repeats every 2π/0.6,
      // about 10.5 ticks, and age 0 gives an angle of 0.
      float angle = amplitude * 0.45F * Mth.sin(0.6F * state.ageInTicks);
      this.tail.yRot = -angle;
   }

    // Decodes an encoded string table entry in place with a rolling XOR key.
    private static String decodeString(char[] chars, long pieceCoef, int currentLen) {
        // Each character is XORed with a key rebuilt from the previous key, the index, the array
        // length and currentLen. currentLen is rotated left by the index at every step, so the
        // characters must be processed in order.
        int dynamicCoef = 0xA84957E7 ^ currentLen;
        for (int index = 0; index < chars.length; index++) {
            int mixed = (dynamicCoef ^ (int) pieceCoef) ^ ~index;
            int offset = currentLen - index * chars.length;
            dynamicCoef = index + (-(mixed ^ offset) * currentLen & ~index);
            chars[index] = (char) (chars[index] ^ dynamicCoef);
            int moveLen = index & 0xFF;
            currentLen = Integer.rotateLeft(currentLen, moveLen);

            pieceCoef ^= (long) moveLen;
        }

        return new String(chars);
    }

    private static void initStrings() {
        STRINGS[0] = decodeString("".toCharArray(), 0x107FEL, 0x100990E0);
        STRINGS[1] = decodeString("".toCharArray(), 0xDAD5L, 0xF9D5EB3D);
        STRINGS[2] = decodeString("".toCharArray(), 0x3C8CL, 0x01E9F414);
        STRINGS[3] = decodeString("".toCharArray(), 0x108E3L, 0x07EAD68A);
        STRINGS[4] = decodeString("".toCharArray(), 0x4B25L, 0xB292D542);
        STRINGS[5] = decodeString("".toCharArray(), 0x108B4L, 0x95B90709);
        STRINGS[6] = decodeString("".toCharArray(), 0xC711L, 0xBE7603A7);
        STRINGS[7] = decodeString("".toCharArray(), 0x131E6L, 0xB65AA5F1);
        STRINGS[8] = decodeString("".toCharArray(), 0x8669L, 0x166BE573);
        STRINGS[9] = decodeString("".toCharArray(), 0x59EFL, 0x509DBDF6);

    }
}
