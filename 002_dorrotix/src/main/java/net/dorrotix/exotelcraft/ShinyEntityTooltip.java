/*
 * Item data component holding an entity type and a shiny flag, which writes one or two tooltip
 * lines. CODEC reads either a full object with both fields or a bare entity type reference, which
 * is treated as not shiny. STREAM_CODEC sends the type holder and then the boolean. The field
 * names and translation keys come from decodedStrings, filled by the static block before the
 * codecs are built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

public record ShinyEntityTooltip(Holder<EntityType<?>> type, boolean shiny) implements TooltipProvider {

   //region Deobfuscation

    private static String[] decodedStrings = new String[4];

    // Decodes the characters in place, XORing each one with a key that changes per index.
    private static String decodeString(char[] chars, long rand1, int rand2) {
        // The seed constant differs from the one in CustomSkullRenderer, so the same inputs decode
        // differently in the two classes.
        int state = 0x4986331E ^ rand2;
        for (int i = 0; i < chars.length; ++i) {
            int mixed = state ^ (int) rand1 ^ ~i;
            int offset = rand2 - i * chars.length;
            state = i + (-(mixed ^ offset) * rand2 & ~i);
            chars[i] = (char) (chars[i] ^ state);
            int shift = i & 0xFF;
            rand2 = Integer.rotateLeft(rand2, shift);
            rand1 ^= shift;
        }

        return new String(chars);
    }
    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x8A48L, 0x80D36D5B);
        decodedStrings[1] = decodeString("".toCharArray(), 0xDDACL, 0xD42A8665);
        decodedStrings[2] = decodeString("".toCharArray(), 0x15270L, 0xD2BEDE4B);
        decodedStrings[3] = decodeString("".toCharArray(), 0x16553L, 0xD6819B2E);
    }
    static {
        // This runs before CODEC is initialized because it appears first, and the field names are
        // read when the codec is built.
        initStrings();
    }

    //endregion

    public static final Codec<ShinyEntityTooltip> CODEC = Codec.withAlternative(RecordCodecBuilder.create((builder) -> {
        // The type is stored as a registry reference under the name in slot 3, and shiny as a
        // boolean under the name in slot 2.
        return builder.group(RegistryFixedCodec.create(Registries.ENTITY_TYPE).fieldOf(decodedStrings[3])
                .forGetter(ShinyEntityTooltip::type), Codec.BOOL.fieldOf(decodedStrings[2])
                .forGetter(ShinyEntityTooltip::shiny)).apply(builder, ShinyEntityTooltip::new);
    }), RegistryFixedCodec.create(Registries.ENTITY_TYPE), (value) -> {
        // The alternative is tried only when the full form fails; for example, a plain entity
        // reference decodes as that type with shiny set to false. Encoding always writes the full
        // form.
        return new ShinyEntityTooltip(value, false);
    });
    /**
     * The field order, holder then boolean, is the wire format, so both sides must agree on it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShinyEntityTooltip> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.holderRegistry(Registries.ENTITY_TYPE), ShinyEntityTooltip::type, ByteBufCodecs.BOOL, ShinyEntityTooltip::shiny, ShinyEntityTooltip::new);

    public ShinyEntityTooltip(Holder<EntityType<?>> type, boolean shiny) {
        this.type = type;
        this.shiny = shiny;
    }

    public void addToTooltip(Item.TooltipContext context, Consumer<Component> consumer, TooltipFlag flag, DataComponentGetter components) {
        // This line is always added, with the entity type's description filled into the translated
        // text.
        consumer.accept(Component.translatable(decodedStrings[0], new Object[]{this.type.value().getDescription()}));
        if (this.shiny) {
            // The second line appears only for shiny entries and is shown in light purple.
            consumer.accept(Component.translatable(decodedStrings[1]).withStyle(ChatFormatting.LIGHT_PURPLE));
        }

    }

    public Holder<EntityType<?>> type() {
        return this.type;
    }

    public boolean shiny() {
        return this.shiny;
    }

}
