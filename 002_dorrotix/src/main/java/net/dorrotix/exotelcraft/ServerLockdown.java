/*
 * Defines a rule source with a single change that locks the server, with the lock kept in the
 * shared `locked` flag. collectChanges offers the change only while unlocked, and activeChanges
 * reports it only while locked. The inner Change flips that flag and, on a server-side apply, logs
 * an error and disconnects every connected player. Its descriptions are text decoded from float
 * bit patterns or from strings built by unscrambleChars.
 */
package net.dorrotix.exotelcraft;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

import org.slf4j.Logger;

public class ServerLockdown implements RuleSource {
   /**
    * Read by describe for APPLY while the server is not locked.
    */
   static final float[] inactiveMessageData;
   /**
    * Defaults to false; only the inner Change writes it, and every stream method and the apply
    * guard read it.
    */
   boolean locked;
   /**
    * Built once in the constructor. It always resolves to the one shared change instance.
    */
   private final MapCodec<RuleChange> codec;
   static final float[] activeMessageData;
   static final Logger logger = LogUtils.getLogger();
   /**
    * The same instance is returned by every stream and by the codec, so callers always see one
    * object per source.
    */
   private final Change change;

   // Description texts, stored as the bit patterns of floats
   static {
      // The array length and every slot index come from constant XOR expressions. The slots are
      // filled before the field is assigned.
      float[] floats = new float[(int)((long) -1750295248 ^ -1750295241)];
      floats[(int)((long) -497556650 ^ -497556650)] = Float.intBitsToFloat(0x480433a & ~77141832 | 0x4991748 & ~75514682);
      floats[(int)((long) -32821245 ^ -32821246)] = Float.intBitsToFloat(0xd650168e & ~-1087016274 | 0xbf3572ae & ~-699394418);
      floats[(int)((long) 319630651 ^ 319630649)] = Float.intBitsToFloat(0xc1d575f6 & ~-1246079612 | 0xb5ba5584 & ~-1042975242);
      floats[(int)((long) 874061085 ^ 874061086)] = Float.intBitsToFloat((0x67ab1449 | 0x2c67b3f) - (0x67ab1449 & 0x2c67b3f));
      floats[(int)( (((int) 712547010L | 0x2a789ac6) - ((int) 712547010L & 0x2a789ac6)))] = Float.intBitsToFloat(0xccdc64ec & ~-1443091319 | 0xa9fc2c89 & ~-857971476);
      floats[(int)((long) 969309160 ^ 969309165)] = Float.intBitsToFloat((0x898fb20b | 0xfbe0d079) - (0x898fb20b & 0xfbe0d079));
      floats[(int)( ((int) -178066169L & ~-178066175 | 0xf562ed01 & ~(int) -178066169L))] = Float.intBitsToFloat(0x14bf56dc & ~2110862300 | 0x7dd133dc & ~348083932);
      // Used by describe for APPLY once the server is locked.
      activeMessageData = floats;
      float[] floats1 = new float[(int)((((long) -2036019082L & ~-2036019085 | 0x86a4d073 & ~(int) -2036019082L)))];
      floats1[(int)((long) 731055793 ^ 731055793)] = Float.intBitsToFloat((0x50fcc0c7 | 0x50ec92a2) - (0x50fcc0c7 & 0x50ec92a2));
      floats1[(int)( (((int) -1236199717L | 0xb65116da) & (~-1236199718 | ~( (int) -1236199717L))))] = Float.intBitsToFloat(0x750a9fc5 & ~409332128 | 0x1865e9a0 & ~1963630533);
      floats1[(int)( ((int) 1258385276L & ~1258385278 | 0x4b016f7e & ~(int) 1258385276L))] = Float.intBitsToFloat((0xa9dc18e7 | 0x89947d95) & (~-1986757227 | ~-1445193497));
      floats1[(int)((long) 1026662515 ^ 1026662512)] = Float.intBitsToFloat((0x4d55a846 | 0x2237da2f) - (0x4d55a846 & 0x2237da2f));
      floats1[(int)( ((int) 229769141L & ~229769137 | 0xdb1ffb1 & ~(int) 229769141L))] = Float.intBitsToFloat((0xd2a77375 | 0xbcc27375) & (~-1128107147 | ~-760777867));
      inactiveMessageData = floats1;
   }

   @Override
   public Stream<RuleChange> allChanges() {
      // Returns nothing even though collectChanges can offer the change.
      return Stream.empty();
   }

   @Override
   public Stream<RuleChange> activeChanges() {
      // The change counts as active exactly while `locked` is true.
      return this.locked ? Stream.of(this.change) : Stream.empty();
   }

   @Override
   public MapCodec<RuleChange> codec() {
      return this.codec;
   }

   public ServerLockdown() {
      this.change = new Change();
      // RecordCodecBuilder.point builds a codec that decodes to this existing change without
      // reading any fields and encodes nothing.
      this.codec = RecordCodecBuilder.mapCodec(instance -> instance.point(this.change));
   }

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
      // A count of zero or less yields nothing. Once locked, the change is not offered again until
      // a plain apply with a kind other than APPLY clears the flag.
      return !this.locked && count > 0 ? Stream.of(this.change) : Stream.empty();
   }

   // Writes the floats as raw bytes and reads them back as a UTF string
   static String floatsToText(float[] pFloats) {
      // Each float is written as its 4-byte big-endian bit pattern, so an array of n floats gives
      // 4n bytes.
      ByteArrayDataOutput byteArrayDataOutput = ByteStreams.newDataOutput();

      for (float value : pFloats) {
         byteArrayDataOutput.writeFloat(value);
      }

      byte[] bytes = byteArrayDataOutput.toByteArray();
      ByteArrayDataInput byteArrayDataInput = ByteStreams.newDataInput(bytes);
      // readUTF takes the first two bytes as a length and decodes that many bytes of modified
      // UTF-8. Bytes after that length are ignored, and a length larger than the buffer makes
      // Guava throw IllegalStateException.
      return byteArrayDataInput.readUTF();
   }

   class Change implements RuleChange {
      /**
       * Static state inside an inner class; it is filled once by initMessages when Change is
       * initialised.
       */
      private static String[] messages = new String[(int)((long) -566002594 ^ -566002595)];

      static {
         initMessages();
      }

      @Override
      public RuleSource rule() {
         // Links the change back to the ServerLockdown instance that created it.
         return ServerLockdown.this;
      }

      @Override
      public Component describe(ChangeKind action) {
         MutableComponent description;
         switch (action) {
            case APPLY:
               // For APPLY, the text shown depends on the lock state at the moment describe is
               // called.
               description = ServerLockdown.this.locked
                  ? Component.literal(floatsToText(ServerLockdown.activeMessageData))
                  : Component.literal(floatsToText(ServerLockdown.inactiveMessageData));
               break;
            case REVERT:
               // For REVERT, a messages entry is used as a translation key rather than as literal
               // text.
               description = Component.translatable(messages[(int)((long) 1721020454 ^ 1721020452)]);
               break;
            default:
               // Reached only for a ChangeKind constant that this switch does not handle.
               throw new IncompatibleClassChangeError();
         }

         return description;
      }

      /**
       * Each slot is filled by calling unscrambleChars with its own key and starting pointer.
       */
      private static void initMessages() {
         messages[(int)((long) -1635485363 ^ -1635485363)]
            = unscrambleChars("".toCharArray(), 0xab6252f9ec754cb2L ^ 0xab6252f9ec7438deL, (int)((long) -395285460 ^ -43137553));
         messages[(int)( (((int) 597040482L | 0x23961d63) & (~597040483 | ~( (int) 597040482L))))]
            = unscrambleChars("".toCharArray(), 0x301d30e66c698e44L ^ 0x301d30e66c68dfd1L, (int)((long) 836136399 ^ 1283736880));
         messages[(int)((long) -285330224 ^ -285330222)]
            = unscrambleChars(
               "".toCharArray(),
               0xa53bd8752d256bfL ^ 0xa53bd8752d25055L,
               (int)( ((int) 1021568650L | 0x296694a7) - ((int) 1021568650L & 0x296694a7))
            );
      }

      // Decodes the characters in place, mixing the key and position into a rolling state
      private static String unscrambleChars(char[] chars, long key, int ptr) {
         int seed = (int)((long) 239413967 ^ 2023436855);
         int state = (seed | ptr) & (~ptr | ~seed);
         int startSeed = (int) -2137754326L;
         for (int index = (startSeed | 0x8094752a) - (startSeed & 0x8094752a); index < chars.length; index++) {
            // Only the low 32 bits of the key take part in mixing.
            int keyBits = (int) key;
            int mixed = (state | keyBits) & (~keyBits | ~state);
            int maskSeed = (int) -1903221012L;
            int mask = (maskSeed | 0x7170d913) & (~1903221011 | ~maskSeed);
            int maskedIndex = (index | mask) - (index & mask);
            int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
            // The length of the array enters the state here, so the same key gives different
            // output for inputs of different lengths.
            int delta = ptr - index * chars.length;
            state = index + ((~((combined | delta) - (combined & delta)) + 1) * ptr & ~index);
            char ch = chars[index];
            chars[index] = (char) ((ch | state) - (ch & state));
            int shift = ((int) ((long) 558317823 ^ 558317568) | ~index) - ~index;
            // ~shift + 1 equals -shift, and Java masks shift distances to 5 bits. Together with
            // the next line this rotates ptr left by shift bits.
            int high = ptr >>> ~shift + 1;
            ptr = high + (ptr << shift & ~high);
            // Changing the key alters the mix for the next character.
            key ^= (long) shift;
         }

         // The caller's array is modified in place, and the returned string is built from it.
         return new String(chars);
      }

      @Override
      public void apply(ChangeKind action) {
         // Any kind other than APPLY clears the lock. This overload touches no players.
         ServerLockdown.this.locked
            = action == ChangeKind.APPLY;
      }

      @Override
      public void apply(ChangeKind action, MinecraftServer server) {
         // A repeated APPLY while already locked, or any REVERT, does nothing here.
         if (!ServerLockdown.this.locked && action == ChangeKind.APPLY) {
            // The flag is updated before the log and disconnect steps run.
            ServerLockdown.this.locked = (int)((long) 1854557709 ^ 1854557708) != 0;
            // The freshly created exception is passed only so the log entry carries a stack trace
            // of this call.
            ServerLockdown.logger.error(messages[(int)((long) -1644003079 ^ -1644003079)], new UnsupportedOperationException());
            // One message component is built and shared by every disconnect.
            MutableComponent message = Component.literal(messages[(int)((long) -1954577634 ^ -1954577633)]);

            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
               player.connection.disconnect(message);
            }
         }
      }
   }
}
