/*
 * Holds a feature configuration made of a list of template identifiers and an optional forced
 * rotation. Three constructors accept no rotation, an Optional or a plain Rotation, and all of
 * them reach the canonical two-argument one. CODEC reads and writes the list and the rotation
 * under field names taken from strings. The static initializer fills strings before it builds the
 * codec.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record TemplateFeatureConfig(List<Identifier> templates, Optional<Rotation> forcedRotation) implements FeatureConfiguration {
   /**
    * Sized and filled in the static block; slot 0 names the templates field and slot 1 the
    * rotation field.
    */
   private static String[] strings;

public Optional<Rotation> getForcedRotation() {
      return this.forcedRotation;
   }

   /**
    * Leaves the rotation unforced by storing an empty Optional.
    */
   public TemplateFeatureConfig(List<Identifier> templates) {
      this(templates, Optional.empty());
   }

   /**
    * Stores both values as given without checks, so a null list or null Optional is kept as is.
    */
   public TemplateFeatureConfig(List<Identifier> templates, Optional<Rotation> forcedRotation) {
      this.templates = templates;
      this.forcedRotation = forcedRotation;
   }

   /**
    * Optional.of throws NullPointerException on a null rotation; pass nothing to the one-argument
    * constructor instead.
    */
   public TemplateFeatureConfig(List<Identifier> templates, Rotation forcedRotation) {
      this(templates, Optional.of(forcedRotation));
   }

public List<Identifier> getTemplates() {
      return this.templates;
   }

   public static final Codec<TemplateFeatureConfig> CODEC;

   private static void initStrings() {
      strings[824619879 ^ 824619879] = decodeString("".toCharArray(), 0xf8a807f276b62f57L ^ 0xf8a807f276b7726eL, 762952453 ^ 0x7737d7f0);
      strings[1] = decodeString("".toCharArray(), 0xe5cad19dd6a4adffL ^ 0xe5cad19dd6a5dbbcL, 259715192 ^ 0x1cd66559);
   }

   /**
    * The same in-place rolling-XOR scheme as in MoreWorldOptionsTab, but with a different starting
    * key constant.
    */
   private static String decodeString(char[] array, long longKey, int intKey) {
      int key = -1702923063 ^ 0x16fb7423 ^ intKey;
      for (int i = 0; i < array.length; i++) {
         int mixed = key ^ (int)longKey ^ ~i;
         int span = intKey - i * array.length;
         key = i + (-(mixed ^ span) * intKey & ~i);
         array[i] = (char)(array[i] ^ key);
         // rotate the int key left by the low byte of the index
         int shift = i & 0xFF;
         int high = intKey >>> -shift;
         intKey = high + (intKey << shift & ~high);
         longKey ^= (long)shift;
      }
      return new String(array);
   }

   static {
      strings = new String[2];
      initStrings();
      // A missing rotation field decodes to an empty Optional, and an empty one is left out on
      // encoding. Decoding ends in the canonical (List, Optional) constructor.
      CODEC = RecordCodecBuilder.create((instance) -> {
   return instance.group(Identifier.CODEC.listOf().fieldOf(strings[0]).forGetter(TemplateFeatureConfig::getTemplates), Rotation.CODEC.optionalFieldOf(strings[1]).forGetter(TemplateFeatureConfig::getForcedRotation)).apply(instance, TemplateFeatureConfig::new);
});
   }
}
