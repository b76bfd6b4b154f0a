// Stand-in for Minecraft's SkullBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SkullBlockEntity extends BlockEntity {
    private ResolvableProfile owner;

    public SkullBlockEntity(BlockPos pos, BlockState blockState) {
        super(null, pos, blockState);
    }

    public static void animation(Level level, BlockPos pos, BlockState state, SkullBlockEntity blockEntity) {}
    /**
     * Always 0 here; Minecraft returns the animation tick count, adding partialTick while
     * animating.
     */
    public float getAnimation(float partialTick) { return 0.0F; }
    public ResolvableProfile getOwnerProfile() { return this.owner; }
}
