package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;

// The frame an unlock's display is drawn with; OBSCURED is used while the unlock is still hidden.
public enum Rarity2 implements StringRepresentable {
    DEFAULT(ChatFormatting.GREEN),
    OBSCURED(ChatFormatting.GRAY);

    /**
     * Names come from getSerializedName, so saved values are "default" and "obscured". Renaming a
     * constant changes the saved form.
     */
    public static final Codec<Rarity2> CODEC = StringRepresentable.fromEnum(Rarity2::values);
    // The colour the unlock's subtitle is shown in.
    private final ChatFormatting color;

    Rarity2(ChatFormatting color) {
        this.color = color;
    }

    public ChatFormatting getColor() {
        return this.color;
    }

    // The chat line announcing that a player got an unlock shown in this frame; the unlock is named by its registry id.
    public Component createUnlockMessage(Holder<?> unlock, ServerPlayer player) {
        // A keyed unlock uses the translation key built from its id, e.g. id ns:path gives
        // "unlock.ns.path". A holder with no key falls back to its registered name as literal
        // text.
        Component name = unlock.unwrapKey()
                .map(key -> (Component) Component.translatable(key.identifier().toLanguageKey("unlock")))
                .orElseGet(() -> Component.literal(unlock.getRegisteredName()));
        // The key follows the frame, e.g. "chat.type.unlock.obscured". Its arguments are the
        // player's display name first, then the unlock name.
        return Component.translatable("chat.type.unlock." + this.getSerializedName(), player.getDisplayName(), name);
    }

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
