/*
 * Attaches extra per-dimension data to each LevelStem (a list of Unlockable effects, an optional
 * PotionRecipe under "mine", a spawn type and the generator Optional as decoded) and replaces the
 * static LevelStem.CODEC so this data is read from and written back to dimension definitions. On
 * decode, the new codec builds a plain LevelStem from "type" and "generator", casts it to
 * LevelStemAccess and stores the rest through the setters. On encode, the static getter helpers
 * cast the stem back and read the same fields. The shadowed generator field can also be replaced
 * after construction through setGenerator.
 */
package net.dorrotix.exotelcraft.mixin.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.LevelStemAccess;
import net.dorrotix.exotelcraft.PotionRecipe;
import net.dorrotix.exotelcraft.VoidPlayerSpawnType;
import net.dorrotix.exotelcraft.Unlockable;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

import org.apache.commons.lang3.mutable.MutableObject;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LevelStem.class, priority = 1)
public abstract class LevelStemMixin implements LevelStemAccess {

    /**
     * These field defaults stay in place on any stem whose setters are never called, such as one
     * built directly with the constructor instead of by the replacement codec.
     */
    @Unique
    private List<Unlockable> effects = List.of();

    @Unique
    private Optional<PotionRecipe> mine = Optional.empty();

    @Unique
    private VoidPlayerSpawnType spawn = VoidPlayerSpawnType.DEFAULT;

    /**
     * Encoding writes "generator" from this value, not from the generator field, so a stem that
     * was given a generator without this being set is encoded with no "generator" key.
     */
    @Unique
    private Optional<ChunkGenerator> decodedGeneratorOpt = Optional.empty();

    @Mutable @Shadow @Final public static Codec<LevelStem> CODEC;
    @Mutable @Final @Shadow
    private ChunkGenerator generator;

    /**
     * TAIL of <clinit> runs after the vanilla assignment to CODEC, so this codec overwrites it;
     * remap is off because "<clinit>" has no mapped name.
     */
    @Inject(method = "<clinit>", at = @At(value = "TAIL"), remap = false)
    private static void replaceCodec(CallbackInfo ci){
        // A missing "generator" decodes to empty and leaves the stem's generator null. A missing
        // "effects" gives an empty list, and a missing "spawn" gives VoidPlayerSpawnType.DEFAULT.
        CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        DimensionType.CODEC.fieldOf("type").forGetter(LevelStem::type),
                        ChunkGenerator.CODEC.optionalFieldOf("generator").forGetter(LevelStemMixin::getOptionalGeneratorGetter),
                        Unlockable.CODEC.listOf().fieldOf("effects").orElse(List.of()).forGetter(LevelStemMixin::getEffectsGetter),
                        PotionRecipe.CODEC.optionalFieldOf("mine").forGetter(LevelStemMixin::getMineGetter),
                        VoidPlayerSpawnType.CODEC.optionalFieldOf("spawn", VoidPlayerSpawnType.DEFAULT).forGetter(LevelStemMixin::getSpawnGetter)
                ).apply(instance, instance.stable((type, optGen, effects, mine, spawn) -> {
                    // An absent generator becomes null and is passed unchanged to the LevelStem
                    // constructor.
                    ChunkGenerator gen = optGen.orElse(null);
                    LevelStem stem = new LevelStem(type, gen);
                    // The cast goes through Object because the compiler does not know that
                    // LevelStem implements LevelStemAccess; the mixin adds that interface at
                    // runtime.
                    LevelStemAccess mix = (LevelStemAccess)(Object)stem;
                    // The decoded Optional is stored as well, so re-encoding this stem writes
                    // "generator" only if it was present when decoded.
                    mix.setDecodedGeneratorOpt(optGen);
                    mix.setEffects(effects);
                    mix.setMine(mine);
                    mix.setSpawn(spawn);
                    return stem;
                }))
        );

        ExotelMod.logIfEnabled("Successfully replaced LevelStem.CODEC");
    }

    /**
     * Encoding helpers, used by the codec's forGetter calls; each one casts the stem to
     * LevelStemAccess and returns the matching field.
     */
    @Unique
    private static List<Unlockable> getEffectsGetter(LevelStem stem) {
        return ((LevelStemAccess)(Object)stem).getEffects();
    }

    @Unique
    private static Optional<PotionRecipe> getMineGetter(LevelStem stem) {
        return ((LevelStemAccess)(Object)stem).getMine();
    }

    @Unique
    private static VoidPlayerSpawnType getSpawnGetter(LevelStem stem) {
        return ((LevelStemAccess)(Object)stem).getSpawn();
    }

    @Unique
    private static Optional<ChunkGenerator> getOptionalGeneratorGetter(LevelStem stem) {
        return ((LevelStemAccess)(Object) stem).getDecodedGeneratorOpt();
    }

    @Override
    public List<Unlockable> getEffects() {
        return this.effects;
    }

    @Override
    public void setEffects(List<Unlockable> effects) {
        this.effects = effects;
    }

    @Override
    public Optional<PotionRecipe> getMine() {
        return this.mine;
    }

    @Override
    public void setMine(Optional<PotionRecipe> mine) {
        this.mine = mine;
    }

    @Override
    public VoidPlayerSpawnType getSpawn() {
        return this.spawn;
    }

    @Override
    public void setSpawn(VoidPlayerSpawnType spawn) {
        this.spawn = spawn;
    }

    /**
     * A per-stem holder for a generator, starting empty; this class only creates and hands out the
     * holder and never fills it.
     */
    @Unique private MutableObject<ChunkGenerator> generatorCache = new MutableObject<>(null);

    @Override
    public MutableObject<ChunkGenerator> getGeneratorCache() {
        // Recreates the holder if the field is null, so callers never receive null.
        if (generatorCache == null) { generatorCache = new MutableObject<>(null); }
        return generatorCache;
    }

    @Override
    public Optional<ChunkGenerator> getDecodedGeneratorOpt() { return decodedGeneratorOpt; }

    @Override
    public void setDecodedGeneratorOpt(Optional<ChunkGenerator> decodedGeneratorOpt) { this.decodedGeneratorOpt = decodedGeneratorOpt; }

    /**
     * Writes through the shadowed final field; decodedGeneratorOpt is left as it was, so encoding
     * still reports the decoded generator.
     */
    @Override
    public void setGenerator(ChunkGenerator generator) {
        this.generator = generator;
    }


}
