// Stand-in for Minecraft's StructureTemplate: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.jspecify.annotations.Nullable;

public class StructureTemplate {
    private final List<Palette> palettes = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public Vec3i getSize() { return size; }
    public boolean isEmpty() { return palettes.isEmpty(); }
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings, RandomSource random, int flags) { return false; }
    /**
     * Rotation, pivot and mirror are ignored here, so a 3x2x4 template at 0,0,0 gives 0..2, 0..1,
     * 0..3 for any transform, unlike Minecraft.
     */
    public BoundingBox getBoundingBox(BlockPos pos, net.minecraft.world.level.block.Rotation rotation, BlockPos pivot, Mirror mirror) {
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + size.getX() - 1, pos.getY() + size.getY() - 1, pos.getZ() + size.getZ() - 1);
    }
    public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) { return pos; }

    public static final class Palette {
        private final List<StructureBlockInfo> blocks;

        Palette(List<StructureBlockInfo> blocks) {
            this.blocks = blocks;
        }

        public List<StructureBlockInfo> blocks() { return blocks; }
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    }
}
