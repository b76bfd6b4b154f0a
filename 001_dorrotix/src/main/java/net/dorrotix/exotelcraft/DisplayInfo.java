/*
 * Describes how something is displayed: an item template, name, description and tooltip text, an
 * optional texture, a rarity, and flags for glint, tooltip and creative visibility, plus a mutable
 * pivot point. CODEC maps the immutable values to keyed fields, with keys taken from the static
 * strings table, and leaves the pivot out. STREAM_CODEC sends everything except the tooltip flag
 * through encode and decode, which must keep the same field order. Builder puts an instance
 * together and insists on template, name, description, tooltip and rarity. The pivot is set only
 * after construction, through setPivot.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.ClientAsset;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.Style;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;

import org.jetbrains.annotations.Nullable;

public class DisplayInfo {
    /**
     * Holds the nine field keys that CODEC uses, indexed 0 to 8 in the same order as the CODEC
     * fields.
     */
    private static String[] strings;

    static {
        // Static initializers run in textual order, so this block has to stay above CODEC. If it
        // ran later, strings would still be null while CODEC is built, and class initialization
        // would fail with a NullPointerException.
        initStrings();
    }

    /**
     * The group order matches the constructor's parameter order, with template first rather than
     * name. When a key is absent, rarity falls back to Rarity2.DEFAULT, glint and showTooltip to
     * true, showInCreative to false, and texture to Optional.empty(). The pivot is not a field
     * here, so instances read through this codec keep the pivot at 0,0.
     */
    public static final Codec<DisplayInfo> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            ItemStackTemplate.CODEC.fieldOf(strings[0]).forGetter(DisplayInfo::getTemplate),
                            ComponentSerialization.CODEC.fieldOf(strings[1]).forGetter(DisplayInfo::getName),
                            ComponentSerialization.CODEC.fieldOf(strings[2]).forGetter(DisplayInfo::getDescription),
                            ComponentSerialization.CODEC.fieldOf(strings[3]).forGetter(DisplayInfo::getTooltip),
                            ClientAsset.ResourceTexture.CODEC.optionalFieldOf(strings[4]).forGetter(DisplayInfo::getTexture),
                            Rarity2.CODEC.optionalFieldOf(strings[5], Rarity2.DEFAULT).forGetter(DisplayInfo::getRarity),
                            Codec.BOOL.optionalFieldOf(strings[6],Boolean.TRUE).forGetter(DisplayInfo::isGlint),
                            Codec.BOOL.optionalFieldOf(strings[7],Boolean.TRUE).forGetter(DisplayInfo::isShowTooltip),
                            Codec.BOOL.optionalFieldOf(strings[8],Boolean.FALSE).forGetter(DisplayInfo::isShowInCreative)
                    )
                    .apply(instance, DisplayInfo::new)
    );
    /**
     * ofMember pairs the instance method encode with the static decode. Any field added to one
     * must be added at the same position in the other.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DisplayInfo> STREAM_CODEC = StreamCodec.ofMember(DisplayInfo::encode, DisplayInfo::decode);
    private final Component name;
    private final Component description;
    private final Component tooltip;
    private final ItemStackTemplate template;
    private final Optional<ClientAsset.ResourceTexture> texture;
    private final Rarity2 rarity;
    private final boolean glint;
    private final boolean showTooltip;
    private final boolean showInCreative;
    /**
     * Defaults to 0f. It is not final, so it can change after construction and after the instance
     * has been shared.
     */
    private float pivotX;
    private float pivotY;

    public DisplayInfo(
            ItemStackTemplate template,
            Component name,
            Component description,
            Component tooltip,
            Optional<ClientAsset.ResourceTexture> texture,
            Rarity2 rarity,
            boolean glint,
            boolean showTooltip,
            boolean showInCreative
    ) {
        this.name = name;
        this.description = description;
        this.tooltip = tooltip;
        this.template = template;
        this.texture = texture;
        this.rarity = rarity;
        this.glint = glint;
        this.showTooltip = showTooltip;
        this.showInCreative = showInCreative;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public Component getName() {
        return this.name;
    }

    public Component getDescription() {
        return this.description;
    }

    public ItemStackTemplate getTemplate() {
        return this.template;
    }

    public Optional<ClientAsset.ResourceTexture> getTexture() {
        return this.texture;
    }

    public Rarity2 getRarity() {
        return this.rarity;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public boolean isGlint() {
        return this.glint;
    }

    public boolean isShowTooltip() {
        return this.showTooltip;
    }

    public boolean isShowInCreative() {
        return this.showInCreative;
    }

    public Component getTooltip() {
        return tooltip;
    }

    /**
     * Write order: name, description, tooltip, template, rarity (writeEnum, written by ordinal),
     * flag int, texture identifier only when present, pivotX, pivotY. decode reads in exactly this
     * order.
     */
    private void encode(RegistryFriendlyByteBuf buf) {
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.name);
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.description);
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.tooltip);
        ItemStackTemplate.STREAM_CODEC.encode(buf, this.template);
        buf.writeEnum(this.rarity);
        // Bit flags: 1 = texture present, 2 = glint, 4 = shown in creative
        int i = 0;
        if (this.texture.isPresent()) {
            i |= 1;
        }

        if (this.glint) {
            i |= 2;
        }

        if (this.showInCreative) {
            i |= 4;
        }

        buf.writeInt(i);
        // The identifier follows the flag int, so decode can check bit 1 before it tries to read
        // it.
        this.texture.map(ClientAsset::id).ifPresent(buf::writeIdentifier);
        buf.writeFloat(this.pivotX);
        buf.writeFloat(this.pivotY);
    }

    private static DisplayInfo decode(RegistryFriendlyByteBuf buf) {
        Component component = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
        Component component1 = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
        Component component2 = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
        ItemStackTemplate itemstacktemplate = ItemStackTemplate.STREAM_CODEC.decode(buf);
        Rarity2 itemrarity = buf.readEnum(Rarity2.class);
        int i = buf.readInt();
        // The identifier is read only when bit 1 is set. This keeps the buffer position in line
        // with what encode wrote.
        Optional<ClientAsset.ResourceTexture> optional = (i & 1) != 0
                ? Optional.of(new ClientAsset.ResourceTexture(buf.readIdentifier()))
                : Optional.empty();
        boolean flag = (i & 2) != 0;
        boolean flag2 = (i & 4) != 0;
        // The tooltip flag is not sent over the network
        DisplayInfo displayinfo = new DisplayInfo(itemstacktemplate, component, component1, component2, optional, itemrarity, flag,false, flag2);
        // Java evaluates arguments from left to right, so the first float read becomes pivotX,
        // matching the write order in encode.
        displayinfo.setPivot(buf.readFloat(), buf.readFloat());
        return displayinfo;
    }

    // Decodes the obfuscated string constants
    private static String decodeString(char[] chars, long key, int seed) {
        // For each character, XORs in the rolling state, the low 32 bits of key and the bitwise
        // complement of index. It then rotates state left by 3 and XORs it with index times a
        // constant (int overflow wraps), and XORs key with index. Neither state nor key depends on
        // the characters, so running it twice with the same key and seed gives back the input. It
        // also overwrites the passed array in place.
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // The key argument is the XOR of two long constants, worked out at compile time. Only its
        // low 32 bits ever reach the characters.
        strings[0] = decodeString("".toCharArray(), 0x756fc816d0384298L ^ 0xe276160dfaa779dbL,
                294228518);
        strings[1] = decodeString("".toCharArray(),
                0x1991d87dd1cb4ffcL ^ 0x2a55d823bc43d061L, 238615830);
        strings[2] = decodeString("".toCharArray(),
                0x6974be6053d33157L ^ 0xc4fb9e2e70d3ac28L, 1348986476);
        strings[3] = decodeString("".toCharArray(), 0x3b8633148a1be63fL ^ 0x251839f709d040fbL,
                1794630303);
        strings[4] = decodeString("".toCharArray(),
                0x799329eae953f2f5L ^ 0x871b5f3936cbdf13L, 1478364766);
        strings[5] = decodeString("".toCharArray(),
                0x4f1c99be3db460d1L ^ 0x6dc85dacbd04eca8L, -1873599002);
        strings[6] = decodeString("".toCharArray(),
                0xaab8b7b6680b5516L ^ 0x4b06610ebd14d185L, -1824053765);
        strings[7] = decodeString(""
                .toCharArray(), 0x55de9230164e3665L ^ 0x4ace3153b18d0a78L, 1221702339);
        strings[8] = decodeString("".toCharArray(),
                0xaccded4401a98e0eL ^ 0xe3467ec48e7af25bL, -2097211416);
    }

    private static void initStrings() {
        // Sized to 9 because fillStrings and CODEC use indices 0 to 8.
        strings = new String[9];
        fillStrings();
    }

    /**
     * If template, name, description, tooltip or rarity is still null, build throws a
     * NullPointerException. Unlike CODEC, the builder defaults glint, showTooltip and
     * showInCreative to false. The pivot cannot be set here and has to be applied to the built
     * instance.
     */
    public static class Builder {
        @Nullable
        private ItemStackTemplate template;
        @Nullable
        private Component name;
        @Nullable
        private Component description;
        @Nullable
        private Component tooltip;
        private Optional<ClientAsset.ResourceTexture> texture = Optional.empty();
        @Nullable
        private Rarity2 rarity;
        private boolean glint = false;
        private boolean showTooltip = false;
        private boolean showInCreative = false;

        public Builder() {
        }

        public DisplayInfo.Builder setTemplate(ItemStackTemplate template) {
            this.template = template;
            return this;
        }

        public DisplayInfo.Builder setName(Component name) {
            this.name = name;
            return this;
        }

        /**
         * Needs setName to have been called first, or it throws a NullPointerException. It styles
         * a copy and stores that, so the original component is left as it was. A later setName
         * replaces the styled name.
         */
        public DisplayInfo.Builder styleName(Style style) {
            this.name = Objects.requireNonNull(this.name).copy().withStyle(style);
            return this;
        }
        /**
         * Same as styleName: call it after setDescription, since calling setDescription afterwards
         * drops the style.
         */
        public DisplayInfo.Builder styleDescription(Style style) {
            this.description = Objects.requireNonNull(this.description).copy().withStyle(style);
            return this;
        }

        public DisplayInfo.Builder setDescription(Component description) {
            this.description = description;
            return this;
        }

        public DisplayInfo.Builder setTooltip(Component component){
            this.tooltip = component;
            return this;
        }

        /**
         * Optional.of throws on null, and the builder has no way to clear a texture once it is
         * set.
         */
        public DisplayInfo.Builder setTexture(ClientAsset.ResourceTexture texture) {
            this.texture = Optional.of(texture);
            return this;
        }

        public DisplayInfo.Builder setRarity(Rarity2 rarity) {
            this.rarity = rarity;
            return this;
        }

        public DisplayInfo.Builder setGlint(boolean glint) {
            this.glint = glint;
            return this;
        }

        public DisplayInfo.Builder setShowTooltip(boolean showTooltip) {
            this.showTooltip = showTooltip;
            return this;
        }

        public DisplayInfo.Builder setShowInCreative(boolean showInCreative) {
            this.showInCreative = showInCreative;
            return this;
        }

        /**
         * Texture and the three flags may be left unset; the other five must be set, as each goes
         * through requireNonNull.
         */
        public DisplayInfo build() {
            return new DisplayInfo(
                    Objects.requireNonNull(this.template),
                    Objects.requireNonNull(this.name),
                    Objects.requireNonNull(this.description),
                    Objects.requireNonNull(this.tooltip),
                    this.texture,
                    Objects.requireNonNull(this.rarity),
                    this.glint,
                    this.showTooltip,
                    this.showInCreative
            );
        }
    }
}
