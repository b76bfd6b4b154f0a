// Stand-in for Minecraft's BlockPlaceContext: only the members this mod uses.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    protected boolean replaceClicked = true;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this(player.level(), player, hand, itemStack, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    protected BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
    }

    /**
     * Always true in this stub; Minecraft checks whether the target block can be replaced.
     */
    public boolean canPlace() {
        return true;
    }

    /**
     * Fixed NORTH and DOWN in this stub, where Minecraft derives these from where the player
     * looks.
     */
    public Direction getNearestLookingDirection() {
        return Direction.NORTH;
    }

    public Direction getNearestLookingVerticalDirection() {
        return Direction.DOWN;
    }

    public Direction[] getNearestLookingDirections() {
        return Direction.values();
    }
}
