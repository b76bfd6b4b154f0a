/*
 * A block item that places itself at a point in the air in front of the player when the look ray
 * hits nothing. When the ray hits a block, it falls back to the normal click-on-block placement.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RangedBlockItem extends BlockItem {
    public RangedBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    private static final float REACH = 3.0F;

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        Vec3 eye = player.getEyePosition();     // Положение глаз
        Vec3 look = player.calculateViewVector(player.getXRot(), player.getYRot());
        // calculateViewVector returns a unit vector, so the ray ends exactly blockInteractionRange
        // blocks from the eyes.
        Vec3 end = eye.add(look.scale(player.blockInteractionRange()));

        // Source fluid blocks stop the ray, so aiming at still water counts as a hit, while
        // flowing fluid is passed through.
        BlockHitResult hit = level.clip(new ClipContext(
                eye, end,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.SOURCE_ONLY,
                player));

        ItemStack stack = player.getItemInHand(hand);

        if (hit.getType() == HitResult.Type.MISS) {
            // Worked example of the miss case: an eye at (0.5, 65.62, 0.5) looking along +X gives
            // a target of (3.5, 65.62, 0.5). The block goes into cell (3, 65, 0), with the
            // player's facing used as the hit face.
            Vec3 target = eye.add(look.scale(3.0));
            return super.place(new BlockPlaceContext(player, hand, stack,
                    new BlockHitResult(target, player.getDirection(), BlockPos.containing(target), false)));
        }

        // On a hit, the normal useOn path places the block against the face the ray struck.
        return super.useOn(new UseOnContext(player, hand, hit));
    }
}
