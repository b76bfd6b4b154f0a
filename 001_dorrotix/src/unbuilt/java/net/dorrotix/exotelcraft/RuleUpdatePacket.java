/*
 * Client-bound game packet carrying an enabled flag, a ClickAction category and a list of
 * PlayerAction rules. STREAM_CODEC pairs write with the buffer constructor, so both must handle
 * the fields in the same order: boolean, enum, then list. Each rule is sent as the registry id of
 * its type followed by its body, encoded as NBT with that type's codec. Reading therefore looks up
 * the type first to obtain the codec. Both directions cast the buffer to ExotelcraftByteBuf, and
 * handle casts the listener to ExotelcraftPacketHandler.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class RuleUpdatePacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, RuleUpdatePacket> STREAM_CODEC = Packet.codec(RuleUpdatePacket::write, RuleUpdatePacket::new);
    private final List<PlayerAction> rules;
    private final boolean enabled;
    private final ClickAction category;

    public RuleUpdatePacket(boolean pEnabled, ClickAction category, List<PlayerAction> pRules) {
        this.enabled = pEnabled;
        this.category = category;
        this.rules = pRules;
    }

    public RuleUpdatePacket(FriendlyByteBuf pBuffer) {
        this.enabled = pBuffer.readBoolean();
        this.category = pBuffer.readEnum(ClickAction.class);
        // Must mirror the order used in write; reading the fields in another order would decode
        // the wrong bytes.
        this.rules = ((ExotelcraftByteBuf) pBuffer).exotelcraft$readList(RuleUpdatePacket::readRule);
    }

    public void write(FriendlyByteBuf pBuffer) {
        pBuffer.writeBoolean(this.enabled);
        pBuffer.writeEnum(this.category);
        ((ExotelcraftByteBuf) pBuffer).exotelcraft$writeCollection(this.rules, RuleUpdatePacket::writeRule);
    }

    private static PlayerAction readRule(FriendlyByteBuf pBuffer) {
        // The type id comes first because the body codec can only be chosen once the type is
        // known.
        EntryProvider<PlayerAction, ActionType<?>> holder = ((ExotelcraftByteBuf) pBuffer).readById(Registries2.CONVERSION_TYPES);
        return ((ExotelcraftByteBuf) pBuffer).readWithCodec(NbtOps.INSTANCE, holder.codec2().codec());
    }

    private static void writeRule(FriendlyByteBuf pBuffer, PlayerAction pRule) {
        ((ExotelcraftByteBuf) pBuffer).writeId(Registries2.CONVERSION_TYPES, pRule.getType());
        // Encodes the body with the same type's codec that readRule looks up from the id.
        pBuffer.writeWithCodec(NbtOps.INSTANCE, pRule.getType().codec2().codec(), pRule);
    }

    @Override
    public PacketType<RuleUpdatePacket> type() {
        // Ties this packet to its registered type, which selects STREAM_CODEC when the packet is
        // sent or received.
        return GamePacketRegistry.ruleUpdatePacket;
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        ((ExotelcraftPacketHandler)handler).handleRuleUpdatePacket(this);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ClickAction getCategory() {
        return this.category;
    }

    public List<PlayerAction> getRules() {
        return rules;
    }
}
