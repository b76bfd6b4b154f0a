/*
 * Clientbound packet that carries an enabled flag, a ChangeKind and a list of RuleChange entries,
 * and hands itself to the client listener cast to PacketHandler. STREAM_CODEC pairs encode with
 * the buffer constructor, which must read in the same order encode writes: flag, enum, then list.
 * Each entry is written as its rule's registry id followed by the entry as NBT through that rule's
 * codec, so the reader can pick the codec from the id before decoding.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.DynamicOps;

import java.util.List;

import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class RuleUpdatePacket implements Packet<ClientGamePacketListener>
{
    public static final StreamCodec<FriendlyByteBuf, RuleUpdatePacket> STREAM_CODEC = Packet.codec(RuleUpdatePacket::encode,
            RuleUpdatePacket::new);
    private static void writeEntry(FriendlyByteBuf buf, RuleChange entry) {
        ((PacketBufExtensions) buf).writeId(ModRegistries.COMPONENT_REGISTRY, entry.rule());
        buf.writeWithCodec((DynamicOps) NbtOps.INSTANCE, entry.rule().codec().codec(), entry);
    }
    private final ChangeKind ruleType;
    private final boolean enabled;
    private final List<RuleChange> entries;
    private static RuleChange readEntry(FriendlyByteBuf buf) {
        RuleSource source = ((PacketBufExtensions) buf).readById(ModRegistries.COMPONENT_REGISTRY);
        return ((PacketBufExtensions) buf).readWithCodec((DynamicOps) NbtOps.INSTANCE, source.codec().codec());
    }
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.enabled);
        buf.writeEnum(this.ruleType);
        // writeCollection writes the count first, and readList uses it to know how many entries
        // follow; an empty list sends only a zero count.
        buf.writeCollection(this.entries, RuleUpdatePacket::writeEntry);
    }
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler)listener).handleRuleUpdatePacket(this);
    }
    public RuleUpdatePacket(final boolean enabled, final ChangeKind ruleType, final List<RuleChange> entries) {
        this.enabled = enabled;
        this.ruleType = ruleType;
        this.entries = entries;
    }

    public ChangeKind getRuleType() {
        return this.ruleType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public List<RuleChange> getEntries() {
        return this.entries;
    }
    public RuleUpdatePacket(FriendlyByteBuf buf) {
        this.enabled = buf.readBoolean();
        // readEnum reads an ordinal, so the constants of ChangeKind must be in the same order on
        // both sides.
        this.ruleType = buf.readEnum(ChangeKind.class);
        this.entries = buf.readList(RuleUpdatePacket::readEntry);
    }

    @Override
    public PacketType<RuleUpdatePacket> type() {
        return PacketTypes.clientboundPacketTwo;
    }
}
