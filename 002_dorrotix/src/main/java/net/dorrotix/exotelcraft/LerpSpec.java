/*
 * A data record holding a target value, a window size and an offset, which CODEC reads from and
 * writes to three named fields. lerpByOffset blends between target and a supplied value as a
 * coordinate moves through the window that starts at offset and spans size units.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;

public record LerpSpec(double target, int size, int offset) {
   /**
    * Three slots holding the CODEC field names. Static initialisers run in source order, so the
    * block below fills them before CODEC is built.
    */
   private static String[] strings = new String[(int)((long)853452497 ^ 853452498L)];

   static {
      initStrings();
   }

   /**
    * Decoding rejects a negative size; target and offset accept any value.
    */
   public static final Codec<LerpSpec> CODEC = RecordCodecBuilder.create(
      instance -> instance.group(
            Codec.DOUBLE.fieldOf(strings[(int)((long)1842287586 ^ 1842287584L)]).forGetter(spec -> ((LerpSpec)spec).target),
            ExtraCodecs.NON_NEGATIVE_INT.fieldOf(strings[(int)((long)-2024603518 ^ -2024603517L)]).forGetter(spec -> ((LerpSpec)spec).size),
            Codec.INT.fieldOf(strings[(int)((long)511531014 ^ 511531014L)]).forGetter(spec -> ((LerpSpec)spec).offset)
         )
         .apply(instance, LerpSpec::new)
   );

   public int getSize() {
      return this.size;
   }

   private static void initStrings() {
      strings[(int)((long)-1066943049 ^ -1066943049L)] = decryptString(
         "".toCharArray(), 0x2e8404f0a3ed15ccL ^ 0x2e8404f0a3edf6fbL, (int)((long)623549910 ^ 930581333L)
      );
      strings[(int)((long)-1293901110 ^ -1293901109L)] = decryptString(
         "".toCharArray(), 0xc55583dfadd1f3c6L ^ 0xc55583dfadd1493aL, (int)((long)-729880509 ^ -2026878887L)
      );
      strings[1052763130 ^ 0x3ebfe3f8] = decryptString(
         "".toCharArray(), 0xaaeaaa600aae1acbL ^ 0xaaeaaa600aaf15a0L, 1844536716 ^ 0x46373ccf
      );
   }

   public LerpSpec(double target, int size, int offset) {
      this.target = target;
      this.size = size;
      this.offset = offset;
   }

   // Decodes an obfuscated string constant in place.
   private static String decryptString(char[] chars, long key, int seed) {
      int state = -954397601 ^ 0xb93e0188;
      state ^= seed;

      // Same state-mixing and seed-rotation scheme as the string routine in ExotelCommands, with
      // different starting constants.
      for (int index = (int)((long)-1665253560 ^ -1665253560L); index < chars.length; index++) {
         int mixed = state ^ (int)key;
         int flip = (int)((long)-1103588204 ^ 1103588203L);
         mixed ^= index ^ flip;
         int spread = seed - index * chars.length;
         state = index + (~((mixed ^ spread) - 1) * seed & ~index);
         chars[index] = (char)(chars[index] ^ state);
         int shift = ((1597746325 ^ 0x5f3bac6a) | ~index) - ~index;
         int carried = seed >>> ~(shift - 1);
         seed = carried + (seed << shift & ~carried);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   public double lerpByOffset(double blend, double currentX) {
      // A size of 0, which the codec allows, returns blend unchanged and avoids dividing by zero.
      // A negative size, possible only through the constructor, takes the same path.
      if (this.size <= 0) {
         return blend;
      } else {
         // progress is the position inside the window as a fraction; for example, offset 100, size
         // 10 and currentX 105 give 0.5. Mth.clampedLerp clamps it to the range 0 to 1, so a point
         // outside the window gets one of the two end values.
         double progress = (currentX - this.offset) / this.size;
         return Mth.clampedLerp(progress, this.target, blend);
      }
   }

   public double getTarget() {
      return this.target;
   }

   public int getOffset() {
      return this.offset;
   }
}
