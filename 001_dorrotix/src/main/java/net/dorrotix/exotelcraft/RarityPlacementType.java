/*
 * Placement modifier that moves each incoming position to a random height, keeping its X and Z.
 * The height lies between the world's minimum Y and about twice the heightmap's height above that
 * minimum. Columns whose height equals the minimum Y produce no position. The heightmap type is
 * fixed for each instance and serialized through CODEC, whose field name is read from a string
 * table that the static initializer fills before the codec is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class RarityPlacementType
extends PlacementModifier {
    public static final MapCodec<RarityPlacementType> CODEC;
    private final Heightmap.Types heightmapType;
    private static String[] decryptedStrings;

    private RarityPlacementType(Heightmap.Types heightmapType) {
        this.heightmapType = heightmapType;
    }

    public static RarityPlacementType of(Heightmap.Types heightmapType) {
        return new RarityPlacementType(heightmapType);
    }

    @Override
    public void modify(PlacementContext context, RandomSource random, BlockPos pos, Consumer<BlockPos> consumer) {
        int j = pos.getX();
        int k = pos.getZ();
        int i = context.getHeight(this.heightmapType, j, k);
        // When the column sits at the minimum Y the span would be zero, and nextInt needs a
        // positive bound, so the position is dropped.
        if (i == context.getMinY()) {
            return;
        }
        // The shift binds looser than the minus, so the bound is (height - minY) * 2. Example:
        // with minY -64 and height 64 the bound is 256, giving a Y from -64 to 191.
        consumer.accept(new BlockPos(j, context.getMinY() + random.nextInt(i - context.getMinY() << 1), k));
    }

    public MapCodec<? extends PlacementModifier> codec() {
        return CODEC;
    }

    static {
        // This must run before the codec is built, because the field-name lookup reads the table
        // it fills.
        RarityPlacementType.initStrings();
        CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group((App)Heightmap.Types.CODEC.fieldOf(RarityPlacementType.decryptedStrings[0x47cad4ba ^ 0x47cad4ba]).forGetter(placement -> ((RarityPlacementType)placement).heightmapType)).apply(instance, (Function<Heightmap.Types, RarityPlacementType>)RarityPlacementType::of));
    }

    private static String decrypt(char[] c, long cipherKey, int rollingXor) {
        int i = rollingXor;
        for (int j = 0; j < c.length; ++j) {
            c[j] = (char)(c[j] ^ (char)(i ^ (int)cipherKey) ^ ~j);
            i = Integer.rotateLeft(i, 3) ^ j * 1850440538;
            cipherKey ^= (long)j;
        }
        return new String(c);
    }

    private static void fillStrings() {
        RarityPlacementType.decryptedStrings[0] = RarityPlacementType.decrypt("".toCharArray(), 0x7ad6390755c7bfcL ^ 0x6844889c90a92634L, -1700938437);
    }

    private static void initStrings() {
        decryptedStrings = new String[1];
        RarityPlacementType.fillStrings();
    }
}
