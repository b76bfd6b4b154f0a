/*
 * Builds the tag keys through which blocks, items, painting variants and structures are looked up,
 * each as a static constant fixed once when the class initializes. The static block fills the
 * string table through initStrings, which runs every entry through decryptString. The field
 * initializers then pass table entries or literal names to small factories. Factories with Default
 * in their name put the tag in the default namespace via Identifier.withDefaultNamespace, while
 * the others take their namespace from a table slot. Java runs static initializers in textual
 * order, so the table array and the static block must stay above every tag field.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ModTags {
   /**
    * Holds every name and namespace the tags use, and the expression in brackets fixes its length.
    * Each index used below must be below that length, or class loading fails with
    * ExceptionInInitializerError. Entries stay null until initStrings sets them.
    */
   private static String[] decodedStrings = new String[(int)((long)46643284 ^ 46643275)];

   static {
      // Must run before the tag fields, because they read table slots as they initialize. A field
      // placed above this block would read a slot that is still null.
      initStrings();
   }

   /**
    * Each constant reads one table slot for its path. The path, not the number in the field's
    * name, decides which tag it is, and the fields are not declared in the order of those numbers.
    */
   public static final TagKey<Block> blockTag12 = createBlockTag(decodedStrings[(int)((long)-149556652 ^ -149556647)]);
   public static final TagKey<Block> blockTag8 = createBlockTag(decodedStrings[(int)((long)-1236121307 ^ -1236121300)]);
   public static final TagKey<Block> blockTag1 = createBlockTag(decodedStrings[(int)((long)-955421332 ^ -955421341)]);
   public static final TagKey<Block> blockTag10 = createBlockTag(decodedStrings[(int)((long)233857566 ^ 233857549)]);
   public static final TagKey<Block> blockTag9 = createBlockTag(decodedStrings[(int)((long)-1803446569 ^ -1803446589)]);
   public static final TagKey<Block> blockTag11 = createBlockTag(decodedStrings[(int)((long)1939509392 ^ 1939509385)]);
   public static final TagKey<Block> blockTag14 = createBlockTag(decodedStrings[(int)((long)1802226246 ^ 1802226243)]);
   public static final TagKey<Block> blockTag2 = createBlockTag(decodedStrings[(int)((long)627695475 ^ 627695462)]);
   public static final TagKey<Block> blockTag3 = createBlockTag(decodedStrings[(int)((long)71445363 ^ 71445365)]);
   /**
    * Unlike its neighbours, this key and blockTag13 go through createDefaultBlockTag. They
    * therefore resolve in the default namespace rather than in the namespace held in the table.
    */
   public static final TagKey<Block> blockTag5 = createDefaultBlockTag(decodedStrings[(int)((long)-1686463783 ^ -1686463787)]);
   public static final TagKey<Block> blockTag4 = createBlockTag(decodedStrings[(int)((long)1052184239 ^ 1052184255)]);
   public static final TagKey<Block> blockTag6 = createBlockTag(decodedStrings[(int)((long)-615990039 ^ -615990018)]);
   public static final TagKey<Block> blockTag13 = createDefaultBlockTag(decodedStrings[(int)((long)-443495519 ^ -443495510)]);
   /**
    * The only block key built through createNamespacedBlockTag, so its namespace comes from a
    * different table slot than the one the other mod block tags use.
    */
   public static final TagKey<Block> blockTag7 = createNamespacedBlockTag(decodedStrings[(int)((long)192696723 ^ 192696727)]);
   // Blocks an ore vein may start in, and blocks that may border a dripstone cluster's pool.
   public static final TagKey<Block> ORE_VEIN_HOST = createBlockTag("ore_vein_host");
   public static final TagKey<Block> POOL_BORDER_BLOCKS = createBlockTag("pool_border_blocks");
   /**
    * Uses a literal path, so it lands in the same table namespace as the two keys above it.
    */
   public static final TagKey<Block> carverReplaceables = createBlockTag("carver_replaceables");
   // Items whose drops the ingot and ore unlocks of ExoAdvancements multiply.
   public static final TagKey<Item> ingotItems = createItemTag("ingot_items");
   public static final TagKey<Item> oreItems = createItemTag("ore_items");
   /**
    * Item keys mix createItemTag and createDefaultItemTag. Which factory a line calls, not its
    * position, decides the namespace.
    */
   public static final TagKey<Item> itemTag3 = createItemTag(decodedStrings[(int)((long)759419511 ^ 759419493)]);
   public static final TagKey<Item> itemTag7 = createItemTag(decodedStrings[(int)((long)-1793610640 ^ -1793610626)]);
   public static final TagKey<Item> itemTag4 = createItemTag(decodedStrings[(int)((long)1932162406 ^ 1932162426)]);
   public static final TagKey<Item> itemTag5 = createDefaultItemTag(decodedStrings[(int)((long)-114858193 ^ -114858190)]);
   public static final TagKey<Item> itemTag1 = createDefaultItemTag(decodedStrings[(int)((long)945283283 ^ 945283291)]);
   public static final TagKey<Item> itemTag6 = createItemTag(decodedStrings[(int)((long)-1502817444 ^ -1502817441)]);
   public static final TagKey<Item> itemTag9 = createItemTag(decodedStrings[(int)((long)-432848026 ^ -432848031)]);
   public static final TagKey<Item> itemTag12 = createItemTag(decodedStrings[(int)((long)-94858651 ^ -94858636)]);
   public static final TagKey<Item> itemTag10 = createDefaultItemTag(decodedStrings[(int)((long)1961743035 ^ 1961743008)]);
   public static final TagKey<Item> itemTag2 = createDefaultItemTag(decodedStrings[(int)((long)471537342 ^ 471537318)]);
   public static final TagKey<Item> itemTag11 = createDefaultItemTag(decodedStrings[(int)((long)-730624955 ^ -730624941)]);
   public static final TagKey<Item> itemTag8 = createDefaultItemTag(decodedStrings[(int)((long)-742139960 ^ -742139946)]);
   /**
    * The painting key and both structure keys use only default-namespace factories, so none of
    * them depends on a namespace slot.
    */
   public static final TagKey<PaintingVariant> paintingTag1 = createDefaultPaintingTag(decodedStrings[(int)((long)-527100799 ^ -527100773)]);
   public static final TagKey<Structure> structureTag2 = createDefaultStructureTag(decodedStrings[(int)((long)174573843 ^ 174573849)]);
   public static final TagKey<Structure> structureTag1 = createDefaultStructureTag(decodedStrings[(int)((long)1572320604 ^ 1572320606)]);

   // Decodes an entry of the obfuscated string table in place
   private static String decryptString(char[] encrypted, long key, int seed) {
      // The forms (a|b)&(~a|~b), (a|b)-(a&b) and a&~b|b&~a used throughout this method each equal
      // a^b, so keyState starts as the seed XOR a constant.
      int initializer = (int)((long)-843033230 ^ 2022369893);
      int keyState = (initializer | seed) & (~seed | ~initializer);
      int index = (int)473235344L;
      // Walks every char of the array once, from a start position given by index XOR the mask.
      // Each pass rewrites one char by XOR with the keyState computed for it.
      for(int keyBytes = (index | 0x1c34ff90) - (index & 0x1c34ff90); keyBytes < encrypted.length; keyBytes++) {
         int intKey = (int)key;
         int keyedState = (keyState | intKey) & (~intKey | ~keyState);
         int mixedValue = (int)-1961371418L;
         int positionMask = (mixedValue | 0x74e82719) & (~1961371417 | ~mixedValue);
         // Folds the position into the mask, so equal chars at different places get different
         // results.
         int positionMix = (keyBytes | positionMask) - (keyBytes & positionMask);
         int combined = keyedState & ~positionMix | positionMix & ~keyedState;
         int seedOffset = seed - keyBytes * encrypted.length;
         // keyState for this char depends on the position, the seed and the previous state. Chars
         // must therefore be handled strictly in order, since changing one step changes every
         // later result.
         keyState = keyBytes + (~(((combined | seedOffset) & (~seedOffset | ~combined)) - 1) * seed & ~keyBytes);
         char currentChar = encrypted[keyBytes];
         // XOR of the char with keyState, cut to 16 bits by the char cast. The array passed in is
         // overwritten, so each caller hands in its own fresh array.
         encrypted[keyBytes] = (char)(currentChar & ~keyState | keyState & ~currentChar);
         int multiplySeed = (int)1283612692L;
         // The inner part is multiplySeed XOR an equal constant. Because (x|~k)-~k equals x&k,
         // multiplyMix is that value masked by the position keyBytes.
         int multiplyMix = ((multiplySeed | 0x4c8260eb) & (~1283612907 | ~multiplySeed) | ~keyBytes) - ~keyBytes;
         // ~m+1 is -m, and Java uses only the low five bits of an int shift count, so this line
         // and the next rotate seed left by multiplyMix. Masking with ~shiftedMix keeps the two
         // halves from overlapping, so the add acts as an OR.
         int shiftedMix = seed >>> ~multiplyMix + 1;
         seed = shiftedMix + (seed << multiplyMix & ~shiftedMix);
         // The key changes on every step as well, but the int cast above means only its low 32
         // bits ever reach keyedState.
         key ^= (long)multiplyMix;
      }

      // The result is a new String built from the rewritten array.
      return new String(encrypted);
   }

   /**
    * Fills each slot once, with every call passing its own key and seed. The first assignment
    * targets slot zero, since a number XOR itself is zero, and that is the slot createBlockTag and
    * createItemTag read as their namespace.
    */
   private static void initStrings() {
      decodedStrings[(int)((long)-645866265 ^ -645866265)] = decryptString("".toCharArray(), 0xfaeb6e59d8cc71e2L ^ 0xfaeb6e59d8ccdad3L, -570873645 ^ 0xbd4f77d0);
      decodedStrings[(int)((long)-673415902 ^ -673415901)] = decryptString("".toCharArray(), 0xc237b7d7b3b89757L ^ 0xc237b7d7b3b8249eL, -1656566386 ^ 0x24931ed5);
      decodedStrings[(int)((long)1574637959 ^ 1574637957)] = decryptString("".toCharArray(), 0x1a77656fb201b883L ^ 0x1a77656fb201db6fL, -556922549 ^ 0xa4362e5c);
      decodedStrings[(int)((long)569252674 ^ 569252673)] = decryptString("".toCharArray(), 0xd43a3a283b3dc0b9L ^ 0xd43a3a283b3cccecL, 759722641 ^ 0xcf55861);
      decodedStrings[(int)((long)1826461080 ^ 1826461084)] = decryptString("".toCharArray(), 0xcd94a100def7fc3cL ^ 0xcd94a100def6c736L, (int)((long)-1134148786 ^ -142723051));
      decodedStrings[(int)((long)1879986150 ^ 1879986147)] = decryptString("".toCharArray(), 0x6aed11745e33a886L ^ 0x6aed11745e329fffL, (int)((long)-1487204801 ^ -1975330214));
      decodedStrings[(int)((long)2001253860 ^ 2001253858)] = decryptString("".toCharArray(), 0x42859cac43a31913L ^ 0x42859cac43a37087L, -470795473 ^ 0xe1dc6161);
      decodedStrings[(int)((long)2111393539 ^ 2111393540)] = decryptString("".toCharArray(), 0xed5253c89a875fd5L ^ 0xed5253c89a87d48eL, (int)((long)999962859 ^ 106854289));
      decodedStrings[(int)((long)457510656 ^ 457510664)] = decryptString("".toCharArray(), 0x3f1a0256247cddf7L ^ 0x3f1a0256247dca7bL, (int)((long)-479455538 ^ -1669879203));
      decodedStrings[(int)((long)-677834683 ^ -677834676)] = decryptString("".toCharArray(), 0xac09a038e8fff6a3L ^ 0xac09a038e8fe840aL, (int)((long)199853369 ^ -1971089604));
      decodedStrings[(int)((long)-1385214614 ^ -1385214624)] = decryptString("".toCharArray(), 0x6341d1a93c242f50L ^ 0x6341d1a93c241c3cL, 772308701 ^ 0x78b3a6b8);
      decodedStrings[(int)((long)18230920 ^ 18230915)] = decryptString("".toCharArray(), 0x7dd69495b379313cL ^ 0x7dd69495b37849c1L, 318848543 ^ 0x70f436e0);
      decodedStrings[(int)((long)-975894860 ^ -975894856)] = decryptString("".toCharArray(), 0x9dd76d65fbde37deL ^ 0x9dd76d65fbde2030L, -2021788320 ^ 0x555b8a2a);
      decodedStrings[(int)((long)634416152 ^ 634416149)] = decryptString("".toCharArray(), 0x4e564fd01006d3bfL ^ 0x4e564fd01007b440L, -1468363748 ^ 0xc7d8e516);
      decodedStrings[(int)((long)-884305588 ^ -884305598)] = decryptString("".toCharArray(), 0x43371539ea90d032L ^ 0x43371539ea90a114L, (int)((long)2070288797 ^ 735834177));
      decodedStrings[(int)((long)737064414 ^ 737064401)] = decryptString("".toCharArray(), 0xaa1836648f45b098L ^ 0xaa1836648f45cbfeL, -1655054667 ^ 0x3144bea1);
      decodedStrings[(int)((long)-2018261863 ^ -2018261879)] = decryptString("".toCharArray(), 0xb38e544fc145303bL ^ 0xb38e544fc14441c3L, (int)((long)1844383504 ^ 1170276525));
      decodedStrings[(int)((long)-1418932039 ^ -1418932056)] = decryptString("".toCharArray(), 0x21b3e8f46a954f80L ^ 0x21b3e8f46a940daeL, (int)((long)-1855040295 ^ 1669653665));
      decodedStrings[(int)((long)-495985212 ^ -495985194)] = decryptString("".toCharArray(), 0x242ad41e1677edd0L ^ 0x242ad41e1676d710L, (int)((long)1658540405 ^ 1491912552));
      decodedStrings[(int)((long)-1243764958 ^ -1243764943)] = decryptString("".toCharArray(), 0x6df7591eea7eb831L ^ 0x6df7591eea7effefL, (int)((long)-2086621344 ^ -1291288735));
      decodedStrings[(int)((long)-977601399 ^ -977601379)] = decryptString("".toCharArray(), 0xf3e6913caa386a7cL ^ 0xf3e6913caa38645eL, (int)((long)-1777576948 ^ 2041773517));
      decodedStrings[(int)((long)1560485107 ^ 1560485094)] = decryptString("".toCharArray(), 0x2f12d352a80d2721L ^ 0x2f12d352a80dcb91L, -285485930 ^ 0x7e94de1e);
      decodedStrings[(int)((long)-178955168 ^ -178955146)] = decryptString("".toCharArray(), 0x8f50ab4c83b0b573L ^ 0x8f50ab4c83b00d1eL, (int)((long)-1980927841 ^ 722321709));
      decodedStrings[(int)((long)-9411678 ^ -9411659)] = decryptString("".toCharArray(), 0x45cdbfc88675140dL ^ 0x45cdbfc886752c97L, (int)((long)533415894 ^ 1557194762));
      decodedStrings[(int)((long)-1582142981 ^ -1582143005)] = decryptString("".toCharArray(), 0xf2af1c5accad7d6L ^ 0xf2af1c5acca3a34L, 285984055 ^ 0x8ef67004);
      decodedStrings[(int)((long)1159369685 ^ 1159369676)] = decryptString("".toCharArray(), 0x3f93208fce470f3dL ^ 0x3f93208fce465ef5L, (int)((long)-126799488 ^ -247705995));
      decodedStrings[(int)((long)1669782946 ^ 1669782968)] = decryptString("".toCharArray(), 0xee6836f8579753f0L ^ 0xee6836f85797fbc4L, (int)((long)-1245529340 ^ -994600646));
      decodedStrings[(int)((long)1658623356 ^ 1658623335)] = decryptString("".toCharArray(), 0x421e3f869a62be76L ^ 0x421e3f869a63b7adL, (int)((long)65004523 ^ -1326516046));
      decodedStrings[(int)((long)317886546 ^ 317886542)] = decryptString("".toCharArray(), 0x7bb97f9ce89c88a3L ^ 0x7bb97f9ce89c46acL, 915529471 ^ 0x92d6dd22);
      decodedStrings[(int)((long)871189347 ^ 871189374)] = decryptString("".toCharArray(), 0xe0b9b0b8aa1ff394L ^ 0xe0b9b0b8aa1eebe3L, (int)((long)1843297884 ^ 425522452));
      decodedStrings[(int)((long)1904574748 ^ 1904574722)] = decryptString("".toCharArray(), 0x41faa63eb5ab1d26L ^ 0x41faa63eb5aa37f2L, -1049101198 ^ 0xd2bb12c);
   }

   private static TagKey<Block> createNamespacedBlockTag(String name) {
      // Reads its namespace slot at call time, so it gives the intended identifier only after
      // initStrings has filled that slot.
      return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(decodedStrings[(int)((long)2070679542 ^ 2070679543)], name));
   }

   private static TagKey<Item> createItemTag(String name) {
      // Reads slot zero, as createBlockTag does, so mod item tags and mod block tags share one
      // namespace.
      return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(decodedStrings[(int)((long)-1665330408 ^ -1665330408)], name));
   }

   private static TagKey<Item> createDefaultItemTag(String name) {
      // withDefaultNamespace places the path under the game's default namespace, and every Default
      // factory below does the same for its own registry.
      return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
   }

   private static TagKey<Block> createBlockTag(String name) {
      // Most block keys, including ORE_VEIN_HOST, POOL_BORDER_BLOCKS and carverReplaceables, come
      // through here with the namespace from slot zero.
      return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(decodedStrings[(int)((long)1377202073 ^ 1377202073)], name));
   }

   private static TagKey<Block> createDefaultBlockTag(String name) {
      return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
   }

   private static TagKey<PaintingVariant> createDefaultPaintingTag(String name) {
      // Registers the key against the painting variant registry, so it can only match painting
      // variants, not blocks or items with the same path.
      return TagKey.create(Registries.PAINTING_VARIANT, Identifier.withDefaultNamespace(name));
   }

   private static TagKey<Structure> createDefaultStructureTag(String name) {
      // Same pattern for the structure registry. A tag key is tied to its registry, so a structure
      // path here never clashes with a block or item key of the same name.
      return TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(name));
   }
}
