/*
 * A held item that lets a player pick a CarryGroup and stamp it onto CarriedBlockEntity instances.
 * Using it steps the player's selected group and dyes the main-hand stack in that group's color.
 * Interacting with a carried entity passes the selection to toggleGroup, which may take command of
 * the entity and set or reset its group. The static initializer fills STRINGS before building
 * MODIFIER_ID from it, and createAttributes reads MODIFIER_ID, so that order must hold.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ExotelcraftItem extends ActionItem {
   public static final Identifier MODIFIER_ID;
   /**
    * Index 0 is the translation key of the selection message, and index 1 is the path of
    * MODIFIER_ID.
    */
   private static String[] STRINGS;

   public ExotelcraftItem(final Item.Properties properties) {
      super(properties);
   }

   @Override
   public boolean canInteractEntity(final Player player, final Entity target) {
      // Spectators never interact, and any target other than a CarriedBlockEntity is refused.
      if (player.isSpectator()) {
         return false;
      } else {
         return target instanceof CarriedBlockEntity cbe ? toggleGroup(player, cbe) : false;
      }
   }

   @Override
   public boolean canInteractCarried(final Player player, final CarriedBlockEntity cbe) {
      return player.isSpectator() ? false : toggleGroup(player, cbe);
   }

   @Override
   public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
      return this.cycleGroup(player);
   }

   @Override
   public InteractionResult useOn(final UseOnContext context) {
      Player player = context.getPlayer();
      return player != null ? this.cycleGroup(player) : InteractionResult.PASS;
   }

   @Override
   public InteractionResult interactCarried(final Player player, final CarriedBlockEntity cbe) {
      return this.cycleGroup(player);
   }

   public InteractionResult cycleGroup(final Player player) {
      CarryGroup current = ((PlayerExtensions)player).getSelectedGroup();
      // sneaking steps back through the groups, otherwise forward
      CarryGroup next = CarryGroup.BY_ID.apply(current.getId() + (player.isShiftKeyDown() ? -1 : 1));
      ((PlayerExtensions)player).setSelectedGroup(next);
      // The main-hand stack is dyed even when the use came from the off hand.
      player.getItemInHand(InteractionHand.MAIN_HAND).set(DataComponents.DYED_COLOR, new DyedItemColor(next.getColor()));
      MutableComponent message = Component.translatable(
         STRINGS[0], new Object[]{Component.translatable("" + next.getSerializedName())}
      );
      // The overlay message is sent only from the client-side player object, while the selection
      // changes on both sides.
      if (!(player instanceof ServerPlayer)) {
         player.sendOverlayMessage(message);
      }

      return InteractionResult.CONSUME;
   }

   /**
    * Acts only when hasOtherOnlineCommander returns true and the selection is not NONE, and the
    * player then becomes commander. A different selection is applied and unlocks the entity.
    * Selecting the group it already has resets it to DEFAULT and drops the commander unless the
    * entity is locked. With DEFAULT on both sides, only the commander changes and the method
    * returns false.
    */
   private static boolean toggleGroup(final Player player, final CarriedBlockEntity carried) {
      CarryGroup currentGroup = carried.getGroup();
      CarryGroup newGroup = ((PlayerExtensions)player).getSelectedGroup();
      if (carried.hasOtherOnlineCommander(player) && newGroup != CarryGroup.NONE) {
         carried.setCommander(player);
         if (currentGroup != newGroup) {
            carried.setGroup(newGroup);
            carried.setLocked(false);
            return true;
         } else if (currentGroup != CarryGroup.DEFAULT) {
            carried.setGroup(CarryGroup.DEFAULT);
            if (!carried.isLocked()) {
               carried.setCommander(null);
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * ADD_MULTIPLIED_TOTAL scales the final value by 1 + amount, so -1.0 gives 1 + (-1) = 0 attack
    * damage in the main hand. Interaction range gains a flat 50 blocks.
    */
   public static ItemAttributeModifiers createAttributes() {
      return ItemAttributeModifiers.builder()
         .add(
            Attributes.ATTACK_DAMAGE,
            new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
            EquipmentSlotGroup.MAINHAND
         )
         .add(
            Attributes.ENTITY_INTERACTION_RANGE,
            new AttributeModifier(MODIFIER_ID, 50.0, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND
         )
         .build();
   }

   /**
    * Rewrites the given array in place. Each char is XORed with the seed, the low 32 bits of key
    * and ~i. The seed is then rotated left by 3 and XORed with i * 1850440538, and key is XORed
    * with i.
    */
   private static String decryptString(final char[] chars, long key, final int seedKey) {
      int seed = seedKey;

      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= seed ^ (int)key ^ ~i;
         seed = Integer.rotateLeft(seed, 3) ^ i * 1850440538;
         key ^= i;
      }

      return new String(chars);
   }

   private static void initStrings0() {
      STRINGS[0] = decryptString(
         "".toCharArray(), 0x79526a333f979481L ^ 0x62c1c07ee2a967a6L, -1005263281
      );
      STRINGS[1] = decryptString(
         "".toCharArray(), 0xfcd3afa9e83a8067L ^ 0xe8c523eae519b207L, -515087904
      );
   }

   static {
      initStrings();
      MODIFIER_ID = Identifier.withDefaultNamespace(STRINGS[1]);
   }

   private static void initStrings() {
      STRINGS = new String[2];
      initStrings0();
   }
}
