/*
 * Item that, when used, launches a ThrownSplashPotionCloud carrying the held stack from the
 * player's view direction, counts the use and consumes from the stack outside creative mode. Its
 * display name changes when the stack's custom data holds a particular compound: the entity type
 * id stored there is looked up and its translated name fills a translatable name. The lookup keys
 * and translation key come from a string table built when the class loads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class ShootingItem extends Item {
    private static String[] strings;

    static {
        initStrings();
    }

    public ShootingItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The projectile is spawned only on the server; the stat and the stack shrink below run on
        // both sides.
        if (!level.isClientSide()) {
            ThrownSplashPotionCloud projectile;
            (projectile = new ThrownSplashPotionCloud(level, player, stack)).setItem(stack);
            // After the player's pitch and yaw come the three float arguments, each built from an
            // int bit pattern.
            projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), Float.intBitsToFloat(0x966dc9e7 ^ 0x57cdc9e7), Float.intBitsToFloat(0xba5b5df8 ^ 0x855b5df8), Float.intBitsToFloat(0xd1de2b3b ^ 0xee5e2b3b));
            level.addFreshEntity(projectile);
        }

        player.awardStat(Stats.ITEM_USED.get(this));
        // Players with instabuild (creative) keep the stack untouched.
        if (!player.getAbilities().instabuild) {
            stack.shrink((0x12a4ba3b | 0x12a4ba3a) & (0xed5b45c5 | 0xed5b45c4));
        }

        // Returned on both sides, so the client also treats the use as handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    public Component getName(ItemStack stack) {
        CompoundTag tag;
        // Works on a copy of the custom data, so reading never changes the stack. If the compound
        // under the first key is missing, the normal item name is used. Otherwise the entity id is
        // read as a string from the compound under the second key, parsed and looked up in the
        // entity registry, and its description id fills the translatable name.
        return (tag = ((CustomData)stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag()) != null && tag.getCompound(strings[(int)(0x4a349bd326c63fa1L ^ 0x26c63fa1L)]).isPresent() ? Component.translatable(strings[0x74b5467b & 0x8b4ab986 | 0x74b54679 & 0x8b4ab984], new Object[]{Component.translatable(((EntityType)BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(tag.getCompoundOrEmpty(strings[(int)(0x2bda18bb0ac74e22L ^ 0xac74e22L)]).getStringOr(strings[0x80cd70a4 & 0x7f328f5a | 0x80cd70a5 & 0x7f328f5b], "")))).getDescriptionId())}) : super.getName(stack);
    }

    /**
     * Same in-place, per-character XOR routine as in ModMenus; the returned text has the length of
     * the input array.
     */
    private static String decryptString(char[] array, long key, int seed) {
        int seedState = seed;

        for(int i = 0; i < array.length; ++i) {
            array[i] ^= (char)(seedState ^ (int)key ^ ~i);
            seedState = Integer.rotateLeft(seedState, 3) ^ i * 1850440538;
            key ^= (long)i;
        }

        return new String(array);
    }

    private static void initStringsPart() {
        strings[0] = decryptString("".toCharArray(), 0xd9d8c0dedf0b05e2L ^ 0xcf99ada097c06afeL, -894524471);
        strings[1] = decryptString("".toCharArray(), 0x5c823145ff8057beL ^ 0xab3c37aa664a24eaL, 86327209);
        strings[2] = decryptString("".toCharArray(), 0xfd2658a4649052d9L ^ 0xbac0fac0ae949662L, -2128580301);
    }

    private static void initStrings() {
        // Three slots, matching the keys read in getName.
        strings = new String[3];
        initStringsPart();
    }
}
