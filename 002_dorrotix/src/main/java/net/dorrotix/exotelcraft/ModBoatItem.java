/*
 * Right-clicking with the item casts a ray from the player's view and builds a boat of the item's
 * wood at the hit point, facing the player's yaw. The placement fails if the boat would overlap
 * something. Only the server adds the entity, raises the placement game event and uses up one
 * item.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Places a boat, or a chest boat, of one of the mod's woods where the player looks.
 */
public class ModBoatItem extends Item {
    private final boolean hasChest;
    private final ModBoat.Type type;

    public ModBoatItem(boolean hasChest, ModBoat.Type type, Item.Properties properties) {
        super(properties);
        this.hasChest = hasChest;
        this.type = type;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Fluid.ANY lets the ray stop at water, so a boat can be placed on the water surface as
        // well as on blocks.
        HitResult hitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        // A miss returns PASS, which leaves the click to other handlers and uses up no item.
        if (hitResult.getType() == HitResult.Type.MISS) {
            return InteractionResult.PASS;
        }

        Vec3 location = hitResult.getLocation();
        // ChestBoat gets its position from its constructor, while a plain boat is built with the
        // BOBBER type and placed by the setPos call below.
        ModBoat boat = this.hasChest ? new ChestBoat(level, location.x, location.y, location.z) : new ModBoat(ModEntities.BOBBER, level);
        boat.setPos(location.x, location.y, location.z);
        boat.setModBoatType(this.type);
        boat.setYRot(player.getYRot());
        // The bounding box tested here is the one at the hit point, because setPos has already
        // moved the boat there.
        if (!level.noCollision(boat, boat.getBoundingBox())) {
            return InteractionResult.FAIL;
        }

        // The client also returns SUCCESS, so the hand swings there, but only the server spawns
        // the boat and takes the item.
        if (!level.isClientSide()) {
            level.addFreshEntity(boat);
            level.gameEvent(player, GameEvent.ENTITY_PLACE, location);
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
