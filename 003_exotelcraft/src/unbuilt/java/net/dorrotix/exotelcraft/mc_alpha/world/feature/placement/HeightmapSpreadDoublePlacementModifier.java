/*
 * Moves each placement to a random height within its own column: method_14452 reads the column
 * height from the configured heightmap and yields one position at the same x and z, or none.
 * MODIFIER_CODEC stores the single heightmap field and rebuilds instances through of, and
 * method_39615 points back to the type registered with that codec in AlphaPlacementTypes.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.feature.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6797;
import net.minecraft.class_6798;

public class HeightmapSpreadDoublePlacementModifier extends class_6797 {
    /**
     * The heightmap is stored under the key "heightmap", and decoding goes through of, so the
     * private constructor is the only place the field is set.
     */
    public static final Codec<HeightmapSpreadDoublePlacementModifier> MODIFIER_CODEC = RecordCodecBuilder.create(
        instance -> instance.group(
                class_2902.class_2903.field_24772.fieldOf("heightmap").forGetter(modifier -> modifier.heightmap)
            )
            .apply(instance, HeightmapSpreadDoublePlacementModifier::of)
    );
    private final class_2902.class_2903 heightmap;

    private HeightmapSpreadDoublePlacementModifier(class_2902.class_2903 heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapSpreadDoublePlacementModifier of(class_2902.class_2903 heightmap) {
        return new HeightmapSpreadDoublePlacementModifier(heightmap);
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        int x = pos.method_10263();
        int z = pos.method_10260();
        int y = context.method_30460(this.heightmap, x, z);
        // A column whose height equals the base value from method_33868 yields no position, which
        // also keeps the bound passed to method_43048 below from being zero.
        if (y == context.method_33868()) {
            return Stream.of();
        } else {
            // Random height between the bottom of the world and twice the surface height above it
            int offset = random.method_43048((y - context.method_33868()) * 2);
            return Stream.of(new class_2338(x, context.method_33868()+offset, z));
        }
    }

    @Override
    public class_6798<?> method_39615() {
        // Returns the entry that AlphaPlacementTypes registered with MODIFIER_CODEC.
        return AlphaPlacementTypes.HEIGHTMAP_SPREAD_DOUBLE.get();
    }
}
