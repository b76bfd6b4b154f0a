/*
 * Registers two tree decorator types in TREE_DECORATOR_TYPE when the class loads, each under
 * namespace stringTable[0] with path stringTable[1] or stringTable[2]. The static block fills the
 * table before the field initializers that register run. Calling the empty init is what triggers
 * that loading.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class TreeDecoratorRegistry2 {
   private static String[] stringTable;
      static {
   initStrings();
   }
    /**
     * Registry.register returns the value it stored, so each field holds the same
     * TreeDecoratorType object the registry holds.
     */
    public static final TreeDecoratorType<BeeNestTreeDecorator> vineDecoratorType = TreeDecoratorRegistry2.register(stringTable[1], BeeNestTreeDecorator.CODEC);
    public static final TreeDecoratorType<AttachedColumnDecorator> leafDecoratorType = TreeDecoratorRegistry2.register(stringTable[2], AttachedColumnDecorator.CODEC);
   private static <P extends TreeDecorator> TreeDecoratorType<P> register(String string, MapCodec<P> mapCodec) {
      return Registry.register(BuiltInRegistries.TREE_DECORATOR_TYPE, Identifier.fromNamespaceAndPath(stringTable[0], string), new TreeDecoratorType<>(mapCodec));
   }

   /**
    * The empty body only guarantees that static initialization, and so both registrations, has
    * happened.
    */
   public static void init(){

   }



   private static String decodeString(char[] c, long k11, int k2) {
      int key = k2;
      for(int i = 0; i < c.length; ++i) {
         c[i] ^= key ^ (int)k11 ^ ~i;
         key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
         k11 ^= (long)i;
      }
      return new String(c);
   }
   private static void fillStrings() {
      // Each entry comes from decodeString with its own key pair; entry 0 is the namespace that
      // register uses for both ids.
      stringTable[0] = decodeString("".toCharArray(), 0x68e92ad7ebb36af0L ^ 0xc2921fb3b12b8545L, 2087577632);
      stringTable[1] = decodeString("".toCharArray(), 0x2e480ac3b2d1d982L ^ 0x7b7a4768dd3d82a4L, -2000972911);
      stringTable[2] = decodeString("".toCharArray(), 0xe1d30562888e0d1bL ^ 0x71a00810e6a36cc0L, -752552493);
   }
   private static void initStrings() {
      stringTable = new String[3];
      fillStrings();
   }
}
