/*
 * Checks the mod's entity and model-layer registration, two particle behaviours and the cat
 * renderer. Most checks scan the class-file instruction lists that CompiledCode.code returns for a
 * named method. fieldsRead reduces such a list to the static field names loaded from one owner
 * class. The first two tests compare those name sets against ModEntities' declared fields and
 * against every CustomModelLayers field read elsewhere in the mod. The particle tests find a
 * provider class through the mixin's invokedynamic and read the AND masks in getLightColor, while
 * the cat test builds the renderer and render state directly.
 */
package net.dorrotix.exotelcraft;

import static net.dorrotix.exotelcraft.CompiledCode.code;
import static net.dorrotix.exotelcraft.CompiledCode.read;
import static org.junit.jupiter.api.Assertions.*;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import java.lang.classfile.ClassModel;
import java.lang.classfile.CodeElement;
import java.lang.classfile.Opcode;
import java.lang.classfile.instruction.ConstantInstruction;
import java.lang.classfile.instruction.FieldInstruction;
import java.lang.classfile.instruction.InvokeDynamicInstruction;
import java.lang.classfile.instruction.InvokeInstruction;
import java.lang.classfile.instruction.OperatorInstruction;
import java.lang.constant.ClassDesc;
import java.lang.constant.DirectMethodHandleDesc;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import net.dorrotix.exotelcraft.mixin.client.model.geom.LayerDefinitionsMixin;
import net.dorrotix.exotelcraft.mixin.client.particle.ParticleResourcesMixin;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.feline.CatVariant;
import org.junit.jupiter.api.Test;

// ModEntities, CustomModelLayers and ModelLayerRegistry2 stop at their hidden ids when first loaded, and mixins don't
// run here, so the registries are read as the compiled code fills them: the fields each one reads.
class EntityRenderingTest {
    /**
     * Gathers names loaded with GETSTATIC from the class whose slash-separated internal name
     * equals owner, such as net/dorrotix/exotelcraft/ModEntities; instance reads, writes and other
     * classes' fields are ignored, and repeated reads collapse into one entry.
     */
    private static Set<String> fieldsRead(List<CodeElement> code, String owner) {
        Set<String> names = new HashSet<>();
        for (CodeElement e : code) {
            if (e instanceof FieldInstruction f && f.opcode() == Opcode.GETSTATIC && f.owner().asInternalName().equals(owner)) {
                names.add(f.name().stringValue());
            }
        }
        return names;
    }

    @Test
    void everyRegisteredEntityTypeHasARendererAndEveryLivingOneAttributes() throws Exception {
        String entities = "net/dorrotix/exotelcraft/ModEntities";
        // A type counts as rendered if registerRenderers reads its ModEntities field at all, so
        // which renderer it is paired with is not checked.
        Set<String> rendered = fieldsRead(code(read(EntityRendererRegistry.class), "registerRenderers"), entities);
        Set<String> attributed = fieldsRead(code(read(ModEntityAttributes.class), "registerAttributes"), entities);
        int types = 0;
        for (Field field : ModEntities.class.getDeclaredFields()) {
            // Only static fields whose raw type is EntityType are counted; every other field of
            // ModEntities is skipped.
            if (field.getType() != EntityType.class || !Modifier.isStatic(field.getModifiers())) continue;
            types++;
            // The generic argument decides whether attributes are expected, e.g. a field typed
            // EntityType<CatEntity> gives CatEntity; the cast requires each such field to be
            // declared with a parameterized type.
            Class<?> entity = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            assertTrue(rendered.contains(field.getName()), field.getName() + " has a renderer");
            // Equality cuts both ways: a living type without attributes fails, and so does a
            // non-living type that registerAttributes reads.
            assertEquals(LivingEntity.class.isAssignableFrom(entity), attributed.contains(field.getName()), field.getName() + " has attributes if it lives");
        }
        // Stops the loop from passing vacuously: if the field filter matched nothing, zero types
        // would satisfy every assertion above.
        assertTrue(types > 40);
    }

    @Test
    void everyLayerTheModBakesIsDefinedInTheGamesLayerRoots() throws Exception {
        // The mixin's one handler, on createRoots, hands the game's builder to ModelLayerRegistry2.
        Method hook = Stream.of(LayerDefinitionsMixin.class.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(ModifyExpressionValue.class)).findFirst().orElseThrow();
        // The annotation's method attribute must name createRoots and nothing else.
        assertArrayEquals(new String[] {"createRoots"}, hook.getAnnotation(ModifyExpressionValue.class).method());
        // Matched by owner and method name only, so any descriptor of registerLayerDefinitions
        // satisfies it.
        assertTrue(code(read(LayerDefinitionsMixin.class), hook.getName()).stream().anyMatch(e -> e instanceof InvokeInstruction i
                && i.owner().asInternalName().equals("net/dorrotix/exotelcraft/ModelLayerRegistry2") && i.name().equalsString("registerLayerDefinitions")));

        String layers = "net/dorrotix/exotelcraft/CustomModelLayers";
        // The layers counted as defined are the CustomModelLayers fields that
        // registerLayerDefinitions reads.
        Set<String> defined = fieldsRead(code(read(ModelLayerRegistry2.class), "registerLayerDefinitions"), layers);
        Set<String> baked = new HashSet<>();
        for (ClassModel c : CompiledCode.all()) {
            // The optional 2 makes the pattern match both ModelLayerRegistry and
            // ModelLayerRegistry2, so neither registry nor CustomModelLayers itself counts as
            // baking a layer.
            if (c.thisClass().asInternalName().matches(".*/(CustomModelLayers|ModelLayerRegistry2?)")) continue;
            // Methods with no code, such as abstract ones, give an empty Optional and are passed
            // over.
            c.methods().forEach(m -> m.code().ifPresent(code -> baked.addAll(fieldsRead(code.elementList(), layers))));
        }
        // Confirms the scan found known layer reads at all, so an empty baked set cannot pass the
        // final check; the message prints what was found.
        assertTrue(baked.containsAll(Set.of("quinaryLayer", "primaryLayer", "registeredQuinaryLayer", "layerOctodenary")), "set-up: " + baked);
        // What remains is a layer read somewhere in the mod but never registered, and the set must
        // end up empty.
        baked.removeAll(defined);
        assertEquals(Set.of(), baked);
    }

    @Test
    void theFootprintParticleTakesItsYawAsNoSpeed() throws Exception {
        // The provider ParticleResourcesMixin constructs for ModParticles.fifthParticle.
        List<CodeElement> register = code(read(ParticleResourcesMixin.class), "registerProvidersMixin");
        // Walks forward to the first field instruction named fifthParticle, then on to the next
        // invokedynamic; if either is absent, List.get throws IndexOutOfBoundsException.
        int at = 0;
        while (!(register.get(at) instanceof FieldInstruction f && f.name().equalsString("fifthParticle"))) at++;
        while (!(register.get(at) instanceof InvokeDynamicInstruction)) at++;
        // For a LambdaMetafactory call site, bootstrap argument 1 is the implementation method
        // handle; its owner is the class loaded and constructed below with a single SpriteSet.
        ClassDesc provider = ((DirectMethodHandleDesc) ((InvokeDynamicInstruction) register.get(at)).bootstrapArgs().get(1)).owner();
        @SuppressWarnings("unchecked")
        ParticleProvider<SimpleParticleType> factory = (ParticleProvider<SimpleParticleType>) Class.forName(provider.packageName() + "." + provider.displayName()).getConstructor(SpriteSet.class).newInstance(new SpriteSet());

        // EntityMixin.spawnFootprintParticle passes the entity's yaw as the first speed.
        Particle footprint = factory.createParticle((ParticleOptions) null, null, 1.0, 2.0, 3.0, 90.0, 0.0, 0.0, RandomSource.create(1L));
        // With 90.0 passed as the first speed, each velocity field read back from the particle
        // must still be 0.0.
        for (String speed : new String[] {"xd", "yd", "zd"}) {
            Field field = Particle.class.getDeclaredField(speed);
            // setAccessible lets the test read the fields whatever their access modifier.
            field.setAccessible(true);
            assertEquals(0.0, field.getDouble(footprint), speed);
        }
    }

    @Test
    void theSwirlParticleKeepsTheWholeBlockLightByte() throws Exception {
        // The stand-in level gives no light, so the masks the packed light is split by are read from the code.
        List<CodeElement> code = code(SwirlParticle.class, "getLightColor");
        List<Object> masks = new ArrayList<>();
        // Records the constant pushed just before each IAND; starting at index 1 keeps code.get(at
        // - 1) in range.
        for (int at = 1; at < code.size(); at++) {
            if (code.get(at) instanceof OperatorInstruction o && o.opcode() == Opcode.IAND && code.get(at - 1) instanceof ConstantInstruction c) masks.add(c.constantValue());
        }
        // Two masks of 255 (0xFF) mean both parts of the packed light keep a full 8-bit field; a
        // mask such as 0xF0 would keep only 4 bits.
        assertEquals(List.of(255, 255), masks);
    }

    @Test
    void aCatInItsSittingPoseIsDrawnSitting() {
        // getVariant returns a directly held variant whose texture is parsed from exotelcraft:cat,
        // so the renderer gets a variant without any variant registry.
        CatEntity cat = new CatEntity(null, null) {
            @Override public Holder<CatVariant> getVariant() { return Holder.direct(new CatVariant(new ClientAsset.ResourceTexture(Identifier.parse("exotelcraft:cat")))); }
        };
        // Only the sitting pose is set; createRenderState must carry it over into isSitting.
        cat.setInSittingPose(true);
        // The Context gets an empty EntityModelSet and null for every other argument.
        CatRenderer renderer = new CatRenderer(new EntityRendererProvider.Context(new EntityModelSet(), null, null, null, null, null));
        assertTrue(renderer.createRenderState(cat, 0.0F).isSitting);
    }
}
