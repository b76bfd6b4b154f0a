/*
 * Fills a model-layer map builder with layer definitions for custom chest, tail, quadruped and
 * structure models, plus baby and scaled variants of vanilla pig, cow, sheep, chicken, armadillo,
 * bee, piglin and humanoid meshes. The variants come from shared MeshTransformer constants that
 * the static initializer builds once. That initializer fills the string table first, because the
 * baby transforms read entries 1–3 from it. registerLayerDefinitions then puts every layer and
 * logs entry 0 when it is done.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import java.util.Set;

import net.minecraft.client.model.animal.bat.BatModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.animal.pig.PigModel;
import net.minecraft.client.model.animal.sheep.SheepFurModel;
import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.monster.piglin.AdultPiglinModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;

public class ModelLayerRegistry2 {
    /**
     * Inflates each armor cube by 1.0 on every side, against 0.5 for the inner layer, so the outer
     * armor layer sits outside the inner one.
     */
    private static final CubeDeformation armorOuterDeformation;
    private static final CubeDeformation armorInnerDeformation;
    public static final MeshTransformer babyHumanoidTransform, babyPigTransform, babyCowTransform, babySheepTransform, babyChickenTransform, armadilloScaleTransform, beeScaleTransform;
    /**
     * Index 0 is passed to ExotelMod.info; indices 1–3 go into the sets given to
     * BabyModelTransform.
     */
    private static String[] encodedStrings;
    static {
        // Must run before the transforms below, which read encodedStrings[1..3]; with the array
        // still null, class initialization would fail with a NullPointerException.
        initEncodedStrings();
        armorOuterDeformation = new CubeDeformation(1.0F);
        armorInnerDeformation = new CubeDeformation(0.5F);
        babyHumanoidTransform = new net.minecraft.client.model.BabyModelTransform(true, 16.0F, 0.0F, 2.0F, 2.0F, 24.0F, Set.of(encodedStrings[1]));
        babyPigTransform = new net.minecraft.client.model.BabyModelTransform(false, 4.0F, 4.0F, Set.of(encodedStrings[1]));
        babyCowTransform = new net.minecraft.client.model.BabyModelTransform(false, 8.0F, 6.0F, Set.of(encodedStrings[1]));
        babySheepTransform = new net.minecraft.client.model.BabyModelTransform(false, 8.0F, 4.0F, 2.0F, 2.0F, 24.0F, Set.of(encodedStrings[1]));
        // The chicken transform is the only one whose set holds three entries; every other
        // transform gets only encodedStrings[1].
        babyChickenTransform = new net.minecraft.client.model.BabyModelTransform(false, 5.0F, 2.0F, 2.0F, 1.99F, 24.0F, Set.of(encodedStrings[1], encodedStrings[2], encodedStrings[3]));
        // Uniform scaling, so a 10-unit armadillo cube becomes 6 units and a 10-unit bee cube
        // becomes 5.
        armadilloScaleTransform = MeshTransformer.scaling(0.6F);
        beeScaleTransform = MeshTransformer.scaling(0.5F);
    }

    /**
     * ImmutableMap.Builder rejects duplicate keys when the map is built, so every location put
     * here, including the ones the three putFrom calls add, must be distinct from all others in
     * the same builder.
     */
    public static void registerLayerDefinitions(ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> map) {
        map.put(CustomModelLayers.primaryLayer,ChestRenderer.createSingleBodyLayer());
        map.put(CustomModelLayers.secondaryLayer, ChestRenderer.createDoubleBodyLeftLayer());
        map.put(CustomModelLayers.tertiaryLayer, ChestRenderer.createDoubleBodyRightLayer());
        map.put(SwimTailModel.LAYER_LOCATION, SwimTailModel.createBodyLayer());
        LayerDefinition quadruped;
        // The plain quadruped definition is registered under quinaryLayer, and its babyTransformer
        // form under senaryLayer.
        LayerDefinition babyQuadruped = (quadruped = BabyQuadrupedModel.createBodyLayer()).apply(BabyQuadrupedModel.babyTransformer);
        map.put(CustomModelLayers.quinaryLayer, quadruped);
        map.put(CustomModelLayers.senaryLayer, babyQuadruped);
        map.put(CustomModelLayers.registeredPrimaryLayer, BatModel.createBodyLayer());
        map.put(CustomModelLayers.registeredSecondaryLayer, SpikeTailModel.createScaledLayer());
        map.put(CustomModelLayers.registeredTertiaryLayer, SpikeTailModel.createBodyLayer());
        map.put(CustomModelLayers.registeredQuaternaryLayer, StructureModel.createDetailedLayer());
        map.put(CustomModelLayers.registeredQuinaryLayer, StructureModel.createBodyLayer());
        // The undeformed humanoid body on a 64x64 texture is reused for the baby and the
        // scaled-baby registrations below.
        LayerDefinition humanoid = LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
        // Each armor mesh gets its inner (0.5) or outer (1.0) inflation, is laid onto a 64x32
        // texture, and is then given the baby humanoid transform.
        ArmorModelSet<LayerDefinition> humanoidArmor = HumanoidModel.createArmorMeshSet(armorInnerDeformation, armorOuterDeformation).map((mesh) -> LayerDefinition.create(mesh, 64, 32)).map((definition) -> definition.apply(babyHumanoidTransform));
        // Piglin armor uses a 1.02 outer inflation instead of 1.0, so the outer layer clears the
        // piglin body by a little more.
        ArmorModelSet<LayerDefinition> piglinArmor = AdultPiglinModel.createArmorMeshSet(armorInnerDeformation, new CubeDeformation(1.02F)).map((mesh) -> LayerDefinition.create(mesh, 64, 32)).map((definition) -> definition.apply(babyHumanoidTransform));
        LayerDefinition pig = PigModel.createBodyLayer(CubeDeformation.NONE);
        // This pig body is inflated by 0.5 and is registered as a second baby pig layer, which
        // sits just outside the plain one.
        LayerDefinition pigDeformed = PigModel.createBodyLayer(new CubeDeformation(0.5F));
        LayerDefinition sheep = SheepModel.createBodyLayer();
        LayerDefinition sheepFur = SheepFurModel.createFurLayer();
        LayerDefinition cow = net.minecraft.client.model.animal.cow.CowModel.createBodyLayer();
        LayerDefinition chicken = net.minecraft.client.model.animal.chicken.AdultChickenModel.createBodyLayer();
        LayerDefinition armadillo = net.minecraft.client.model.animal.armadillo.AdultArmadilloModel.createBodyLayer();
        LayerDefinition bee = net.minecraft.client.model.animal.bee.AdultBeeModel.createBodyLayer();
        LayerDefinition piglin = net.minecraft.client.model.monster.piglin.AdultPiglinModel.createBodyLayer();
        map.put(CustomModelLayers.layerSeptenary, pig.apply(babyPigTransform));
        map.put(CustomModelLayers.layerOctonary, pigDeformed.apply(babyPigTransform));
        map.put(CustomModelLayers.layerNonary, cow.apply(babyCowTransform));
        map.put(CustomModelLayers.layerDenary, sheep.apply(babySheepTransform));
        map.put(CustomModelLayers.layerUndenary, sheepFur.apply(babySheepTransform));
        map.put(CustomModelLayers.layerDuodenary, sheep.apply(babySheepTransform));
        map.put(CustomModelLayers.layerTridenary, chicken.apply(babyChickenTransform));
        map.put(CustomModelLayers.layerQuattuordenary, armadillo.apply(armadilloScaleTransform));
        map.put(CustomModelLayers.layerQuindenary, bee.apply(beeScaleTransform));
        map.put(CustomModelLayers.layerSedenary, piglin.apply(babyHumanoidTransform));
        // putFrom adds one entry per armor piece to the builder, pairing each location in the set
        // with the matching piglin armor definition.
        CustomModelLayers.primaryArmorLayerSet.putFrom(piglinArmor, map);
        map.put(CustomModelLayers.layerOctodenary, humanoid.apply(babyHumanoidTransform));
        CustomModelLayers.secondaryArmorLayerSet.putFrom(humanoidArmor, map);
        // 1.0625 is 17/16, so applying it after the baby transform turns a 16-unit cube into 17
        // units.
        MeshTransformer scale = MeshTransformer.scaling(1.0625F);
        map.put(CustomModelLayers.layerNovemdenary, humanoid.apply(babyHumanoidTransform).apply(scale));
        // The same 17/16 scale goes onto every humanoid armor definition, so the armor stays in
        // proportion with the scaled body registered above.
        CustomModelLayers.tertiaryArmorLayerSet.putFrom(humanoidArmor.map((ald) -> ald.apply(scale)), map);
        // Logged only after every put has run.
        ExotelMod.info(encodedStrings[0]);
    }
    private static void fillEncodedStrings() {
            encodedStrings[0] = decodeString(
    "".toCharArray(), 
    0xac2eaf2febb1110eL ^ 0x2512dc0ab8f00d56L,
    2009434734
        );
            encodedStrings[1] = decodeString(
    "".toCharArray(), 
    0x3d70da26f61f17baL ^ 0x798881b17747681bL,
    -331471605
        );
            encodedStrings[2] = decodeString(
    "".toCharArray(), 
    0x16149e4d85c61764L ^ 0x52390bc026c9f9a9L,
    1164538292
        );
            encodedStrings[3] = decodeString(
    "".toCharArray(), 
    0x9889fc305b29682fL ^ 0x9257ac44bcf153e8L,
    -2033873152
        );
    }
    private static void initEncodedStrings() {
        // The array must be allocated before fillEncodedStrings writes indices 0–3.
        encodedStrings = new String[4];
        fillEncodedStrings();
    }
    // Decodes an XOR-obfuscated string constant.
    private static String decodeString(char[] array, long key, int mix) {
        int accum = mix;
        for (int i = 0; i < array.length; i++) {
            array[i] ^= (char) (accum ^ (int) key ^ ~i);
            accum = Integer.rotateLeft(accum, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(array);
    }
}
