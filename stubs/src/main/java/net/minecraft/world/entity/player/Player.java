// Stand-in for Minecraft's Player: only the members this mod uses.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stat;
import net.minecraft.util.Prediction;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Avatar {
    public AbstractContainerMenu containerMenu;
    public InventoryMenu inventoryMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private int score;
    protected FoodData foodData = new FoodData();

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() { return this.gameProfile; }
    public Inventory getInventory() { return this.inventory; }
    public Abilities getAbilities() { return this.abilities; }
    public FoodData getFoodData() { return this.foodData; }
    public ItemEntity createItemStackToDrop(ItemStack stack, boolean randomly, boolean thrownFromHand) { return null; }
    /**
     * Null here; Minecraft returns the player's cooldown tracker.
     */
    public ItemCooldowns getCooldowns() { return null; }
    /**
     * Always false here; Minecraft checks the player's game mode.
     */
    public boolean isCreative() { return false; }
    public boolean hasInfiniteMaterials() { return false; }
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return this.abilities.mayBuild; }
    public int getScore() { return this.score; }
    public int getXpNeededForNextLevel() { return 0; }
    public void giveExperiencePoints(int amount) { this.totalExperience += amount; }
    public void giveExperienceLevels(int levels) { this.experienceLevel += levels; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public double blockInteractionRange() { return 0.0; }
    public double entityInteractionRange() { return 0.0; }
    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) { return false; }
    /**
     * Fixed 0, as if never charged; Minecraft's scale rises toward 1 over the attack cooldown.
     */
    public float getAttackStrengthScale(float adjustTicks) { return 0.0F; }
    /**
     * Spawns nothing and returns null; Minecraft creates the dropped item entity.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return null; }
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName, Prediction prediction) { return drop(stack, includeThrowerName); }
    /**
     * Never stores the stack and returns false; Minecraft adds it to the inventory.
     */
    public boolean addItem(ItemStack stack) { return false; }
    public OptionalInt openMenu(MenuProvider menu) { return OptionalInt.empty(); }
    public void closeContainer() { }
    public void displayClientMessage(Component message, boolean overlay) { }
    public void sendOverlayMessage(Component message) { }
    public void sendSystemMessage(Component message) { }
    public void awardStat(Stat<?> stat) { }
    public void awardStat(Stat<?> stat, int amount) { }
    public void awardStat(Identifier stat) { }
    public void playNotifySound(net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { }

    public void setIgnoreFallDamageFromCurrentImpulse(boolean ignore, Vec3 impulsePosition) { }
    protected boolean isEquipped(net.minecraft.world.item.Item item) { return false; }

    public enum BedSleepingProblem { OTHER_PROBLEM }
}
