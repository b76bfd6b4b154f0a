// Stand-in for Minecraft's BlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private DataComponentMap components = DataComponentMap.EMPTY;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() { return this.type; }
    public Level getLevel() { return this.level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return this.worldPosition; }
    public BlockState getBlockState() { return this.blockState; }
    public void setBlockState(BlockState blockState) { this.blockState = blockState; }
    public DataComponentMap components() { return this.components; }
    public ProblemReporter.PathElement problemPath() { return () -> String.valueOf(this.worldPosition); }
    public boolean isRemoved() { return this.remove; }
    public void setRemoved() { this.remove = true; }
    /**
     * Does nothing here; Minecraft marks the chunk for saving and updates neighbours' comparator
     * output.
     */
    public void setChanged() {}
    protected static void setChanged(Level level, BlockPos pos, BlockState state) {}

    /**
     * Only runs loadAdditional here; Minecraft also reads the saved data components.
     */
    public final void loadWithComponents(ValueInput input) { this.loadAdditional(input); }
    protected void loadAdditional(ValueInput input) {}
    protected void saveAdditional(ValueOutput output) {}
    protected void collectImplicitComponents(DataComponentMap.Builder components) {}
    protected void applyImplicitComponents(DataComponentGetter components) {}
    protected void removeComponentsFromTag(ValueOutput output) {}
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return null; }
    /**
     * These save methods return null here; Minecraft builds a tag through saveAdditional.
     */
    public CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) { return null; }
    public CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) { return null; }
    public CompoundTag saveCustomOnly(HolderLookup.Provider registries) { return null; }
}
