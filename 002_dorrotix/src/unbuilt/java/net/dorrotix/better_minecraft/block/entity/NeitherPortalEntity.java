/*
 * Block entity that keeps one integer, dimension, starting at 0, with a getter and a setter. It
 * saves and loads that integer under the "Dimension" key after the superclass has handled its own
 * data.
 */
package net.dorrotix.better_minecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class NeitherPortalEntity extends BlockEntity {
    private int dimension;

    public NeitherPortalEntity(BlockPos blockPos, BlockState blockState) {
        super(ModTileEntities.NEITHER.get(), blockPos, blockState);

        dimension = 0;
    }

    @Override
    public void m_183515_(CompoundTag p_187478_) {
        super.m_183515_(p_187478_);

        p_187478_.m_128405_("Dimension", this.dimension);
    }

    @Override
    public void m_142466_(CompoundTag p_155245_) {
        super.m_142466_(p_155245_);

        // Reads the same "Dimension" key that m_183515_ writes, so renaming one key means renaming
        // the other.
        this.dimension = p_155245_.m_128451_("Dimension");
    }

    public int getDimension() {
        return dimension;
    }

    /**
     * No range check is made; any int is stored and later saved as given.
     */
    public void setDimension(int dimension) {
        this.dimension = dimension;
    }
}
