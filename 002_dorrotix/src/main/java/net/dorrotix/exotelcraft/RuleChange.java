package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * One change a vote can approve or repeal. The change belongs to the {@link RuleSource} that made
 * it, and is saved and sent as that source's id plus the source's own codec.
 */
public interface RuleChange {
    /**
     * The dispatch key is the rule source. A change is written as its source's registry name plus
     * that source's codec, so rule() must return a registered source.
     */
    Codec<RuleChange> CODEC = ModRegistries.COMPONENT_REGISTRY.byNameCodec().dispatch(RuleChange::rule, RuleSource::codec);

    RuleSource rule();

    void apply(ChangeKind kind);

    default void apply(ChangeKind kind, MinecraftServer server) {
        this.apply(kind);
        // Players are sent the update only after the change has been applied on the server.
        server.getPlayerList().broadcastAll(new RuleUpdatePacket(false, kind, List.of(this)));
    }

    Component describe(ChangeKind kind);

    interface Simple extends RuleChange {
        Component description();

        @Override
        default Component describe(ChangeKind kind) {
            return switch (kind) {
                case APPLY -> this.description();
                // A repeal reuses the same description, wrapped in "action.repeal".
                case REVERT -> Component.translatable("action.repeal", this.description());
            };
        }
    }
}
