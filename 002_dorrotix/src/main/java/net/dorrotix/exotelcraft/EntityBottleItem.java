/*
 * Defines a drinkable item whose custom data names an entity type and carries a nested compound.
 * When drunk on the server, it looks that type up and passes it, with the compound, to the
 * drinker's transform. use starts the drinking action, and the game calls finishUsingItem once
 * getUseDuration ticks have passed. finishUsingItem calls transformToEntity and swaps the stack
 * for an empty glass bottle. getName reads the same nested compound to build a translated name
 * around the entity's description. Every custom-data key comes from the static nbtKeys table,
 * which the static initializer fills before any of these methods can run.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class EntityBottleItem extends Item {
    /**
     * Holds the tag keys and the translation key read by transformToEntity and getName;
     * initStrings writes it once from the static block and nothing changes it afterwards.
     */
    private static String[] nbtKeys = new String[(int)((long)927199367 ^ 927199363)];
    public static final String EMPTY = "";

    static {
        // Must run before any method reads nbtKeys, otherwise those lookups would use null
        // entries.
        initStrings();
    }

    /**
     * Number of ticks the drink lasts before the game calls finishUsingItem.
     */
    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity entity) {
        return (int)((long)312450425 ^ 312450393);
    }

    public static void transformToEntity(ItemStack pStack, Level pLevel, LivingEntity pLiving) {
        CustomData customdata = pStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag compoundTag = customdata.copyTag();
        // The nested compound must be present; a stack without it has no effect when drunk.
        if(compoundTag != null && compoundTag.getCompound(nbtKeys[(int)((long)1789039552 ^ 1789039553)]).isPresent()) {
            CompoundTag compoundTag2 = compoundTag.getCompoundOrEmpty(nbtKeys[(int)((long)-889331291 ^ -889331292)]);
            // The type id is read from the nested compound, with another table entry as the
            // fallback string, and resolved through the level's registry; an id with no registered
            // type gives null and nothing happens.
            EntityType<?> type = pLevel.registryAccess()
                .lookupOrThrow(Registries.ENTITY_TYPE)
                .getValue(Identifier.parse(compoundTag2.getStringOr(nbtKeys[(int)((long)622758693 ^ 622758695)], nbtKeys[(int)((long)752156573 ^ 752156574)])));

            if(type != null) {
                // The cast requires every drinker to implement TransformableEntity; any other
                // LivingEntity throws ClassCastException here.
                TransformableEntity entity = (TransformableEntity)pLiving;
                // The whole nested compound is passed along with the type into the transform
                // update.
                entity.updateTransform(transform -> transform.withEntityType(type, Optional.ofNullable(compoundTag2)));
            }
        }
    }

    // Decodes one entry of the obfuscated string table.
    private static String decodeString(char[] pDecoded, long pLongKey, int pKey) {
        // Rewrites each character in place: the running value i starts as a constant mixed with
        // pKey, is remixed every step from pLongKey, the index and the array length, and is then
        // XORed into the character, since (z | i) - (z & i) equals z ^ i. Afterwards pKey is
        // rotated left by a position-dependent shift and pLongKey is XORed with that shift, so
        // each character sees a different key.
        int i = -2105961627 ^ -1179558978;
        i = (i | pKey) & (~pKey | ~i);

        int m = 1421038426;
        for(int o = (m | 0x54b3535a) & (~1421038426 | ~m); o < pDecoded.length; o++) {
            int p = (int)pLongKey;
            int q = (i | p) & (~i | ~p);
            int s = 388846688;
            int t = (s | 0xe8d2ab9f) - (s & 0xe8d2ab9f);
            int u = (o | t) - (o & t);
            int v = (q | u) & (~u | ~q);
            int w = pKey - o * pDecoded.length;
            int x = (v & ~w | w & ~v) - 1;
            int y = ~x * pKey;
            i = o + (y & ~o);
            char z = pDecoded[o];
            pDecoded[o] = (char)((z | i) - (z & i));
            int shiftBase = 1233477552;
            int shift = (shiftBase & ~1233477455 | 0x49855f4f & ~shiftBase | ~o) - ~o;
            int high = pKey >>> (~shift + 1);
            int low = pKey << shift;
            pKey = high + (low & ~high);
            pLongKey ^= (long)shift;
        }

        // The input array itself has been overwritten; the returned string wraps those decoded
        // characters.
        return new String(pDecoded);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level pLevel, LivingEntity pLiving) {
        // The drink event fires on both client and server; only the server applies the transform.
        pLiving.gameEvent(GameEvent.DRINK);
        if(!pLevel.isClientSide()) {
            transformToEntity(itemStack, pLevel, pLiving);
            // The drunk stack is replaced outright by a default empty glass bottle.
            return Items.GLASS_BOTTLE.getDefaultInstance();
        } else {
            // The client returns the stack unchanged; the swap to a bottle happens only in the
            // server's result.
            return itemStack;
        }
    }

    @Override
    public Component getName(ItemStack itemStack) {
        CustomData customdata = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag compoundTag = customdata.copyTag();
        if(compoundTag != null && compoundTag.getCompound(nbtKeys[(int)((long)-1820318462 ^ -1820318461)]).isPresent()) {
            CompoundTag compoundTag2 = compoundTag.getCompoundOrEmpty(nbtKeys[(int)((long)2070110078 ^ 2070110079)]);
            // Unlike transformToEntity, the type is resolved through the built-in registry, so no
            // level is needed here.
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(
                Identifier.parse(compoundTag2.getStringOr(nbtKeys[(int)((long)2125151770 ^ 2125151768)], nbtKeys[(int)((long)-888249281 ^ -888249284)])));

            int i = 2041503193;
            // The stored entity's translated description becomes the argument of a translatable
            // name taken from the table.
            return Component.translatable(nbtKeys[(i | 0x79aeddd9) & (~2041503193 | ~i)],
                        Component.translatable(type.getDescriptionId())
            );
        } else {
            // Stacks without the nested compound keep the item's default name.
            return super.getName(itemStack);
        }
    }

    // Fills the string table with the decoded keys.
    private static void initStrings() {
        // Each entry is produced by decodeString from a character array and two key values,
        // written at an index given by a computed constant.
        int i = 835559695;
        nbtKeys[i & ~835559695 | 0x31cda10f & ~i] = decodeString("".toCharArray(),
                0x6e48138cabd980a4L ^ 0x6e48138cabd940bcL, (int)((long)269481153 ^ 1964343990));

        int j = -1048874577;
        nbtKeys[(j | 0xc17b71ae) & (~-1048874578 | ~j)] = decodeString("".toCharArray(),
                0xd1a1bc831882b1d2L ^ 0xd1a1bc831882c410L, (int)((long)438998257 ^ -1245244233));

        int k = -1488356633;
        nbtKeys[(int)((long)1763998681 ^ 1763998683)] = decodeString("".toCharArray(),
                0x8ca07f034f751f21L ^ 0x8ca07f034f746df1L, (k | 0x116c0d19) - (k & 0x116c0d19));

        int l = -445706090;
        int m = -758325766;
        nbtKeys[(l | 0xe56f1095) - (l & 0xe56f1095)] = decodeString("".toCharArray(),
                0x760f5b88ddcb46efL ^ 0x760f5b88ddcb5e00L, (m | 0x5ba7a6d2) - (m & 0x5ba7a6d2));
    }

    @Override
    public InteractionResult use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Starts the drinking use at once; the game later calls finishUsingItem when the use
        // duration runs out.
        return ItemUtils.startUsingInstantly(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.DRINK;
    }

    public EntityBottleItem(Properties itemProperties) {
        super(itemProperties);
    }
}
