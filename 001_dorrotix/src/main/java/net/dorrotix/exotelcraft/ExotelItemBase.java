package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

/**
 * Base of the wands that steer a carried block: they point it at a block or an entity. Using the
 * wand on a carried block goes to useOnEntity(Player, CarriedBlockEntity).
 */
public class ExotelItemBase extends ActionItem {
    public ExotelItemBase(Item.Properties properties) {
        super(properties);
    }

    // Steers the carried block towards a clicked block.
    public void useOnBlock(CarriedBlockEntity entity, ServerPlayer player, Vec3 pos, BlockPos block, Direction side) {
    }

    // Steers the carried block towards a target entity.
    public void useOnEntity(CarriedBlockEntity entity, ServerPlayer player, TargetableEntity target) {
    }

    // Returns true when the wand acted on the carried block.
    public boolean useOnEntity(Player player, CarriedBlockEntity entity) {
        // By default nothing happens, so interactCarried answers PASS unless a subclass overrides
        // this.
        return false;
    }

    @Override
    public boolean canInteractCarried(Player player, CarriedBlockEntity cbe) {
        // Every wand accepts a carried block. Whether anything happens is left to useOnEntity.
        return true;
    }

    @Override
    public InteractionResult interactCarried(Player player, CarriedBlockEntity cbe) {
        // SUCCESS only when useOnEntity reports that the wand acted; otherwise PASS.
        return this.useOnEntity(player, cbe) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
}
