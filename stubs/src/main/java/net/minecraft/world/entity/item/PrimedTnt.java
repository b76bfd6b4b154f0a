// Stand-in for Minecraft's PrimedTnt: only the members this mod uses.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PrimedTnt extends Entity {
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    private int fuse = 80;
    private BlockState blockState;
    private LivingEntity owner;

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        // Null type and no motion; Minecraft uses the TNT type and gives a small random push.
        this(null, level);
        setPos(x, y, z);
        this.owner = owner;
    }

    public int getFuse() { return this.fuse; }
    public void setFuse(int fuse) { this.fuse = fuse; }
    public BlockState getBlockState() { return this.blockState; }
    public void setBlockState(BlockState blockState) { this.blockState = blockState; }
    public LivingEntity getOwner() { return this.owner; }
}
