/*
 * Holds the data for one tooltip entry: an item stack, title, subtitle and description texts, an
 * optional texture, a rarity, glowing, hidden and animated flags, and a mutable x/y offset. It has
 * two separate serialization paths. CODEC maps each field to a named key for data files.
 * STREAM_CODEC writes the fields in a fixed binary order through encodeStream and decodeStream.
 * The offsets belong only to the stream form, and Builder assembles entries in code, checking
 * required fields for null when build is called.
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
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemTooltipInfo {
   private final Component title;
   private final Component subtitle;
   private final Component description;
   private final boolean hidden;
   private final Optional<ClientAsset.ResourceTexture> texture;
   private final boolean animated;
   /**
    * The offset is left non-final so setOffset can change it after construction; CODEC has no
    * offset field, so entries read from data start at 0.0.
    */
   private float offsetX;
   public static final StreamCodec<RegistryFriendlyByteBuf, ItemTooltipInfo> STREAM_CODEC;
   private float offsetY;
   public static final Codec<ItemTooltipInfo> CODEC;
   private final Rarity2 rarity;
   private final ItemStack stack;
   /**
    * Holds the field keys that CODEC looks up by index (stack 0, hidden 1, description 2, texture
    * 3, rarity 4, subtitle 5, title 6, glowing 7, animated 8), so it must be filled before CODEC
    * is built.
    */
   private static String[] strings;
   private final boolean glowing;

   public Component getSubtitle() {
      return this.subtitle;
   }

   /**
    * Field order here is the wire format, and decodeStream must read in exactly the same order:
    * three texts, stack, rarity enum, flag int, optional identifier, then the two offsets.
    */
   private void encodeStream(RegistryFriendlyByteBuf buf) {
      ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.title);
      ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.subtitle);
      ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.description);
      ItemStack.STREAM_CODEC.encode(buf, this.stack);
      buf.writeEnum(this.rarity);
      // Booleans and texture presence are packed into one int, e.g. a texture plus animated gives
      // 1 | 4 = 5; the identifier follows only when bit 1 is set.
      int flags = 0;
      if (this.texture.isPresent()) {
         flags |= 1;
      }

      if (this.glowing) {
         flags |= 2;
      }

      if (this.animated) {
         flags |= 4;
      }

      buf.writeInt(flags);
      this.texture.map(ClientAsset::id).ifPresent(buf::writeIdentifier);
      buf.writeFloat(this.offsetX);
      buf.writeFloat(this.offsetY);
   }

   public Component getTitle() {
      return this.title;
   }

   public ItemStack getStack() {
      return this.stack;
   }

   public boolean getGlowing() {
      return this.glowing;
   }

   // Decodes an obfuscated string in place from its seed and key.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = key ^ 0x8AA132CF;

      // Each character depends on mask, key and seed as changed by every earlier index, so the
      // loop must run front to back over the whole array.
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         mask = index | -(mixed ^ (key - index * chars.length)) * key;
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   public float getOffsetX() {
      return this.offsetX;
   }

   public float getOffsetY() {
      return this.offsetY;
   }

   /**
    * Fills all nine slots allocated in the static block; it runs there before CODEC reads any key.
    */
   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0xEC89L, 0xA91BA2AD);
      strings[1] = decryptString("".toCharArray(), 0x17CEEL, 0x8B1AA1CF);
      strings[2] = decryptString("".toCharArray(), 0xD5DBL, 0x7D0EEFDD);
      strings[3] = decryptString("".toCharArray(), 0x2B0CL, 0x0A44206C);
      strings[4] = decryptString("".toCharArray(), 0xF899L, 0xB1E9AC54);
      strings[5] = decryptString("".toCharArray(), 0x95A0L, 0x394F0A0A);
      strings[6] = decryptString("".toCharArray(), 0x106DBL, 0x185CC72C);
      strings[7] = decryptString("".toCharArray(), 0x12928L, 0x8AE57A2E);
      strings[8] = decryptString("".toCharArray(), 0x1724AL, 0x8803B179);
   }

   public Optional<ClientAsset.ResourceTexture> getTexture() {
      return this.texture;
   }

   public boolean getHidden() {
      return this.hidden;
   }

   /**
    * This is the only mutator; every other field is fixed at construction.
    */
   public void setOffset(float x, float y) {
      this.offsetX = x;
      this.offsetY = y;
   }

   public Rarity2 getRarity() {
      return this.rarity;
   }

   public boolean getAnimated() {
      return this.animated;
   }

   /**
    * Reads back what encodeStream wrote; the texture identifier is read only when flag bit 1 is
    * set, and it comes before the offsets, so the order of these reads matters.
    */
   private static ItemTooltipInfo decodeStream(RegistryFriendlyByteBuf buf) {
      Component title = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
      Component subtitle = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
      Component description = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
      ItemStack stack = ItemStack.STREAM_CODEC.decode(buf);
      Rarity2 rarity = buf.readEnum(Rarity2.class);
      int flags = buf.readInt();
      Optional<ClientAsset.ResourceTexture> texture = (flags & 1) != 0 ? Optional.of(new ClientAsset.ResourceTexture(buf.readIdentifier())) : Optional.empty();
      boolean glowing = (flags & 2) != 0;
      boolean animated = (flags & 4) != 0;
      // The hidden flag is not sent, so decoded entries always have it off.
      ItemTooltipInfo info = new ItemTooltipInfo(stack, title, subtitle, description, texture, rarity, glowing, false, animated);
      // Java evaluates arguments left to right, so the first float read becomes x and the second
      // y, matching the write order.
      info.setOffset(buf.readFloat(), buf.readFloat());
      return info;
   }

   /**
    * Parameter order must match the order of CODEC's group, because apply passes the decoded
    * values to this constructor by position; offsets are not set here and start at 0.0.
    */
   public ItemTooltipInfo(ItemStack stack, Component title, Component subtitle, Component description, Optional<ClientAsset.ResourceTexture> texture, Rarity2 rarity, boolean glowing, boolean hidden, boolean animated) {
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.stack = stack;
      this.texture = texture;
      this.rarity = rarity;
      this.glowing = glowing;
      this.hidden = hidden;
      this.animated = animated;
   }

   public Component getDescription() {
      return this.description;
   }

   static {
      strings = new String[9];
      initStrings();
      // When keys are missing, rarity falls back to Rarity2.DEFAULT, glowing and hidden to true,
      // animated to false and texture to empty; these defaults differ from Builder's, which start
      // every flag at false.
      CODEC = RecordCodecBuilder.create((instance) -> instance.group(
            ItemStack.STRICT_CODEC.fieldOf(strings[0]).forGetter(ItemTooltipInfo::getStack),
            ComponentSerialization.CODEC.fieldOf(strings[6]).forGetter(ItemTooltipInfo::getTitle),
            ComponentSerialization.CODEC.fieldOf(strings[5]).forGetter(ItemTooltipInfo::getSubtitle),
            ComponentSerialization.CODEC.fieldOf(strings[2]).forGetter(ItemTooltipInfo::getDescription),
            ClientAsset.ResourceTexture.CODEC.optionalFieldOf(strings[3]).forGetter(ItemTooltipInfo::getTexture),
            Rarity2.CODEC.optionalFieldOf(strings[4], Rarity2.DEFAULT).forGetter(ItemTooltipInfo::getRarity),
            Codec.BOOL.optionalFieldOf(strings[7], true).forGetter(ItemTooltipInfo::getGlowing),
            Codec.BOOL.optionalFieldOf(strings[1], true).forGetter(ItemTooltipInfo::getHidden),
            Codec.BOOL.optionalFieldOf(strings[8], false).forGetter(ItemTooltipInfo::getAnimated)
      ).apply(instance, ItemTooltipInfo::new));
      // Pairs the instance writer with the static reader so the buffer round-trips through the two
      // private methods.
      STREAM_CODEC = StreamCodec.ofMember(ItemTooltipInfo::encodeStream, ItemTooltipInfo::decodeStream);
   }

   /**
    * Each setter returns this for chaining; build throws NullPointerException if stack, title,
    * subtitle, description or rarity was never set, while texture may stay empty.
    */
   public static class Builder {
      @Nullable
      private Component title;
      @Nullable
      private ItemStack stack;
      @Nullable
      private Component description;
      private Optional<ClientAsset.ResourceTexture> texture;
      private boolean glowing;
      @Nullable
      private Component subtitle;
      private boolean hidden;
      private boolean animated;
      @Nullable
      private Rarity2 rarity;

      public Builder setRarity(Rarity2 rarity) {
         this.rarity = rarity;
         return this;
      }

      public Builder setTitle(Component title) {
         this.title = title;
         return this;
      }

      /**
       * setSubtitle must be called first or this throws; it styles a copy, so the Component
       * originally passed in is left unchanged.
       */
      public Builder styleSubtitle(Style style) {
         this.subtitle = Objects.requireNonNull(this.subtitle).copy().withStyle(style);
         return this;
      }

      public Builder setAnimated(boolean animated) {
         this.animated = animated;
         return this;
      }

      public Builder setGlowing(boolean glowing) {
         this.glowing = glowing;
         return this;
      }

      /**
       * setTitle must be called first; as with styleSubtitle, the style is applied to a copy.
       */
      public Builder styleTitle(Style style) {
         this.title = Objects.requireNonNull(this.title).copy().withStyle(style);
         return this;
      }

      public Builder setStack(ItemStack stack) {
         this.stack = stack;
         return this;
      }

      public Builder setSubtitle(Component subtitle) {
         this.subtitle = subtitle;
         return this;
      }

      public Builder setDescription(Component description) {
         this.description = description;
         return this;
      }

      public Builder setHidden(boolean hidden) {
         this.hidden = hidden;
         return this;
      }

      public ItemTooltipInfo build() {
         return new ItemTooltipInfo(Objects.requireNonNull(this.stack), Objects.requireNonNull(this.title), Objects.requireNonNull(this.subtitle), Objects.requireNonNull(this.description), this.texture, Objects.requireNonNull(this.rarity), this.glowing, this.hidden, this.animated);
      }

      /**
       * Starts with no texture and all three flags false, so an entry built without touching them
       * is visible, static and not glowing.
       */
      public Builder() {
         this.texture = Optional.empty();
         this.animated = false;
         this.hidden = false;
         this.glowing = false;
      }

      /**
       * Optional.of rejects null, so passing null throws at once; build cannot detect it.
       */
      public Builder setTexture(ClientAsset.ResourceTexture texture) {
         this.texture = Optional.of(texture);
         return this;
      }
   }
}
