/*
 * Defines rule actions that serialize by type and can be applied together with a broadcast.
 * NamedAction derives its description from a name.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public interface PlayerAction {
    /**
     * Encoding writes the action's type by registry name; decoding looks the type up and takes the
     * concrete codec from EventCodecs::actionCodec.
     */
    Codec<PlayerAction> CODEC = Registries2.CONVERSION_TYPES.byNameCodec().dispatch(PlayerAction::getType, EventCodecs::actionCodec);

    EventCodecs getType();

    default void applyAndBroadcast(ClickAction action, MinecraftServer server) {
        apply(action);
        // Applies on the server before broadcasting, then sends every player a packet holding just
        // this action together with the click action.
        server.getPlayerList().broadcastAll(new RuleUpdatePacket(false, action, List.of(this)));
    }

    void apply(ClickAction action);

    Component describe(ClickAction action);

    interface NamedAction extends PlayerAction {
        Component getName();

        @Override
        default Component describe(ClickAction action) {
            // Repeal wraps the name in the "action.repeal" translation, while approve shows the
            // bare name.
            return switch (action) {
                case REPEAL -> Component.translatable("action.repeal", this.getName());
                case APPROVE -> this.getName();
            };
        }
    }
}
