/*
 * Clientbound packet that carries one set of stonecutter recipe selections. STREAM_CODEC writes
 * the single field through its getter and reads it back via the constructor. handle passes the
 * packet to the listener's handleUpdateExotelcraftRecipes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.item.crafting.SelectableRecipe;

public record UpdateRecipesPacket(SelectableRecipe.SingleInputSet<StonecutterRecipe> poisonousPotatoCutterRecipes) implements Packet<ClientGamePacketListener> {
   public static final StreamCodec<RegistryFriendlyByteBuf, UpdateRecipesPacket> STREAM_CODEC;

   public UpdateRecipesPacket(SelectableRecipe.SingleInputSet<StonecutterRecipe> poisonousPotatoCutterRecipes) {
      this.poisonousPotatoCutterRecipes = poisonousPotatoCutterRecipes;
   }

   @Override
   public PacketType<UpdateRecipesPacket> type() {
      return PacketTypes.clientboundPacketFourteen;
   }

   @Override
   public void handle(ClientGamePacketListener packetListener) {
      // The cast requires the listener to also implement PacketHandler; otherwise it throws
      // ClassCastException.
      PacketHandler listener = (PacketHandler) packetListener;
      listener.handleUpdateExotelcraftRecipes(this);
   }

   public SelectableRecipe.SingleInputSet<StonecutterRecipe> poisonousPotatoCutterRecipes() {
      return this.poisonousPotatoCutterRecipes;
   }

   static {
      // Assigned in the static block after the field declaration. composite encodes only
      // poisonousPotatoCutterRecipes with noRecipeCodec and rebuilds the packet through the
      // canonical constructor.
      STREAM_CODEC = StreamCodec.composite(SelectableRecipe.SingleInputSet.noRecipeCodec(), UpdateRecipesPacket::poisonousPotatoCutterRecipes, UpdateRecipesPacket::new);
   }
}
