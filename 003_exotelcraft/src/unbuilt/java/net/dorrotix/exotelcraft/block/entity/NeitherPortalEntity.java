/*
 * Portal block entity that stores a single integer dimension, saves and loads it under the
 * "Dimension" key and logs the loaded value. Its update packet is created from this entity.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class NeitherPortalEntity extends class_2586 {
    /**
     * Stays 0 unless set by the three-argument constructor, setDimension or a load.
     */
    private int dimension;

    public NeitherPortalEntity(class_2338 blockPos, class_2680 blockState) {
        super(ModTileEntities.NEITHER.get(), blockPos, blockState);
    }

    public NeitherPortalEntity(class_2338 blockPos, class_2680 blockState, int dimension) {
        super(ModTileEntities.NEITHER.get(), blockPos, blockState);

        this.dimension = dimension;
    }

    @Override
    public void method_11007(class_2487 compoundTag) {
        super.method_11007(compoundTag);

        compoundTag.method_10569("Dimension", dimension);
    }

    @Override
    public void method_11014(class_2487 compoundTag) {
        super.method_11014(compoundTag);

        // A tag without the key yields 0.
        this.dimension = compoundTag.method_10550("Dimension");

        Exotelcraft.log(String.valueOf(dimension));
    }

    @Nullable
    public class_2622 getUpdatePacket() {
        // Creates the block entity update packet from this entity; method_38235 returns it.
        return class_2622.method_38585(this);
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        // Only the field changes here; it is written out the next time method_11007 saves the
        // entity.
        this.dimension = dimension;
    }

    @Override
    public @Nullable class_2596 method_38235() {
        return (class_2596) getUpdatePacket();
    }
}
