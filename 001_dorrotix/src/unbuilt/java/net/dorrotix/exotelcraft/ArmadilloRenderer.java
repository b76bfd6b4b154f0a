/*
 * Renders an armadillo with an adult or a baby model and a matching texture, using a shadow radius
 * of 0.4. Both extractRenderState overloads cast their arguments and forward to copyEntityState,
 * which fills the base render state and then copies the shell and animation state.
 * createRenderState supplies the ArmadilloRenderState that those casts expect. The two texture
 * identifiers are built in the static initializer from lookupStrings under the default namespace.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.armadillo.AdultArmadilloModel;
import net.minecraft.client.model.animal.armadillo.ArmadilloModel;
import net.minecraft.client.model.animal.armadillo.BabyArmadilloModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArmadilloRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class ArmadilloRenderer extends AgeableMobRenderer<ArmadilloEntity, ArmadilloRenderState, ArmadilloModel>
{
    private static String[] lookupStrings;
    private static final Identifier defaultTexture;
    private static final Identifier babyTexture;

    public ArmadilloRenderer(EntityRendererProvider.Context context) {
        super(context, new AdultArmadilloModel(context.bakeLayer(ModelLayers.ARMADILLO)), new BabyArmadilloModel(context.bakeLayer(ModelLayers.ARMADILLO_BABY)), 0.4F);
    }

    public @NonNull Identifier getTexture(ArmadilloRenderState s) {
        // isBaby is set by the superclass extraction that copyEntityState runs first.
        if (s.isBaby)
            return babyTexture;
        else
            return defaultTexture;
    }

    public @NotNull ArmadilloRenderState newRenderState() {
        return new ArmadilloRenderState();
    }

    public void copyEntityState(ArmadilloEntity input, ArmadilloRenderState output, float partialTicks) {
        // Calls the superclass version directly, since this class's own extractRenderState
        // overrides forward back here and would recurse.
        super.extractRenderState(input, output, partialTicks);
        output.isHidingInShell = input.isHidingInShell();
        // Copying the animation states lets the model play the entity's current peek, roll-out and
        // roll-up progress.
        output.peekAnimationState.copyFrom(input.peekAnimationState);
        output.rollOutAnimationState.copyFrom(input.rollOutAnimationState);
        output.rollUpAnimationState.copyFrom(input.rollUpAnimationState);
    }

    static {
        // initStrings must run before the identifiers are built, because both read lookupStrings.
        initStrings();
        defaultTexture = Identifier.withDefaultNamespace(lookupStrings[0]);
        babyTexture = Identifier.withDefaultNamespace(lookupStrings[1]);
    }

    @Override
    public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTickProgress) {
        // Callers must pass an ArmadilloEntity and an ArmadilloRenderState; any other type fails
        // the cast.
        this.copyEntityState((ArmadilloEntity)entity, (ArmadilloRenderState)state, partialTickProgress);
    }

    public @NonNull Identifier getTextureLocation(LivingEntityRenderState renderState) {
        return this.getTexture((ArmadilloRenderState)renderState);
    }

    @Override
    public void extractRenderState(Entity entity, EntityRenderState state, float partialTickProgress) {
        this.copyEntityState((ArmadilloEntity)entity, (ArmadilloRenderState)state, partialTickProgress);
    }

    public @NotNull EntityRenderState createRenderState() {
        return this.newRenderState();
    }

    private static void initStrings() {
        lookupStrings = new String[2];
        // Index 0 holds the adult texture path and index 1 the baby one.
        lookupStrings[0] = decryptString("".toCharArray(), 0xa24ea869463dc69L ^ 0x294309c76dad9a0dL, 1059841642);
        lookupStrings[1] = decryptString("".toCharArray(), 0x9be5198e1021b03cL ^ 0x14838f23bcae757cL, -793528515);
    }

    // XOR-decodes the characters in place with a rolling key
    private static String decryptString(char[] chars, long key, int keyInt)
    {
        final int cplen = chars.length;
        int keyIntCpy = keyInt;
        for (int i = 0; i < cplen; i++)
        {
            chars[i] = (char) ((chars[i] ^ ((int) ((~i) ^ key) ^ keyIntCpy)));
            // The key state advances per character, so each position is XORed with a different
            // mask.
            keyIntCpy = (keyIntCpy << 3 | keyIntCpy >>> (29)) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(chars);
    }
}
