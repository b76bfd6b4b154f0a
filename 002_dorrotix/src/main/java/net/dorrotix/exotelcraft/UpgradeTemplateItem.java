/*
 * A tooltip item with three per-instance lines and shared static translatable components, all
 * built from a table of decoded strings. The static block must allocate the table, fill it, then
 * set the two formats, then build the components, because each step reads the one before.
 * createRubyUpgradeTemplate feeds three of those shared components into an instance.
 * appendHoverText then writes the lines in a fixed order under the default tooltip.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class UpgradeTemplateItem extends Item {
    /**
     * Shown indented after the footer line; set once in the constructor.
     */
    private final Component primaryLine;
    private final Component secondLine;
    /**
     * The first line added after the default tooltip.
     */
    private final Component descriptionLine;
    private static final ChatFormatting grayColor;
    private static final ChatFormatting highlightColor;
    private static final Component upgradeHintComponent;
    private static final Component upgradeNameComponent;
    private static final Component upgradeDescComponent;
    private static final Component footerComponent;
    private static final Component hintComponent;
    private static String[] strings;

    static {
        // Allocated here, not at the declaration, so it exists before initStrings writes into it.
        strings = new String[(int) ((long) -121494351 ^ 0xf8c224b9)];
        initStrings();
        // Both formats are set before the components that use them in withStyle are built.
        grayColor = ChatFormatting.GRAY;
        highlightColor = ChatFormatting.BLUE;
        // makeDescriptionId joins a type prefix with an id's namespace and path, so prefix p with
        // id ns:path gives key p.ns.path. The default namespace is used here.
        hintComponent = Component.translatable(Util.makeDescriptionId(strings[(int) ((long) 1706733304 ^ 0x65baaef8)], Identifier.withDefaultNamespace(strings[(int) ((long) 1991977064 ^ 1991977070)]))).withStyle(grayColor);
        footerComponent = Component.translatable(Util.makeDescriptionId(strings[(int) ((long) -2051405339 ^ 0x85ba09e5)], Identifier.withDefaultNamespace(strings[(int) ((long) -1095336032 ^ -1095336028)]))).withStyle(grayColor);
        // Unlike the lines above, this one takes both namespace and path from the table.
        upgradeHintComponent = Component.translatable(Util.makeDescriptionId(strings[(int) ((long) 2140664150 ^ 0x7f97f155)], Identifier.fromNamespaceAndPath(strings[(int) ((long) 1726344723 ^ 0x66e5ee12)], strings[(int) ((long) 1569283328 ^ 1569283335)]))).withStyle(grayColor);
        // Name and description use the highlight format; the hint and footer use gray.
        upgradeNameComponent = Component.translatable(Util.makeDescriptionId(strings[(int) ((long) 2132494911 ^ 0x7f1b4a3f)], Identifier.fromNamespaceAndPath(strings[(int) ((long) -834437735 ^ -834437736)], strings[(int) ((long) 1797492464 ^ 0x6b238ef2)]))).withStyle(highlightColor);
        upgradeDescComponent = Component.translatable(Util.makeDescriptionId(strings[(int) ((long) 493698662 ^ 0x1d6d3e66)], Identifier.fromNamespaceAndPath(strings[(int) ((long) -718468375 ^ -718468376)], strings[(int) ((long) 1469043327 ^ 0x578fd27a)]))).withStyle(highlightColor);
    }

    public UpgradeTemplateItem(Component primaryLine, Component secondLine, Component descriptionLine, Item.Properties properties) {
        super(properties);
        this.primaryLine = primaryLine;
        this.secondLine = secondLine;
        this.descriptionLine = descriptionLine;
    }

    public static UpgradeTemplateItem createRubyUpgradeTemplate(Item.Properties properties) {
        // Argument order differs from the names: the name goes to primaryLine, the description to
        // secondLine and the hint to descriptionLine, so the hint is listed first in the tooltip.
        return new UpgradeTemplateItem(upgradeNameComponent, upgradeDescComponent, upgradeHintComponent, properties);
    }


    @Override
   public void appendHoverText(ItemStack tooltipStack, Item.TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipComponents, TooltipFlag tooltipFlag) {
      // Default lines come first, and these six follow in fixed order.
      super.appendHoverText(tooltipStack, context, tooltipDisplay, tooltipComponents, tooltipFlag);
      tooltipComponents.accept(this.descriptionLine);
      // A blank separator between the description line and the footer group.
      tooltipComponents.accept(CommonComponents.EMPTY);
      tooltipComponents.accept(footerComponent);
      // The leading space indents the value beneath its gray heading; secondLine below gets the
      // same treatment.
      tooltipComponents.accept(CommonComponents.space().append(this.primaryLine));
      tooltipComponents.accept(hintComponent);
      tooltipComponents.accept(CommonComponents.space().append(this.secondLine));
   }
   
   // Decodes an obfuscated string literal
   private static String decodeString(char[] chars, long key, int seed) {
         final int IDENTIFIER = (int) ((long) -1274336096 ^ 0x9be97d88);
         // XOR of the fixed constant and the seed, written as a & ~b | b & ~a.
         int result1 = IDENTIFIER & ~seed | seed & ~IDENTIFIER;
      
      for (int i = (int) ((long) -354623524 ^ -354623524); i < chars.length; i++) {
        int int1 = (int) key;
        int int2 = (result1 & ~int1 | int1 & ~result1);
        int result2 = (i & ~(int) ((long) 232161960 ^ 0xf2297d57) | (int) ((long) 232161960 ^ 0xf2297d57) & ~i);
        int result3 = (int2 | result2) & (~result2 | ~int2);
        int offsetCheck = seed - i * chars.length;
        // ~x + 1 equals -x, the same negation the other decoders write as ~(x - 1).
        result1 = i + ((~(result3 & ~offsetCheck | offsetCheck & ~result3) + 1) * seed & ~i);
         int xoredResult = chars[i];
         // Each char becomes itself XOR the running value, cut to 16 bits, written back in place.
         char finalResult = (char) ((xoredResult & ~result1 | result1 & ~xoredResult));
         chars[i] = finalResult;
             int rotationMask = ((int) ((long) -1665573155 ^ 0x9cb95e22) | ~i) - ~i;
             // The shift amount is derived from rotationMask, so seed is reshuffled differently at
             // each position.
             int shiftedRotation = seed >>> ~(rotationMask - ((int) ((long) 376161705 ^ 376161704)));
             seed = shiftedRotation + (seed << rotationMask & ~shiftedRotation);
         key ^= (rotationMask & 0xffL);
      }
      return new String(chars);
   }
   
   private static void initStrings() {
      // Eight entries are filled, each from its own key and seed pair; the static block reads them
      // by index after this returns.
      strings[(int) ((long) -1956330522 ^ 0x8b64c3e6)] = decodeString("".toCharArray(), 0x448138142253bdc8L ^ 0x4481381422537d12L, (int) ((long) -889133819 ^ -38544447));
      strings[(int) ((long) -1790619817 ^ -1790619818)] = decodeString("".toCharArray(), 0xb9731aae45f76e6eL ^ 0xb9731aae45f61628L, (int) ((long) 597698144 ^ -58301722));
      strings[(int) ((long) -1820077088 ^ -1820077086)] = decodeString("".toCharArray(), 0xae2f0dd0d58d3555L ^ 0xae2f0dd0d58c275eL, (int) ((long) 1826269569 ^ 1140958849));
      strings[(int) ((long) 1210924491 ^ 0x482d3dc8)] = decodeString("".toCharArray(), 0x52031effb7cc0f5eL ^ 0x52031effb7cd02bfL, (int) ((long) -228618893 ^ 0x329336a3));
      strings[(int) ((long) 1003253634 ^ 1003253638)] = decodeString("".toCharArray(), 0x511241c79c9c9368L ^ 0x511241c79c9c04ceL, (int) ((long) 53701371 ^ 0x4c2ac535));
      strings[(int) ((long) 497688482 ^ 497688487)] = decodeString("".toCharArray(), 0x41fc995652cdc631L ^ 0x41fc995652cd6decL, (int) ((long) 170486709 ^ 0x228460cd));
      strings[(int) ((long) 43127944 ^ 43127950)] = decodeString("".toCharArray(), 0x97718c67e805f677L ^ 0x97718c67e805b1feL, (int) ((long) 369508037 ^ 1436176336));
      strings[(int) ((long) -1423219376 ^ -1423219369)] = decodeString("".toCharArray(), 0x67909d69743ead8L ^ 0x67909d697438c06L, (int) ((long) -1661020858 ^ 750718192));
   }
}
