package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

// Flag and ability type holders, helpers that register flags and build trait item
// stacks, a dark-area check, a string decoding helper, and the lambda predicates
// used by the mod's conditions.
public class ExotelBiomeModifiers {
    
    
    public static final float spawnChance = 0.1F;
    public static final EntryList flagType;
    public static final WorldEffect abilityType;
    private static String[] encryptedStrings;

    public static boolean isAreaDark(ServerLevel level, BlockPos pos) {
        // Checks the 3x3x3 cube centred on pos, 27 positions including pos itself, and returns
        // false as soon as any one has a raw brightness above zero.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            if (level.getMaxLocalRawBrightness(p) > 0) {
                return false;
            }
        }
        // True only when every position in the cube has brightness 0, so one lit neighbour makes
        // the whole area count as not dark.
        return true;
    }

    /**
     * The registry argument is ignored; this always returns the static abilityType.
     */
    public static WorldEffect getAbilityType(Registry<WorldEffect> simpleRireWorldEffectRegistry) {
        return abilityType;
    }

    /**
     * The registry argument is ignored; this always returns the static flagType.
     */
    public static EntryList getFlagType(Registry<EntryList> itemFlagTypesRegistry) {
        return flagType;
    }

    public static EntryList registerDisabledFlag(String flagType_){
        return Registry.register(ModRegistries.ENTRY_LISTS, flagType_, new EntryList(false));
    }

    public static EntryList registerEnabledFlag(String flagType_){
        return Registry.register(ModRegistries.ENTRY_LISTS, flagType_, new EntryList(true));
    }

    public static ItemStack createTraitItem(WorldEffect worldEffect,boolean canPlaceOnLeaves){
        // The name uses the translation key at encryptedStrings[0] with the effect's name as its
        // argument, and the stack is built from a single effect.
        ItemStack itemStack = buildTraitStack(Component.translatable(encryptedStrings[0], worldEffect.getName()), canPlaceOnLeaves, List.of(worldEffect));
        return itemStack;
    }

    public static ItemStack buildTraitStack(Component component,boolean canPlaceOnLeaves,List<WorldEffect> effects){
        ItemStack itemStack = ModItems.WORLD_EFFECT_ITEM.getDefaultInstance();
        // The boolean in ItemModelData is true only for zero or one effect, so a stack with
        // several effects is marked differently.
        itemStack.set(ModDataComponents.plainsFlowerModifier,new ItemModelData(effects, effects.size() <= 1));
        itemStack.set(DataComponents.ITEM_NAME,component);
        // The leaf marker is added only when canPlaceOnLeaves is true; otherwise the component
        // stays unset on the default instance.
        if(canPlaceOnLeaves){
            itemStack.set(ModDataComponents.leafFlowerModifier,Unit.INSTANCE);
        }

        return itemStack;
    }

    public static <T extends EffectPart> Stream<T> collectParts(List<WorldEffect> effects, Class<T> type) {
        // Parts keep the order of the effects list, and each effect's own parts keep the order
        // given by partsOfType.
        return effects.stream().flatMap(effect -> effect.partsOfType(type));
    }

    public static void initialize(){
        // Nothing to set up here.
    }

    private static Boolean lambda$made$56(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ItemTags.FISHING_ENCHANTABLE);
    }

    private static Boolean lambda$made$58(ServerLevel level, ServerPlayer player, DamageSource cause, Float fallDistance) {
        return cause.is(DamageTypes.LAVA);
    }

    private static Boolean lambda$made$74(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Frog;
    }

    private static Boolean lambda$made$75(ServerLevel level, ServerPlayer player, Entity entity) {
        // Depends only on the player's health; the entity argument is ignored, and the check
        // passes at 1.0 health or below.
        return player.getHealth() <= 1.0F;
    }

    private static Boolean lambda$made$97(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Slime;
    }

    private static Boolean lambda$made$98(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ItemTags.BOATS);
    }

    private static Boolean lambda$made$100(ServerLevel level, ServerPlayer player, Entity entity) {
        // The entity is matched by type tag, so any entity type in the aquatic tag passes.
        return entity instanceof Zombie zombie && zombie.getBlockStateOn().is(BlockTags.NYLIUM);
    }

    private static Boolean lambda$made$104(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Bee;
    }

    private static Boolean lambda$made$108(ServerLevel level, ServerPlayer player, Animal animal, ItemStack itemStack) {
        return animal instanceof Pig pig && itemStack.is(Items.GOLDEN_CARROT);
    }

    private static Boolean lambda$made$110(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Pig pig && pig.isOnFire();
    }

    private static Boolean lambda$made$117(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity.is(EntityTypeTags.AQUATIC);
    }

    private static Boolean lambda$made$124(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.TRIAL_KEY);
    }

    private static Boolean lambda$made$128(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.MAGMA_CREAM) || itemStack.is(Items.MAGMA_BLOCK);
    }

    private static Boolean lambda$made$130(ServerLevel level, ServerPlayer player, Entity entity) {
        // The random draw happens on every call, even when the entity is not a monster, because it
        // comes before the category test.
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$132(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$134(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$136(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$138(ServerLevel level, ServerPlayer player, Entity entity) {

        // About 20% chance, and only for Spider instances rather than the whole monster category.
        return level.getRandom().nextFloat() < 0.2f && entity instanceof Spider;
    }

    private static Boolean lambda$made$140(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$142(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$144(ServerLevel level, ServerPlayer player, Entity entity) {
        return level.getRandom().nextFloat() < 0.05f && entity.getType().getCategory() == MobCategory.MONSTER;
    }

    private static Boolean lambda$made$146(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.SADDLE);
    }

    private static Boolean lambda$made$150(ServerLevel level, ServerPlayer player, DamageSource cause, Float fallDistance) {
        // A fall above 10 blocks is required; a fall of exactly 10 does not count.
        return cause.is(DamageTypes.FALL) && fallDistance > 10.0F;
    }

    private static Boolean lambda$made$152(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.COOKIE);
    }

    private static Boolean lambda$made$154(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.BAMBOO);
    }

    private static Boolean lambda$made$158(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.BRUSH);
    }

    private static Boolean lambda$made$160(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.AXOLOTL_BUCKET);
    }

    private static Boolean lambda$made$162(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.STRING);
    }

    private static Boolean lambda$made$164(ServerLevel level, BlockState state, BlockPos pos) {
        // True only above y = 128, and then only about 10% of the time; the float draw is compared
        // against a double constant.
        return pos.getY() > 128 && level.getRandom().nextFloat() < 0.1D;
    }

    private static Boolean lambda$made$166(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.SWEET_BERRIES);
    }

    private static Boolean lambda$made$174(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        // The biome is read at the player's block position, so the player must be standing in a
        // badlands biome when holding a lava bucket.
        return level.getBiome(player.blockPosition()).is(BiomeTags.IS_BADLANDS) && itemStack.is(Items.LAVA_BUCKET);
    }

    private static Boolean lambda$made$179(ServerLevel level, BlockState state, BlockPos pos) {
        // The random draw comes first, so the 27-position darkness scan runs only for the roughly
        // 10% of calls that pass it.
        return level.getRandom().nextFloat() < 0.1f && isAreaDark(level, pos);
    }

    private static Boolean lambda$made$182(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(Items.OBSIDIAN);
    }

    private static Boolean lambda$made$194(ServerLevel level, ServerPlayer player, ItemStack itemStack) {
        return itemStack.is(ModItems.CONDITION_ITEM);
    }

    private static Boolean lambda$made$210(ServerLevel level, BlockState state, BlockPos pos) {
        // 0xD112 ^ 0xD112 is 0, so this holds for any position below y = 0.
        return pos.getY() < (0xD112 ^ 0xD112);
    }

    private static Boolean lambda$made$213(ServerLevel level, BlockState state, BlockPos pos) {
        return pos.getY() >= 100;
    }

    // Decodes one entry of the obfuscated string table in place.
    private static String decryptStrings0(char[] chars, long key, int seed) {
        // The rolling value starts from seed and changes after each char, so the same input char
        // gives different output at different positions.
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the rolling value, the low 32 bits of key and the bitwise
            // complement of its index; only the low 16 bits affect the char.
            chars[index] ^= rolling ^ (int) key ^ ~index;
            // The next rolling value depends on the index, so chars must be processed in order
            // from index 0 and cannot be decoded separately.
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            // XORing the index into key after each char makes the key mask differ per position as
            // well.
            key ^= (long) index;
        }
        // The array is changed in place, so the caller's char array holds the decoded text after
        // this returns.
        return new String(chars);
    }
}
