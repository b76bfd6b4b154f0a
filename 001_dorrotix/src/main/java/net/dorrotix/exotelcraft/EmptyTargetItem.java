/*
 * Handles using the item on a block: it either clears crafting entities near the click or spawns a
 * new one owned by the player. It scans a 3x1x3 block box around the clicked block. If any
 * crafting entity is there, the server discards the player's own ones and the use succeeds. If
 * none is there and CraftingEntity reports space, the server discards all of the player's crafting
 * entities in the level and spawns a new one. If there is no space, the player sees FAIL_MESSAGE
 * and the use fails.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EmptyTargetItem extends ActionItem {
   public static final Component FAIL_MESSAGE;
   private static String[] lookupStrings;

   public EmptyTargetItem(Properties properties) {
      super(properties);
   }

   @Override
   public InteractionResult useOn(UseOnContext context) {
      Player player;
      // Ownership checks below need a player, so use without one passes.
      if ((player = context.getPlayer()) == null) {
         return InteractionResult.PASS;
      } else {
         BlockPos blockpos = BlockPos.containing(context.getClickLocation());
         // Spans full blocks from (x-1, y, z-1) to (x+1, y, z+1), one layer tall.
         AABB aabb = AABB.encapsulatingFullBlocks(blockpos.offset(-1, 0, -1), blockpos.offset(1, 0, 1));
         Level level = context.getLevel();
         List<Entity> entities = level.getEntities(player, aabb, (entity) -> {
            return entity instanceof CraftingEntity;
         });
         // True if any crafting entity is found, including ones owned by other players, which the
         // filter below leaves in place.
         boolean destroyed = !entities.isEmpty();
         // Entities are removed only on the server. The client still returns the same result from
         // its own entity list.
         if (level instanceof ServerLevel) {
            entities.stream().map((entity) -> {
               return (CraftingEntity)entity;
            }).filter((craftingEntity) -> {
               return craftingEntity.isOwnedBy(player);
            }).forEach(Entity::discard);
         }

         if (destroyed) {
            return InteractionResult.SUCCESS;
         } else if (CraftingEntity.hasSpace(level, aabb)) {
            if (level instanceof ServerLevel serverlevel) {
               // Searches the whole level, not just the box, so the player's earlier crafting
               // entities elsewhere are removed before the new spawn.
               serverlevel.getEntities(EntityTypeTest.forClass(CraftingEntity.class), (craftingEntity) -> {
                  return craftingEntity.isOwnedBy(player);
               }).forEach(Entity::discard);
               CraftingEntity.spawn(serverlevel, 2, Vec3.atLowerCornerOf(blockpos), context.getHorizontalDirection(), blockpos, player);
            }

            return InteractionResult.SUCCESS;
         } else {
            player.sendOverlayMessage(FAIL_MESSAGE);
            return InteractionResult.FAIL;
         }
      }
   }

   private static String decodeString(char[] chars, long key1, int key2) {
      int k = key2;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= (char) (k ^ (int) key1 ^ ~i);
         k = Integer.rotateLeft(k, 3) ^ i * 1850440538;
         key1 ^= i;
      }
      return new String(chars);
   }

   private static void initStrings0() {
      lookupStrings[0] = decodeString("".toCharArray(), 0x41fedc01a46ffcdfL ^ 0xa4fb88ffdcdafc2bL, -29441663);
   }

   private static void initStrings() {
      lookupStrings = new String[1];
      initStrings0();
   }

   static {
      initStrings();
      // Must come after initStrings, since it reads lookupStrings[0].
      FAIL_MESSAGE = Component.translatable(lookupStrings[0]);
   }
}
