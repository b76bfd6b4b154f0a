/*
 * A block entity whose type depends on the block it sits in, and which sends its whole saved data
 * to clients. getUpdatePacket builds a packet from this entity, and getUpdateTag supplies the
 * saved fields without metadata. getEntityType reads a data component attached to the entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ScaleRuleBlockEntity extends BlockEntity {
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveWithoutMetadata(registries);
    }
    @Nullable
    public ShinyEntityTooltip getEntityType() {
        // Returns null when the entity has no such component.
        return this.components().get(DataComponents2.shinyEntityTooltip);
    }
    public ScaleRuleBlockEntity(BlockPos blockPos, BlockState blockState) {
        // States of modBlockEntityBlock get VAULT_ENTITY, and any other state falls back to
        // HANGING_SIGN_TYPE.
        super(blockState.is(ModBlocks2.modBlockEntityBlock) ? ModBlockEntities.VAULT_ENTITY : BlockEntityTypes.HANGING_SIGN_TYPE, blockPos, blockState);
    }
    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
