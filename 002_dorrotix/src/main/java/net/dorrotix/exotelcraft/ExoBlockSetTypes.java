/*
 * Registers block set types whose names are decoded when the class loads. The static block fills
 * the name array first, then each field builds a type and hands it to the accessor mixin's
 * register call. Five types use the accessor's one-argument factory, which takes only a name.
 * WOODEN and NETHER_WOOD call the full BlockSetType constructor with three flags, pressure plate
 * sensitivity, a sound type and eight door, trapdoor, pressure plate and button sounds.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.BlockSetTypeAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ExoBlockSetTypes {
   private static String[] strings = new String[((int) -1444300507L | 0xa9e9b922) & (~-1444300510 | ~(int) -1444300507L)];

   static {
      // Runs before the field initializers below because it appears first in the class. Each field
      // reads a slot of strings and would get null otherwise.
      initStrings();
   }

   /**
    * The accessor factory supplies every setting except the name, so these five entries differ
    * only by the slot they read.
    */
   public static final BlockSetType BLOCK_SET_EPSILON = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[((int) 753190452L | 0x2ce4c634) - ((int) 753190452L & 0x2ce4c634)]));
   public static final BlockSetType BLOCK_SET_GAMMA = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[(int) -878444141L ^ -878444138]));
   public static final BlockSetType BLOCK_SET_BETA = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[(int) -407694428L & ~-407694426 | 0xe7b313a6 & ~(int) -407694428L]));
   public static final BlockSetType BLOCK_SET_ALPHA = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[(int) 1093528678L ^ 1093528677]));
   public static final BlockSetType BLOCK_SET_DELTA = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[(int) 1002688592L ^ 1002688593]));
   /**
    * After the name come three booleans, each written as a constant expression compared with zero.
    * Then come the sensitivity and the sound type, followed by close/open sound pairs for door,
    * trapdoor, pressure plate (off, on) and button (off, on). The door pair comes from ModSounds
    * and the sound type from ModBlockSounds.wood. The rest are vanilla wooden sounds.
    */
   public static final BlockSetType WOODEN = BlockSetTypeAccessor.register(new BlockSetType(strings[(int) -874667635L & ~-874667639 | 0xcbdda189 & ~(int) -874667635L], ((int) 1114353512L & ~1114353513 | 0x426baf69 & ~(int) 1114353512L) != 0, ((int) -1200909430L ^ -1200909429) != 0, ((int) -818263477L ^ -818263478) != 0, BlockSetType.PressurePlateSensitivity.EVERYTHING, ModBlockSounds.wood, ModSounds.SOUND_EVENT_1, ModSounds.SOUND_EVENT_2, SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_OFF, SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_ON, SoundEvents.WOODEN_BUTTON_CLICK_OFF, SoundEvents.WOODEN_BUTTON_CLICK_ON));
   /**
    * Same argument layout as WOODEN, with the sound type and all eight sounds taken from the
    * vanilla nether wood set.
    */
   public static final BlockSetType NETHER_WOOD = BlockSetTypeAccessor.register(new BlockSetType(strings[((int) -1183438164L | 0xb9762aaa) & (~-1183438166 | ~(int) -1183438164L)], ((int) -325708946L ^ -325708945) != 0, (((int) 628894082L | 0x257c2983) - ((int) 628894082L & 0x257c2983)) != 0, ((int) 165241739L ^ 165241738) != 0, BlockSetType.PressurePlateSensitivity.EVERYTHING, SoundType.NETHER_WOOD, SoundEvents.NETHER_WOOD_DOOR_CLOSE, SoundEvents.NETHER_WOOD_DOOR_OPEN, SoundEvents.NETHER_WOOD_TRAPDOOR_CLOSE, SoundEvents.NETHER_WOOD_TRAPDOOR_OPEN, SoundEvents.NETHER_WOOD_PRESSURE_PLATE_CLICK_OFF, SoundEvents.NETHER_WOOD_PRESSURE_PLATE_CLICK_ON, SoundEvents.NETHER_WOOD_BUTTON_CLICK_OFF, SoundEvents.NETHER_WOOD_BUTTON_CLICK_ON));

   // Decodes an obfuscated string constant in place
   private static String decrypt(char[] chars, long o, int k) {
      int mask = (int) ((long) -843265858 ^ 222345666);
      // Seeds the running value a as k XOR a fixed mask. After that, a is recomputed for every
      // character.
      int a = (mask | k) - (mask & k);
      int start = (int) -1578678894L;

      for(int i = start & ~-1578678894 | 0xa1e74592 & ~start; i < chars.length; i++) {
         int low = (int) o;
         // For each character, a is XORed with the low 32 bits of o and with the index XORed
         // against a fixed mask. The result is then XORed with k minus i times the length. That
         // value is negated, multiplied by k, masked with ~i and added to i to give the new a.
         int mixed = (a | low) & (~low | ~a);
         int indexSeed = (int) 142230738L;
         int indexMask = indexSeed & ~-142230739 | 0xf785bb2d & ~indexSeed;
         int maskedIndex = (i | indexMask) - (i & indexMask);
         int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
         int offset = k - i * chars.length;
         a = i + ((~((combined | offset) - (combined & offset)) + 1) * k & ~i);
         char c = chars[i];
         // (c | a) & (~a | ~c) equals c XOR a, cut to 16 bits by the char cast. Since a never
         // depends on c, running the same sequence of a values over the output gives back the
         // input.
         chars[i] = (char) ((c | a) & (~a | ~c));
         // The shift amount depends only on i, because the other operand is a fixed constant.
         int shift = ((int) ((long) -592207584 ^ -592207393) | ~i) - ~i;
         int carried = k >>> ~shift + 1;
         // Rotates k left by shift bits. carried holds the bits pushed out at the top, and they
         // land in the low bits that k << shift leaves zero, so the addition acts as an OR.
         k = carried + (k << shift & ~carried);
         o ^= (long) shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      // Fills seven slots of strings. Each call gets its own o and k pair, and each pair is formed
      // by XOR of two constants.
      strings[(int) ((long) 762652754 ^ 762652754)] = decrypt("".toCharArray(), 0x85c93a484fe8a9bfL ^ 0x85c93a484fe8288aL, (int) -1787913231L & ~-226929691 | 0xf27953e5 & ~(int) -1787913231L);
      strings[(int) ((long) -860041647 ^ -860041648)] = decrypt("".toCharArray(), 0x8a8c16d77ebd9050L ^ 0x8a8c16d77ebd9473L, (int) ((long) -296258761 ^ -1784889462));
      strings[(int) ((long) 148492860 ^ 148492862)] = decrypt("".toCharArray(), 0x2bee996847f8d198L ^ 0x2bee996847f9fd36L, (int) ((long) -848161092 ^ 779464389));
      strings[(int) ((long) -757568360 ^ -757568357)] = decrypt("".toCharArray(), 0x14700460b839fb9dL ^ 0x14700460b8397b67L, ((int) 1626837653L | 0x26f24334) - ((int) 1626837653L & 0x26f24334));
      strings[(int) ((long) -197866835 ^ -197866839)] = decrypt("".toCharArray(), 0xe5c187ea6d3d864aL ^ 0xe5c187ea6d3d81efL, (int) 446030610L & ~-596777349 | 0xdc6de67b & ~(int) 446030610L);
      strings[(int) ((long) -259979529 ^ -259979534)] = decrypt("".toCharArray(), 0x98531ff923188ddL ^ 0x98531ff92314b04L, (int) 1836716857L & ~-42499493 | 0xfd77825b & ~(int) 1836716857L);
      strings[((int) -633254L | 0xfff6565c) & (~-633252 | ~(int) -633254L)] = decrypt("".toCharArray(), 0x394d914936ca2bc9L ^ 0x394d914936cb49a0L, (int) ((long) -1401539681 ^ 650289168));
   }
}
