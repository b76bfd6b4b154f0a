/*
 * Defines a villager-like mob whose trade offers are built from a static table of trade builders
 * and whose behaviour is tied to a village found through the level. Offers start null and are
 * filled by addOffersFromItemListings, which picks a random career on first use and then unlocks
 * one more tier on each restock; notifyTrade arms a restock that customServerAiStep completes
 * after a 40-tick countdown. The same AI step regularly looks up the nearest village to set the
 * home area, while hurting, killing and restocking change per-player reputation there. Profession
 * lives in synched entity data, while career, tier, inventory and offers go to save data and are
 * read back on load. Save keys, translation keys and log formats come from string tables filled in
 * static initialisers, and display names are joined through a cached string-concatenation call
 * site.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Tuple;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.illager.Evoker;
import net.minecraft.world.entity.monster.illager.Vindicator;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.npc.Npc;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jspecify.annotations.Nullable;

/**
 * A single mob that is at once the merchant, the inventory holder and the village member; the
 * trade builders below take it both as TradeMerchant and as TradingVillager.
 */
public class TradingVillager extends AgeableMob implements InventoryCarrier, Npc, TradeMerchant, LootTableHolder, GridAttachable {
    /**
     * Stays null until addOffersFromItemListings first runs, which mobInteract, getOffers and
     * getDisplayName trigger on demand. Later restocks append to this same list, because a new
     * list is only created while the field is null.
     */
    private @Nullable TradeList offers;
    private static final Logger LOGGER;
    /**
     * Guards setAdditionalAItasks so its extra goals are added once per entity, although both
     * finalizeMobSpawn and readAdditionalSaveData call it.
     */
    private boolean additionalAiSetUp;
    /**
     * Eight slots filled by pickUpItem with food and farm items. hasEnoughItems and
     * isFarmItemInInventory read them, getIsWillingToMate takes food from them, and save data
     * keeps only the non-empty stacks.
     */
    private final SimpleContainer inventory = new SimpleContainer(8);
    /**
     * Set by notifyTrade when a trade arms a restock, or by getIsWillingToMate once it has taken
     * enough food; it is saved with the entity.
     */
    private boolean willingToMate;
    private boolean playing;
    /**
     * Ticks left before a pending restock completes. customServerAiStep counts it down only while
     * no player is trading.
     */
    private int restockCooldown;
    /**
     * One-based index into the profession's second table level, so 0 means no career has been
     * chosen yet and addOffersFromItemListings will roll one. getDisplayName also uses it to pick
     * the name key.
     */
    private int careerLevel;
    /**
     * Running total of emeralds in the input stacks of completed trades; it is written to and read
     * from save data.
     */
    private int emeraldsReceived;
    /**
     * One-shot flag: the next time the AI step finds a village, every reputation there gains 5 and
     * the flag is cleared.
     */
    private boolean lookingForHome;
    /**
     * Twenty-four entries filled by initStrings in the static block. They must be ready before
     * tradeTable is built, because the two map trades read entries 21 and 22.
     */
    private static String[] lookupStrings;
    /**
     * One-based tier index within the chosen career. Each call to addOffersFromItemListings after
     * the first moves it up by one, and a value of 0 forces a fresh career roll.
     */
    private int offerSeed;
    /**
     * Ticks until the next village lookup. It starts at 0, so the first server AI step searches at
     * once.
     */
    private int villageSearchCooldown;
    private boolean mating;
    /**
     * Profile name of the player whose trade armed the pending restock; that player gains 1
     * reputation when the restock completes.
     */
    private String customerName;
    /**
     * Closest village within 32 blocks from the last search. While it is null the home area is
     * cleared and none of the reputation updates run.
     */
    private IronGolemSpawner village;
    /**
     * Set by notifyTrade and consumed once restockCooldown reaches zero, so a restock happens at
     * most once per countdown.
     */
    private boolean needsRestock;
    /**
     * The first index is the profession from getProfession, the second is careerLevel minus one
     * and the third is offerSeed minus one. Each innermost array holds builders that all add
     * offers together when that tier unlocks.
     */
    private static final ITradeList[][][][] tradeTable;
    /**
     * Synched to clients so display names and client-side checks see the same profession;
     * getProfession folds the raw value into 0..5.
     */
    private static final EntityDataAccessor<Integer> PROFESSION;
    /**
     * Non-null exactly while isTrading reports true; mobInteract sets it when it opens the trade
     * screen.
     */
    private @Nullable Player tradingPlayer;

    static {
        // Order matters here: lookupStrings must be filled before tradeTable reads entries from
        // it, and LOGGER must be assigned before the PriceInfo constructors in the table might log
        // a warning.
        lookupStrings = new String[24];
        initStrings();
        LOGGER = LogManager.getLogger();
        // Registered against this class so defineSynchedData can declare it with a default of 0.
        PROFESSION = SynchedEntityData.defineId(TradingVillager.class, EntityDataSerializers.INT);
        // Indexed by profession, then career, then career level.
        tradeTable = new ITradeList[][][][] {
                {
                        {
                                {
                                        new EmeraldForItems(Items.WHEAT, new PriceInfo(18, 22)),
                                        new EmeraldForItems(Items.POTATO, new PriceInfo(15, 19)),
                                        new EmeraldForItems(Items.CARROT, new PriceInfo(15, 19)),
                                        new ListItemForEmeralds(Items.BREAD, new PriceInfo(-4, -2))
                                },
                                {
                                        new EmeraldForItems(Blocks.PUMPKIN.asItem(), new PriceInfo(8, 13)),
                                        new ListItemForEmeralds(Items.PUMPKIN_PIE, new PriceInfo(-3, -2))
                                },
                                {
                                        new EmeraldForItems(Blocks.MELON.asItem(), new PriceInfo(7, 12)),
                                        new ListItemForEmeralds(Items.APPLE, new PriceInfo(-7, -5))
                                },
                                {
                                        new ListItemForEmeralds(Items.COOKIE, new PriceInfo(-10, -6)),
                                        new ListItemForEmeralds(Blocks.CAKE, new PriceInfo(1, 1))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Items.STRING, new PriceInfo(15, 20)),
                                        new EmeraldForItems(Items.COAL, new PriceInfo(16, 24)),
                                        new ItemAndEmeraldToItem(Items.COD, new PriceInfo(6, 6), Items.COOKED_COD, new PriceInfo(6, 6)),
                                        new ItemAndEmeraldToItem(Items.SALMON, new PriceInfo(6, 6), Items.COOKED_SALMON, new PriceInfo(6, 6))
                                },
                                {
                                        new ListEnchantedItemForEmeralds(Items.FISHING_ROD, new PriceInfo(7, 8))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Blocks.WHITE_WOOL.asItem(), new PriceInfo(16, 22)),
                                        new ListItemForEmeralds(Items.SHEARS, new PriceInfo(3, 4))
                                },
                                {
                                        new ListItemForEmeralds(new ItemStack(Blocks.WHITE_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.ORANGE_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.MAGENTA_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.LIGHT_BLUE_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.YELLOW_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.LIME_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.PINK_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.GRAY_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.LIGHT_GRAY_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.CYAN_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.PURPLE_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.BLUE_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.BROWN_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.GREEN_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.RED_WOOL), new PriceInfo(1, 2)),
                                        new ListItemForEmeralds(new ItemStack(Blocks.BLACK_WOOL), new PriceInfo(1, 2))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Items.STRING, new PriceInfo(15, 20)),
                                        new ListItemForEmeralds(Items.ARROW, new PriceInfo(-12, -8))
                                },
                                {
                                        new ListItemForEmeralds(Items.BOW, new PriceInfo(2, 3)),
                                        new ItemAndEmeraldToItem(Blocks.GRAVEL.asItem(), new PriceInfo(10, 10), Items.FLINT, new PriceInfo(6, 10))
                                }
                        }
                },
                {
                        {
                                {
                                        new EmeraldForItems(Items.PAPER, new PriceInfo(24, 36)),
                                        new ListEnchantedBookForEmeralds()
                                },
                                {
                                        new EmeraldForItems(Items.BOOK, new PriceInfo(8, 10)),
                                        new ListItemForEmeralds(Items.COMPASS, new PriceInfo(10, 12)),
                                        new ListItemForEmeralds(Blocks.BOOKSHELF, new PriceInfo(3, 4))
                                },
                                {
                                        new EmeraldForItems(Items.WRITTEN_BOOK, new PriceInfo(2, 2)),
                                        new ListItemForEmeralds(Items.CLOCK, new PriceInfo(10, 12)),
                                        new ListItemForEmeralds(Blocks.GLASS, new PriceInfo(-5, -3))
                                },
                                {
                                        new ListEnchantedBookForEmeralds()
                                },
                                {
                                        new ListEnchantedBookForEmeralds()
                                },
                                {
                                        new ListItemForEmeralds(Items.NAME_TAG, new PriceInfo(20, 22))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Items.PAPER, new PriceInfo(24, 36))
                                },
                                {
                                        new EmeraldForItems(Items.COMPASS, new PriceInfo(1, 1))
                                },
                                {
                                        new ListItemForEmeralds(Items.MAP, new PriceInfo(7, 11))
                                },
                                {
                                        new TreasureMapForEmeralds(new PriceInfo(12, 20), StructureTags.ON_OCEAN_EXPLORER_MAPS,
                                                lookupStrings[22], MapDecorationTypes.OCEAN_MONUMENT),
                                        new TreasureMapForEmeralds(new PriceInfo(16, 28), StructureTags.ON_WOODLAND_EXPLORER_MAPS,
                                                lookupStrings[21], MapDecorationTypes.WOODLAND_MANSION)
                                }
                        }
                },
                {
                        {
                                {
                                        new EmeraldForItems(Items.ROTTEN_FLESH, new PriceInfo(36, 40)),
                                        new EmeraldForItems(Items.GOLD_INGOT, new PriceInfo(8, 10))
                                },
                                {
                                        new ListItemForEmeralds(Items.REDSTONE, new PriceInfo(-4, -1)),
                                        new ListItemForEmeralds(new ItemStack(Items.LAPIS_LAZULI), new PriceInfo(-2, -1))
                                },
                                {
                                        new ListItemForEmeralds(Items.ENDER_PEARL, new PriceInfo(4, 7)),
                                        new ListItemForEmeralds(Blocks.GLOWSTONE, new PriceInfo(-3, -1))
                                },
                                {
                                        new ListItemForEmeralds(Items.EXPERIENCE_BOTTLE, new PriceInfo(3, 11))
                                }
                        }
                },
                {
                        {
                                {
                                        new EmeraldForItems(Items.COAL, new PriceInfo(16, 24)),
                                        new ListItemForEmeralds(Items.IRON_HELMET, new PriceInfo(4, 6))
                                },
                                {
                                        new EmeraldForItems(Items.IRON_INGOT, new PriceInfo(7, 9)),
                                        new ListItemForEmeralds(Items.IRON_CHESTPLATE, new PriceInfo(10, 14))
                                },
                                {
                                        new EmeraldForItems(Items.DIAMOND, new PriceInfo(3, 4)),
                                        new ListEnchantedItemForEmeralds(Items.DIAMOND_CHESTPLATE, new PriceInfo(16, 19))
                                },
                                {
                                        new ListItemForEmeralds(Items.CHAINMAIL_BOOTS, new PriceInfo(5, 7)),
                                        new ListItemForEmeralds(Items.CHAINMAIL_LEGGINGS, new PriceInfo(9, 11)),
                                        new ListItemForEmeralds(Items.CHAINMAIL_HELMET, new PriceInfo(5, 7)),
                                        new ListItemForEmeralds(Items.CHAINMAIL_CHESTPLATE, new PriceInfo(11, 15))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Items.COAL, new PriceInfo(16, 24)),
                                        new ListItemForEmeralds(Items.IRON_AXE, new PriceInfo(6, 8))
                                },
                                {
                                        new EmeraldForItems(Items.IRON_INGOT, new PriceInfo(7, 9)),
                                        new ListEnchantedItemForEmeralds(Items.IRON_SWORD, new PriceInfo(9, 10))
                                },
                                {
                                        new EmeraldForItems(Items.DIAMOND, new PriceInfo(3, 4)),
                                        new ListEnchantedItemForEmeralds(Items.DIAMOND_SWORD, new PriceInfo(12, 15)),
                                        new ListEnchantedItemForEmeralds(Items.DIAMOND_AXE, new PriceInfo(9, 12))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Items.COAL, new PriceInfo(16, 24)),
                                        new ListEnchantedItemForEmeralds(Items.IRON_SHOVEL, new PriceInfo(5, 7))
                                },
                                {
                                        new EmeraldForItems(Items.IRON_INGOT, new PriceInfo(7, 9)),
                                        new ListEnchantedItemForEmeralds(Items.IRON_PICKAXE, new PriceInfo(9, 11))
                                },
                                {
                                        new EmeraldForItems(Items.DIAMOND, new PriceInfo(3, 4)),
                                        new ListEnchantedItemForEmeralds(Items.DIAMOND_PICKAXE, new PriceInfo(12, 15))
                                }
                        }
                },
                {
                        {
                                {
                                        new EmeraldForItems(Items.PORKCHOP, new PriceInfo(14, 18)),
                                        new EmeraldForItems(Items.CHICKEN, new PriceInfo(14, 18))
                                },
                                {
                                        new EmeraldForItems(Items.COAL, new PriceInfo(16, 24)),
                                        new ListItemForEmeralds(Items.COOKED_PORKCHOP, new PriceInfo(-7, -5)),
                                        new ListItemForEmeralds(Items.COOKED_CHICKEN, new PriceInfo(-8, -6))
                                }
                        },
                        {
                                {
                                        new EmeraldForItems(Items.LEATHER, new PriceInfo(9, 12)),
                                        new ListItemForEmeralds(Items.LEATHER_LEGGINGS, new PriceInfo(2, 4))
                                },
                                {
                                        new ListEnchantedItemForEmeralds(Items.LEATHER_CHESTPLATE, new PriceInfo(7, 12))
                                },
                                {
                                        new ListItemForEmeralds(Items.SADDLE, new PriceInfo(8, 10))
                                }
                        }
                },
                {
                        new ITradeList[0][]
                }
        };
    }

    /**
     * Decides between applying a name tag, opening trading, and falling back to the default mob
     * interaction.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // The name tag is checked first, so it works even on a baby villager or on one that is
        // busy trading.
        boolean checkPass1 = itemstack.getItem() == Items.NAME_TAG;
        if (checkPass1) {
            itemstack.interactLivingEntity(player, this, hand);
            return InteractionResult.SUCCESS;
        }
        else if (itemstack.getItem() != ModItems.spawnEggPA && this.isAlive() && !this.isTrading() && !this.isBaby()) {
            // Building offers here may also roll the career, since careerLevel is still 0 on an
            // entity that has never built its offers.
            if (this.offers == null) {
                this.addOffersFromItemListings();
            }

            // The talk statistic is counted only for the main hand, so one interaction that fires
            // for both hands counts once.
            if (hand == InteractionHand.MAIN_HAND) {
                player.awardStat(Stats.TALKED_TO_VILLAGER);
            }

            // The screen is opened only on the server and only when offers exist; on the client
            // with offers the method still reports SUCCESS without opening anything.
            if (!this.level().isClientSide() && !this.offers.isEmpty()) {
                this.setTradingPlayer(player);
                // This cast needs every interacting Player to be a QuestPlayer and throws
                // ClassCastException otherwise.
                QuestPlayer player1 = (QuestPlayer) player;
                player1.displayVillagerTradeGui(this);
            }
            else if (this.offers.isEmpty()) {
                return super.mobInteract(player, hand);
            }
            return InteractionResult.SUCCESS;
        }
        else {
            return super.mobInteract(player, hand);
        }
    }

    public boolean isMating() {
        return this.mating;
    }

    /**
     * Whitelist of seven food and seed items; pickUpItem ignores every other ground item.
     */
    private boolean canVillagerPickupItem(Item item) {
        boolean checkPass2 = item == Items.BREAD || item == Items.POTATO || item == Items.CARROT || item == Items.WHEAT || item == Items.WHEAT_SEEDS || item == Items.BEETROOT || item == Items.BEETROOT_SEEDS;
        return checkPass2;
    }

    @Override
    public @Nullable Player getTradingPlayer() {
        return this.tradingPlayer;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Declared with 0 so a freshly created entity reads as profession 0 until setProfession or
        // finalizeMobSpawn changes it.
        builder.define(PROFESSION, 0);
    }

    /**
     * Outside peaceful difficulty, lightning turns the villager into a witch at the same spot; on
     * peaceful, the default lightning handling applies.
     */
    @Override
    public void thunderHit(ServerLevel serverLevel, LightningBolt lightningBolt) {
        if (serverLevel.getDifficulty() != Difficulty.PEACEFUL) {
            // Logs through the format in lookupStrings[23], with the villager and the bolt as
            // arguments.
            LOGGER.info(lookupStrings[23], this, lightningBolt);
            Witch witch = EntityType.WITCH.create(serverLevel, EntitySpawnReason.CONVERSION);
            // When the witch cannot be created, lightning affects this villager as usual instead
            // of converting it.
            if (witch == null) {
                super.thunderHit(serverLevel, lightningBolt);
            } else {
                // Position and rotation are copied before finalizeSpawn, so the difficulty is read
                // at the villager's spot rather than at the witch's default position.
                witch.snapTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
                witch.finalizeSpawn(
                        serverLevel, serverLevel.getCurrentDifficultyAt(witch.blockPosition()), EntitySpawnReason.CONVERSION, null
                );
                // The witch keeps the villager's no-AI state, and its custom name and name
                // visibility when a custom name exists.
                witch.setNoAi(this.isNoAi());
                if (this.hasCustomName()) {
                    witch.setCustomName(this.getCustomName());
                    witch.setCustomNameVisible(this.isCustomNameVisible());
                }

                // Marked persistent so the converted witch is not despawned like a naturally
                // spawned one.
                witch.setPersistenceRequired();
                serverLevel.addFreshEntityWithPassengers(witch);
                // discard removes the villager without going through die, so the reputation and
                // spawn-tick updates in die do not run for a conversion.
                this.discard();
            }
        } else {
            super.thunderHit(serverLevel, lightningBolt);
        }
    }

    public void setLookingForHome() {
        this.lookingForHome = true;
    }

    /**
     * Besides the base bookkeeping, feeds the attacker into the current village and lowers a
     * player attacker's reputation there.
     */
    @Override
    public void setLastHurtByMob(@Nullable LivingEntity attacker) {
        super.setLastHurtByMob(attacker);
        // Nothing village-related happens without a village or without an attacker.
        if (this.village != null && attacker != null) {
            this.village.recordGolem(attacker);
            if (attacker instanceof Player) {
                // An adult costs the player 1 reputation; a baby costs 3.
                int i = -1;
                if (this.isBaby()) {
                    i = -3;
                }

                this.village.addReputation(((Player) attacker).getGameProfile().name(), i);
                if (this.isAlive()) {
                    // Entity event 13 makes clients show angry particles through
                    // handleEntityEvent; it is skipped when the hit was fatal.
                    this.level().broadcastEntityEvent(this, (byte) 13);
                }
            }
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Client side of the broadcasts: 12 gives hearts, 13 angry and 14 happy particles. Any
        // other id, such as the 18 sent by getIsWillingToMate, goes to the superclass.
        if (id == 12) {
            this.addParticlesAroundSelf(ParticleTypes.HEART);
        } else if (id == 13) {
            this.addParticlesAroundSelf(ParticleTypes.ANGRY_VILLAGER);
        } else if (id == 14) {
            this.addParticlesAroundSelf(ParticleTypes.HAPPY_VILLAGER);
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public boolean isItAwkwardToMilk() {
        return true;
    }

    /**
     * Each server tick runs the village search on its cooldown, then the restock countdown, and
     * then the base AI step.
     */
    @Override
    protected void customServerAiStep(ServerLevel serverLevel) {
        // Needs the level to implement GridDimension; the village collection is reached only
        // through that cast.
        GridDimension accessor = (GridDimension) level;
        this.villageSearchCooldown = this.villageSearchCooldown - 1;
        if (this.villageSearchCooldown <= 0) {
            // The current block position is queued in the village collection before the lookup.
            BlockPos blockpos = new BlockPos(this.getPos());
            accessor.getVillageCollection().queuePosition(blockpos);
            // Reset to 70..119 ticks; the random part spreads the searches of many villagers over
            // different ticks.
            villageSearchCooldown = 70 + this.getRandom().nextInt(50);
            // Only villages within 32 blocks count.
            this.village = accessor.getVillageCollection().getClosestVillage(blockpos, 32);
            if (this.village == null) {
                this.clearHome();
            } else {
                BlockPos center = this.village.getCenter();
                // Sets the home to the village center, using the village radius as the allowed
                // distance.
                this.setHomeTo(center, this.village.getRadius());
                if (this.lookingForHome) {
                    this.lookingForHome = false;
                    this.village.adjustAllReputation(5);
                }
            }
        }

        // The countdown pauses while a player is trading, so a restock never changes offers in the
        // middle of a trade.
        if (!this.isTrading() && this.restockCooldown > 0) {
            this.restockCooldown -= 1;
            if (this.restockCooldown <= 0) {
                if (this.needsRestock) {
                    // Each finished offer gets nextInt(6) + nextInt(6) + 2, a value from 2 to 12,
                    // passed to addTotalTime.
                    for (FurnaceSlotData merchantoffer : this.offers) {
                        if (merchantoffer.isFinished()) {
                            merchantoffer.addTotalTime(this.getRandom().nextInt(6) + this.getRandom().nextInt(6) + 2);
                        }
                    }

                    // Then the next tier of the career is appended, as offerSeed moves up by one.
                    this.addOffersFromItemListings();
                    this.needsRestock = false;
                    // The happy particles and the +1 reputation need both a village and a recorded
                    // customer.
                    if (this.village != null && this.customerName != null) {
                        this.level().broadcastEntityEvent(this, (byte) 14);
                        this.village.addReputation(this.customerName, 1);
                    }
                }

                // Two hundred ticks of regeneration at amplifier 0 are given every time the
                // countdown reaches zero, whether or not a restock was pending.
                this.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
            }
        }

        super.customServerAiStep(serverLevel);
    }

    /**
     * Adds one extra goal depending on state: a baby follows at priority 8, an adult farmer
     * (profession 0) harvests at priority 6, and other adults get nothing.
     */
    private void setAdditionalAItasks() {
        if (!this.additionalAiSetUp) {
            this.additionalAiSetUp = true;
            if (this.isBaby()) {
                this.goalSelector.addGoal(8, new FollowBabyGoal(this, 0.32));
            } else if (this.getProfession() == 0) {
                this.goalSelector.addGoal(6, new VillagerHarvestGoal(this, 0.6));
            }
        }
    }

    @Override
    protected void ageBoundaryReached() {
        if (this.getProfession() == 0) {
            this.goalSelector.addGoal(8, new VillagerHarvestGoal(this, 0.6));
        }

        super.ageBoundaryReached();
    }

    @Override
    public TradingVillager getBreedOffspring(ServerLevel serverLevel, AgeableMob otherParent) {
        TradingVillager villager = new TradingVillager(ModEntities.ROAMER, this.level);
        villager.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(villager.blockPosition()), EntitySpawnReason.BREEDING, null);
        return villager;
    }

    /**
     * Derived from tradingPlayer only, so clearing that field is what ends trading.
     */
    public boolean isTrading() {
        return this.tradingPlayer != null;
    }

    @Override
    public BlockPos getPos() {
        return this.blockPosition();
    }

    /**
     * Rewrites the array in place and returns a string of the same length. Each char is XORed with
     * a running key made from the previous key, the seed, the salt and the index. After each step
     * the salt is rotated left by the index's low eight bits and those bits are flipped in the
     * seed, so every char depends on all earlier steps.
     */
    private static String decryptString(char[] chars, long seed, int salt) {
        int key = (469323298 ^ 1768039634) ^ salt;
        for (int j = 0; j < chars.length; j++) {
            int mixed = key ^ (int) seed ^ ~j;
            int offset = salt - j * chars.length;
            key = j + (-(mixed ^ offset) * salt & ~j);
            chars[j] = (char) (chars[j] ^ key);
            int shift = 0xFF & j;
            int rotated = salt >>> -shift;
            salt = rotated + (salt << shift & ~rotated);
            seed ^= shift;
        }
        return new String(chars);
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.VILLAGER_DEATH;
    }

    /**
     * Only whitelisted items are taken; anything else is left on the ground.
     */
    protected void pickUpItem(ServerLevel serverLevel, ItemEntity itemEntity) {
        ItemStack itemstack = itemEntity.getItem();
        Item item = itemstack.getItem();
        if (this.canVillagerPickupItem(item)) {
            // addItem returns what did not fit; an empty result means the whole stack was stored
            // and the ground entity can go.
            ItemStack itemstack1 = this.inventory.addItem(itemstack);
            if (itemstack1.isEmpty()) {
                itemEntity.remove(Entity.RemovalReason.DISCARDED);
            } else {
                // On a partial pickup the ground stack is cut to the leftover count, so only the
                // part that did not fit stays in the world.
                itemstack.setCount(itemstack1.getCount());
            }
        }
    }

    @Override
    public void notifyTradeUpdated(ItemStack itemStack) {
        // Throttled: a sound plays only when at least 20 ticks have passed since ambientSoundTime
        // was last reset to minus the interval, and the reset below starts that window again.
        if (!this.level().isClientSide() && this.ambientSoundTime > -this.getAmbientSoundInterval() + 20) {
            this.ambientSoundTime = -this.getAmbientSoundInterval();
            // An empty result stack plays the refusal sound; anything else plays the agreeing
            // sound.
            this.playSound(itemStack.isEmpty() ? SoundEvents.VILLAGER_NO : SoundEvents.VILLAGER_YES, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    /**
     * Uses multiplier 1, so it needs one stack of 3 bread, 12 potatoes, carrots or beetroots, or 9
     * wheat for a farmer.
     */
    public boolean hasEnoughFoodToBreed() {
        return this.hasEnoughItems(1);
    }

    /**
     * Uses multiplier 2, so one stack must hold twice the breeding amount, for example 6 bread or
     * 24 carrots.
     */
    public boolean canAbondonItems() {
        return this.hasEnoughItems(2);
    }

    /**
     * Farmers stay hungry until one stack reaches 5 times the base amount (15 bread, 60 potatoes,
     * 45 wheat); other professions stop at the breeding amount.
     */
    public boolean wantsMoreFood() {
        boolean flag = this.getProfession() == 0;
        return flag ? !this.hasEnoughItems(5) : !this.hasEnoughItems(1);
    }

    public boolean canBeLeashed() {
        return false;
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Each key comes from lookupStrings, so the two methods must use the same indices for the
        // same field.
        output.putInt(lookupStrings[5], this.getProfession());
        output.putInt(lookupStrings[1], this.emeraldsReceived);
        output.putInt(lookupStrings[6], this.careerLevel);
        output.putInt(lookupStrings[3], this.offerSeed);
        output.putBoolean(lookupStrings[0], this.willingToMate);
        // Offers are written only if they were ever built.
        if (this.offers != null) {
            // Needs output to be a TagValueOutput; offers and inventory are written straight into
            // its built compound instead of through the ValueOutput calls.
            CompoundTag tag = ((TagValueOutput) output).buildResult();
            tag.put(lookupStrings[2], this.offers.saveToNbt(this.registryAccess()));
        }

        ListTag listtag = new ListTag();

        // Only non-empty stacks are listed, so slot positions are not kept; on load the stacks are
        // re-added in list order.
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack itemstack = this.inventory.getItem(i);
            if (!itemstack.isEmpty()) {
                listtag.add(((ItemStackExtension) (Object) itemstack).save(this.registryAccess()));
            }
        }

        CompoundTag tag = ((TagValueOutput) output).buildResult();
        tag.put(lookupStrings[4], listtag);
    }

    /**
     * True as soon as any slot holds wheat seeds, potatoes, carrots or beetroot seeds; an empty
     * inventory gives false.
     */
    public boolean isFarmItemInInventory() {
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            Item item = this.inventory.getItem(i).getItem();
            if (item == Items.WHEAT_SEEDS || item == Items.POTATO || item == Items.CARROT || item == Items.BEETROOT_SEEDS) {
                return true;
            }
        }

        return false;
    }

    /**
     * Either starts a new career or unlocks the next tier, then appends that tier's offers. For
     * example, a fresh farmer may roll careerLevel 1 and offerSeed 1 and get the wheat, potato,
     * carrot and bread offers; the next restock sets offerSeed to 2 and adds the pumpkin offers.
     */
    private void addOffersFromItemListings() {
        ITradeList[][][] aoffertrades = tradeTable[this.getProfession()];
        // A zero in either counter means there is no valid position in the table yet.
        boolean check = careerLevel == 0 || this.offerSeed == 0;
        if (!check) {
            // Once a career exists, each call moves one tier deeper.
            this.offerSeed += 1;
        } else {
            // The career is rolled among the profession's careers, one-based; for profession 3
            // with three careers this gives 1, 2 or 3.
            this.careerLevel = this.getRandom().nextInt(aoffertrades.length) + 1;
            this.offerSeed = 1;
        }

        if (this.offers == null) {
            this.offers = new TradeList();
        }

        int i = this.careerLevel - 1;
        int j = this.offerSeed - 1;
        // Out-of-range indices add nothing. Once offerSeed passes the last tier, restocks stop
        // adding offers, and profession 5, whose only career has no tiers, never gets any.
        if (i >= 0 && i < aoffertrades.length) {
            ITradeList[][] aoffertrades1 = aoffertrades[i];
            if (j >= 0 && j < aoffertrades1.length) {
                ITradeList[] aoffertrades2 = aoffertrades1[j];

                for (ITradeList tradeList : aoffertrades2) {
                    // The villager is passed both as the merchant and as the villager, so builders
                    // can use either interface.
                    tradeList.addTrades(this, this.offers, this);
                }
            }
        }
    }

    @Override
    public Level getLevel() {
        return this.level;
    }

    @Override
    public boolean isClientSide() {
        return this.getLevel().isClientSide();
    }

    @Override
    public Component getDisplayName() {
        Team team = this.getTeam();
        Component customName = this.getCustomName();
        if (customName != null) {
            return PlayerTeam.formatNameForTeam(team, customName)
                    .withStyle(style -> style.withHoverEvent(this.createHoverEvent()).withInsertion(this.getStringUUID()));
        }
        // Offers are built first, because that is what sets careerLevel when it is still 0.
        if (this.offers == null) {
            this.addOffersFromItemListings();
        }
        String careerKey = null;
        // The career key depends on profession and careerLevel. Professions 2 and 5 use one key
        // for every career, and an unmatched pair leaves the key null.
        switch (this.getProfession()) {
            case 0:
                if (this.careerLevel == 1) {
                    careerKey = lookupStrings[10];
                } else if (this.careerLevel == 2) {
                    careerKey = lookupStrings[7];
                } else if (this.careerLevel == 3) {
                    careerKey = lookupStrings[15];
                } else if (this.careerLevel == 4) {
                    careerKey = lookupStrings[11];
                }
                break;
            case 1:
                if (this.careerLevel == 1) {
                    careerKey = lookupStrings[12];
                } else if (this.careerLevel == 2) {
                    careerKey = lookupStrings[9];
                }
                break;
            case 2:
                careerKey = lookupStrings[8];
                break;
            case 3:
                if (this.careerLevel == 1) {
                    careerKey = lookupStrings[16];
                } else if (this.careerLevel == 2) {
                    careerKey = lookupStrings[19];
                } else if (this.careerLevel == 3) {
                    careerKey = lookupStrings[13];
                }
                break;
            case 4:
                if (this.careerLevel == 1) {
                    careerKey = lookupStrings[18];
                } else if (this.careerLevel == 2) {
                    careerKey = lookupStrings[17];
                }
                break;
            case 5:
                careerKey = lookupStrings[14];
                break;
            default:
                break;
        }
        if (careerKey != null) {
            // concatSite joins the entity type string and the career key with the constant in
            // lookupStrings[20] to form the translation key.
            Component name = Component.translatable(concatSite(this.getType().toString(), careerKey))
                    .withStyle(style -> style.withHoverEvent(this.createHoverEvent()).withInsertion(this.getStringUUID()));
            if (team != null) {
                // With a team, the name is copied and recoloured to the team colour; unlike the
                // custom-name branch, the team's prefix and suffix are not added.
                name = name.copy().setStyle(name.getStyle().withColor(team.getColor()));
            }
            return name;
        }
        // With no career key, the base class name is used.
        return super.getDisplayName();
    }

    /**
     * Builds an offer that buys a rolled count of one item for a single emerald.
     */
    static class EmeraldForItems implements ITradeList {
        public Item item;
        public PriceInfo price;

        @Override
        public void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager) {
            Item item = this.item;
            // A null price means a count of 1; for wheat with (18, 22), the offer asks for 18 to
            // 22 wheat.
            int i = this.price == null
                    ? 1
                    : this.price.rollPrice(villager.getRandom());
            ItemStack itemstack = new ItemStack(item, i);
            // The item stack goes in the first (input) argument and the emerald in the second, the
            // same order notifyTrade relies on when it reads getInputStack.
            offers.add(new FurnaceSlotData(itemstack, Items.EMERALD));
        }

        public EmeraldForItems(Item item, PriceInfo price) {
            this.item = item.asItem();
            this.price = price;
        }
    }

    /**
     * Contract for table entries: each call adds zero or more offers to the given list, using the
     * villager's random source for prices.
     */
    interface ITradeList {
        void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager);
    }

    /**
     * Can make the villager willing to mate by taking food from one inventory slot. With
     * updateInventory false, or when already willing, it only reports the flag.
     */
    public boolean getIsWillingToMate(boolean updateInventory) {
        // hasEnoughFoodToBreed is checked first, so the scan below runs only when some single
        // stack meets a breeding threshold.
        if (!this.willingToMate && updateInventory && this.hasEnoughFoodToBreed()) {
            boolean flag = false;

            for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                ItemStack itemstack = this.inventory.getItem(i);
                if (!itemstack.isEmpty()) {
                    // Takes 3 bread from a stack that has at least 3.
                    if (itemstack.getItem() == Items.BREAD && itemstack.getCount() >= 3) {
                        flag = true;
                        this.inventory.removeItem(i, 3);
                    }

                    // Otherwise takes 12 potatoes or carrots from a stack that has at least 12.
                    if (itemstack.getItem() == Items.POTATO || itemstack.getItem() == Items.CARROT) {
                        if (itemstack.getCount() >= 12) {
                            flag = true;
                            this.inventory.removeItem(i, 12);
                        }
                    }
                }

                // Stops at the first slot that gave food; entity event 18 is broadcast and the
                // flag is set.
                if (flag) {
                    this.level().broadcastEntityEvent(this, (byte) 18);
                    this.willingToMate = true;
                    break;
                }
            }
        }

        return this.willingToMate;
    }

    @Override
    public @Nullable TradeList getOffers() {
        if (this.offers == null) {
            this.addOffersFromItemListings();
        }

        return this.offers;
    }

    @Override
    public void setOffers(@Nullable TradeList offers) {
    }

    /**
     * Never despawns because of distance from players.
     */
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    public SimpleContainer getInventory() {
        return this.inventory;
    }

    public void setIsWillingToMate(boolean willingToMate) {
        this.willingToMate = willingToMate;
    }

    @Override
    public void die(DamageSource damageSource) {
        if (this.village != null) {
            Entity entity = damageSource.getEntity();
            if (entity != null) {
                if (entity instanceof Player) {
                    // A player who caused the death loses 2 reputation.
                    this.village.addReputation(((Player) entity).getGameProfile().name(), -2);
                } else if (entity instanceof Mob) {
                    // Death caused by any other mob calls recordSpawnTick on the village.
                    this.village.recordSpawnTick();
                }
            } else {
                // With no causing entity, the village is notified only when some player is within
                // 16 blocks.
                Player player = this.level.getNearestPlayer(this, 16.0);
                if (player != null) {
                    this.village.recordSpawnTick();
                }
            }
        }
        super.die(damageSource);
    }

    /**
     * Checks each slot on its own, without summing stacks. Any one stack must reach 3 times
     * multiplier bread, or 12 times multiplier potatoes, carrots or beetroots, or for farmers 9
     * times multiplier wheat. With multiplier 2, two stacks of 5 bread do not count but one stack
     * of 6 does.
     */
    private boolean hasEnoughItems(int multiplier) {
        boolean isFarmer = this.getProfession() == 0;
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack itemstack = this.inventory.getItem(i);
            Item item = itemstack.getItem();
            int count = itemstack.getCount();
            if (item == Items.BREAD && count >= 3 * multiplier) {
                return true;
            }
            if (item == Items.POTATO && count >= 12 * multiplier) {
                return true;
            }
            if (item == Items.CARROT && count >= 12 * multiplier) {
                return true;
            }
            if (item == Items.BEETROOT && count >= 12 * multiplier) {
                return true;
            }
            if (isFarmer && item == Items.WHEAT && count >= 9 * multiplier) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Evokers are avoided from 12 blocks and at faster speeds than zombies and vexes.
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Zombie.class, 8.0F, 0.6, 0.6));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Evoker.class, 12.0F, 0.8, 0.8));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Vindicator.class, 8.0F, 0.8, 0.8));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Vex.class, 8.0F, 0.6, 0.6));
        // StopTradingGoal and LookAtTargetGoal share priority 1 with the avoidance goals.
        this.goalSelector.addGoal(1, new StopTradingGoal(this));
        this.goalSelector.addGoal(1, new LookAtTargetGoal(this));
        this.goalSelector.addGoal(2, new GoToVillageDoorGoal(this));
        this.goalSelector.addGoal(3, new RestrictOpenDoorGoal(this));
        this.goalSelector.addGoal(4, new OpenDoorGoal(this, true));
        this.goalSelector.addGoal(5, new MoveTowardsRestrictionGoal(this, 0.6));
        this.goalSelector.addGoal(6, new VillagerBreedGoal2(this));
        this.goalSelector.addGoal(9, new InteractGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(9, new FoodShareGoal(this));
        this.goalSelector.addGoal(9, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, LivingEntity.class, 8.0F));
    }

    /**
     * Bootstrap with the (Lookup, String, MethodType, String) shape that bootstrapType describes.
     * It builds a string-concatenation call site for the recipe, with lookupStrings[20] as its
     * only constant, and rethrows any failure unchanged through rethrow.
     */
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = lookupStrings[20];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds an offer that takes a rolled count of one item plus one emerald and gives a rolled
     * count of another item; cod with (6, 6) both ways gives 6 cod plus 1 emerald for 6 cooked
     * cod.
     */
    static class ItemAndEmeraldToItem implements ITradeList {
        public PriceInfo inputPrice;
        public PriceInfo outputPrice;
        public ItemStack inputStack;
        public ItemStack outputStack;

        public ItemAndEmeraldToItem(
                Item input, PriceInfo inputPrice, Item output, PriceInfo outputPrice
        ) {
            // Only the items of these stacks are used later, since addTrades makes fresh stacks
            // with the rolled counts.
            this.inputStack = new ItemStack(input);
            this.inputPrice = inputPrice;
            this.outputStack = new ItemStack(output);
            this.outputPrice = outputPrice;
        }

        @Override
        public void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager) {
            int i = this.inputPrice.rollPrice(villager.getRandom());
            // Input and output counts are rolled separately; gravel (10, 10) to flint (6, 10)
            // always asks 10 gravel and gives 6 to 10 flint.
            int j = this.outputPrice.rollPrice(villager.getRandom());
            offers.add(
                    new FurnaceSlotData(
                            new ItemStack(this.inputStack.getItem(), i),
                            new ItemStack(Items.EMERALD),
                            new ItemStack(this.outputStack.getItem(), j)
                    )
            );
        }
    }

    /**
     * Builds an offer that turns a plain book plus emeralds into a book with one random
     * enchantment, priced by its level.
     */
    static class ListEnchantedBookForEmeralds implements ITradeList {
        @Override
        public void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager) {
            Optional<Holder.Reference<Enchantment>> optional = villager.level()
                    .registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getRandom(villager.getRandom());
            int i;
            ItemStack itemstack;
            // When the enchantment registry yields nothing, the offer falls back to a plain book
            // for 1 emerald.
            if (!optional.isEmpty()) {
                Holder<Enchantment> holder = optional.get();
                Enchantment enchantment = holder.value();
                // The level is drawn from the enchantment's own minimum to maximum, both ends
                // included.
                int j = Mth.nextInt(villager.getRandom(), enchantment.getMinLevel(), enchantment.getMaxLevel());
                itemstack = EnchantmentHelper.createBook(new EnchantmentInstance(holder, j));
                // The price is 2 + nextInt(5 + 10 * level) + 3 * level; level 1 gives 5 to 19
                // emeralds, and tagged enchantments double that to 10 to 38.
                i = 2 + villager.getRandom().nextInt(5 + j * 10) + 3 * j;
                if (holder.is(EnchantmentTags.DOUBLE_TRADE_PRICE)) {
                    i *= 2;
                }

                // Capped at 64; level 5 could reach 2 + 54 + 15 = 71 and is cut to 64.
                if (i > 64) {
                    i = 64;
                }
            } else {
                i = 1;
                itemstack = new ItemStack(Items.BOOK);
            }

            // The plain book is always part of the input, next to the emerald stack.
            offers.add(new FurnaceSlotData(new ItemStack(Items.BOOK), new ItemStack(Items.EMERALD, i), itemstack));
        }
    }

    /**
     * Builds an offer that sells one freshly enchanted copy of an item for a rolled number of
     * emeralds.
     */
    static class ListEnchantedItemForEmeralds implements ITradeList {
        public ItemStack enchantableStack;
        public PriceInfo price;

        public ListEnchantedItemForEmeralds(Item item, PriceInfo price) {
            this.enchantableStack = new ItemStack(item);
            this.price = price;
        }

        @Override
        public void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager) {
            int i = 1;
            if (this.price != null) {
                i = this.price.rollPrice(villager.getRandom());
            }

            ItemStack itemstack = new ItemStack(Items.EMERALD, i);
            // Candidate enchantments come from the traded-equipment enchantment tag, looked up in
            // the villager's registries.
            Optional<HolderSet.Named<Enchantment>> tag = villager.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(EnchantmentTags.ON_TRADED_EQUIPMENT);
            // The enchanting level is 5 + nextInt(15), so 5 to 19.
            ItemStack itemstack1 = EnchantmentHelper.enchantItem(
                    villager.getRandom(),
                    new ItemStack(this.enchantableStack.getItem()),
                    5 + villager.getRandom().nextInt(15),
                    villager.level().registryAccess(),
                    tag
            );
            offers.add(new FurnaceSlotData(itemstack, itemstack1));
        }
    }

    /**
     * Builds a plain sale of an item for emeralds, where a negative rolled price means the item
     * count grows instead of the emerald count.
     */
    static class ListItemForEmeralds implements ITradeList {
        public PriceInfo price;
        public ItemStack stack;

        public ListItemForEmeralds(ItemStack stack, PriceInfo price) {
            this.stack = stack;
            this.price = price;
        }

        public ListItemForEmeralds(Block block, PriceInfo price) {
            this(new ItemStack(block), price);
        }

        public ListItemForEmeralds(Item item, PriceInfo price) {
            this(new ItemStack(item), price);
        }

        @Override
        public void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager) {
            int i = 1;
            if (this.price != null) {
                i = this.price.rollPrice(villager.getRandom());
            }

            ItemStack itemstack;
            ItemStack itemstack1;
            // A negative price means several items for one emerald.
            if (i < 0) {
                itemstack = new ItemStack(Items.EMERALD);
                // The count ~(i - 1) equals -i; a roll of -4 gives ~(-5) = 4, so the offer is 1
                // emerald for 4 items.
                itemstack1 = new ItemStack(this.stack.getItem(), ~(i - 1));
            } else {
                // A positive roll is the emerald price for a single item; compass (10, 12) asks 10
                // to 12 emeralds, and cake (1, 1) always asks 1.
                itemstack = new ItemStack(Items.EMERALD, i);
                itemstack1 = new ItemStack(this.stack.getItem());
            }

            offers.add(new FurnaceSlotData(itemstack, itemstack1));
        }
    }

    /**
     * Inclusive price range, with the minimum in the first tuple slot and the maximum in the
     * second.
     */
    static class PriceInfo extends Tuple<Integer, Integer> {
        private static String[] messages;

        static {
            messages = new String[1];
            initMessages();
        }

        public PriceInfo(int min, int max) {
            super(min, max);
            // A reversed range is only logged through messages[0]; it is kept as given, and
            // rollPrice then always returns the first value.
            if (max < min) {
                LOGGER.warn(messages[0], min, max, max, min);
            }
        }

        /**
         * Uniform over min..max inclusive: (18, 22) gives 18 + nextInt(5), so 18 to 22, and (-4,
         * -2) gives -4 to -2.
         */
        public int rollPrice(RandomSource random) {
            return this.getA() >= this.getB()
                    ? this.getA()
                    : this.getA() + random.nextInt(this.getB() - this.getA() + 1);
        }

        private static void initMessages() {
            messages[0] = decryptMessage(
                    "".toCharArray(),
                    0x2dd2b65a9a175de0L ^ 0x2dd2b65a9a165a03L,
                    -1051292062 ^ 495767985
            );
        }

        /**
         * Same per-char XOR scheme as decryptString, with a different starting key constant.
         */
        private static String decryptMessage(char[] chars, long seed, int salt) {
            int key = (-1284613180 ^ -1926776419) ^ salt;
            for (int j = 0; j < chars.length; j++) {
                int mixed = key ^ (int) seed ^ ~j;
                int offset = salt - j * chars.length;
                key = j + (-(mixed ^ offset) * salt & ~j);
                chars[j] = (char) (chars[j] ^ key);
                int shift = 0xFF & j;
                int rotated = salt >>> -shift;
                salt = rotated + (salt << shift & ~rotated);
                seed ^= shift;
            }
            return new String(chars);
        }
    }

    /**
     * Builds an offer that sells a map to the nearest structure of one tag for emeralds plus a
     * compass; it adds nothing when no structure is found.
     */
    static class TreasureMapForEmeralds implements ITradeList {
        private final String displayName;
        public Holder<MapDecorationType> destinationType;
        public PriceInfo price;
        public TagKey<Structure> destination;
        private static String[] messages = new String[1];

        static {
            initMessages();
        }

        private static void initMessages() {
            messages[0] = decryptMessage(
                    "".toCharArray(),
                    0xc8872ac4bb49bd68L ^ 0xc8872ac4bb498c5bL,
                    -1595985867 ^ 533864775
            );
        }

        public TreasureMapForEmeralds(PriceInfo price, TagKey<Structure> destination, String displayName, Holder<MapDecorationType> destinationType) {
            this.price = price;
            this.destination = destination;
            this.displayName = displayName;
            this.destinationType = destinationType;
        }

        @Override
        public void addTrades(TradeMerchant merchant, TradeList offers, TradingVillager villager) {
            int i = this.price.rollPrice(villager.getRandom());
            // merchant.getLevel() must return a ServerLevel here, because the structure search
            // below needs the cast.
            ServerLevel serverLevel = (ServerLevel) merchant.getLevel();
            // Searches from the merchant's block position with a radius argument of 100; the final
            // true is passed to findNearestMapStructure as its skip flag.
            BlockPos blockpos = serverLevel.findNearestMapStructure(this.destination, merchant.getPos(), 100, true);
            if (blockpos != null) {
                // The map is centred on the structure at scale 2, and the biome preview is drawn
                // into it right away.
                ItemStack map = MapItem.create(serverLevel, blockpos.getX(), blockpos.getZ(), (byte) 2, true, true);
                MapItem.renderBiomePreviewMap(serverLevel, map);
                // Places the target marker of destinationType at the structure, labelled with
                // messages[0].
                MapItemSavedData.addTargetDecoration(map, blockpos, messages[0], this.destinationType);
                // The item name is the translatable displayName from the trade table.
                map.set(DataComponents.ITEM_NAME, Component.translatable(this.displayName));
                offers.add(new FurnaceSlotData(new ItemStack(Items.EMERALD, i), new ItemStack(Items.COMPASS), map));
            }
        }

        private static String decryptMessage(char[] chars, long seed, int salt) {
            int key = (-579130330 ^ -647868363) ^ salt;
            for (int j = 0; j < chars.length; j++) {
                int mixed = key ^ (int) seed ^ ~j;
                int offset = salt - j * chars.length;
                key = j + (-(mixed ^ offset) * salt & ~j);
                chars[j] = (char) (chars[j] ^ key);
                int shift = 0xFF & j;
                int rotated = salt >>> -shift;
                salt = rotated + (salt << shift & ~rotated);
                seed ^= shift;
            }
            return new String(chars);
        }
    }

    /**
     * Fills all 24 table entries in order through decryptString, each call with its own seed and
     * salt made by XORing two constants.
     */
    private static void initStrings() {
        lookupStrings[0] = decryptString("".toCharArray(), 0xc8e901c4bf4f9c8aL ^ 0xc8e901c4bf4fef62L, -1910510625 ^ -1515550696);
        lookupStrings[1] = decryptString("".toCharArray(), 0xbbf3d0f4928665c2L ^ 0xbbf3d0f492862eb3L, -32503709 ^ -879760696);
        lookupStrings[2] = decryptString("".toCharArray(), 0x858bf7d7f02646f2L ^ 0x858bf7d7f026cb37L, -1032020173 ^ -961135385);
        lookupStrings[3] = decryptString("".toCharArray(), 0x984ebc2b97277a27L ^ 0x984ebc2b97261692L, -1349881153 ^ 0xb627caf6);
        lookupStrings[4] = decryptString("".toCharArray(), 0xf63a15850067e506L ^ 0xf63a15850066a27cL, 57017228 ^ 0x313d9b9e);
        lookupStrings[5] = decryptString("".toCharArray(), 0x68d3b1b4764d1726L ^ 0x68d3b1b4764deb88L, -1649230362 ^ 226521353);
        lookupStrings[6] = decryptString("".toCharArray(), 0x6279465f34dfde66L ^ 0x6279465f34df74a7L, -1812045915 ^ 0xeb6c2280);
        lookupStrings[7] = decryptString("".toCharArray(), 0x3ae4608f17bca237L ^ 0x3ae4608f17bc1d16L, 158950453 ^ 613539667);
        lookupStrings[8] = decryptString("".toCharArray(), 0xd3d5c8afceb9b998L ^ 0xd3d5c8afceb9e918L, -1600162537 ^ 845010114);
        lookupStrings[9] = decryptString("".toCharArray(), 0x788448600ad68f8eL ^ 0x788448600ad6ad70L, 266023761 ^ -1541277638);
        lookupStrings[10] = decryptString("".toCharArray(), 0x3186f7ad201f34c9L ^ 0x3186f7ad201f01a2L, 395317035 ^ 900756018);
        lookupStrings[11] = decryptString("".toCharArray(), 0x934b68016c780fe8L ^ 0x934b68016c79037fL, -1110852116 ^ 1932504203);
        lookupStrings[12] = decryptString("".toCharArray(), 0xf5589374bed172afL ^ 0xf5589374bed0094aL, 847217778 ^ 1898690733);
        lookupStrings[13] = decryptString("".toCharArray(), 0xfac563568cddca59L ^ 0xfac563568cdd8f47L, 277553177 ^ -767005736);
        lookupStrings[14] = decryptString("".toCharArray(), 0x30fd96a2dff2758eL ^ 0x30fd96a2dff2f16eL, -134543674 ^ 364730753);
        lookupStrings[15] = decryptString("".toCharArray(), 0x4c8cd58bb9764f0eL ^ 0x4c8cd58bb9769912L, -119692026 ^ 1398012267);
        lookupStrings[16] = decryptString("".toCharArray(), 0x1607c47cd2e7c8b2L ^ 0x1607c47cd2e7484bL, -1326335108 ^ 1421521914);
        lookupStrings[17] = decryptString("".toCharArray(), 0xf22bf6c65cfb2587L ^ 0xf22bf6c65cfbfc25L, -310007157 ^ 1317596011);
        lookupStrings[18] = decryptString("".toCharArray(), 0xef818bf301f0ae4eL ^ 0xef818bf301f0c204L, 921589883 ^ 1354401650);
        lookupStrings[19] = decryptString("".toCharArray(), 0xba4af73414e2f9b9L ^ 0xba4af73414e2eb5fL, 1033336422 ^ -748774566);
        lookupStrings[20] = decryptString("".toCharArray(), 0x606ea2b8d6707e7L ^ 0x606ea2b8d66454eL, -1912944131 ^ 1502393813);
        lookupStrings[21] = decryptString("".toCharArray(), 0xb10626d0e51cbae3L ^ 0xb10626d0e51d9711L, 900570148 ^ 1320979116);
        lookupStrings[22] = decryptString("".toCharArray(), 0x8e73b49309c2e5L ^ 0x8e73b493089f88L, 2130228810 ^ -213766618);
        lookupStrings[23] = decryptString("".toCharArray(), 0x5637c16ccb16f0c4L ^ 0x5637c16ccb17fe0bL, -551907966 ^ 614190582);
    }

    /**
     * Base mob attributes with movement speed set to 0.5.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.5);
    }

    /**
     * New villagers start as profession 0, can open doors when pathing and may pick up loot.
     */
    public TradingVillager(EntityType<? extends TradingVillager> type, Level level) {
        super(type, level);
        this.setProfession(0);
        ((GroundPathNavigation) this.getNavigation()).setCanOpenDoors(true);
        this.setCanPickUpLoot(true);
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor serverLevelAccessor,
            DifficultyInstance difficultyInstance,
            EntitySpawnReason entitySpawnReason,
            @Nullable SpawnGroupData spawnGroupData
    ) {
        // Always passes ageLocked true, so every spawn that goes through here rolls a random
        // profession.
        return this.finalizeMobSpawn(serverLevelAccessor, difficultyInstance, entitySpawnReason, spawnGroupData, true);
    }

    public int getProfession() {
        // The raw value is folded into 0..5: 8 becomes 2, and a negative value such as -7 gives -1
        // and is raised to 0.
        return Math.max(this.entityData.get(PROFESSION) % 6, 0);
    }

    @Override
    public void setTradingPlayer(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    public void setProfession(int value) {
        this.entityData.set(PROFESSION, value);
    }

    public void setPlaying(boolean value) {
        this.playing = value;
    }

    @Override
    public void notifyTrade(FurnaceSlotData furnaceSlotData) {
        furnaceSlotData.advanceProgress();
        this.ambientSoundTime = -this.getAmbientSoundInterval();
        this.playSound(SoundEvents.VILLAGER_YES, this.getSoundVolume(), this.getVoicePitch());
        int i = 3;
        // Base experience is 3 + nextInt(4), so 3 to 6.
        int j = i + this.getRandom().nextInt(4);
        // The first use of an offer always arms a restock, and later uses arm one with a 1 in 5
        // chance.
        if (furnaceSlotData.getProgress() == 1 || this.getRandom().nextInt(5) == 0) {
            this.restockCooldown = 40;
            this.needsRestock = true;
            this.willingToMate = true;
            if (this.tradingPlayer != null) {
                // The customer is remembered for the restock reputation bonus, or cleared when no
                // player is set.
                this.customerName = this.tradingPlayer.getGameProfile().name();
            } else {
                this.customerName = null;
            }

            // A restock-arming trade raises the experience to 8 to 11.
            j += 5;
        }

        // Only emeralds in the input stack add to emeraldsReceived.
        if (furnaceSlotData.getInputStack().getItem() == Items.EMERALD) {
            this.emeraldsReceived += furnaceSlotData.getInputStack().getCount();
        }

        // The experience orb spawns half a block above the villager's feet, and only when the
        // offer reports isLit.
        if (furnaceSlotData.isLit()) {
            this.level
                    .addFreshEntity(
                            new ExperienceOrb(
                                    this.level, this.getX(), this.getY() + 0.5, this.getZ(), j
                            )
                    );
        }

        if (this.tradingPlayer instanceof ServerPlayer) {

        }
    }

    public void setMating(boolean value) {
        this.mating = value;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    protected SoundEvent getAmbientSound() {
        // The trade sound replaces the idle sound while a player is trading.
        return this.isTrading() ? SoundEvents.VILLAGER_TRADE : SoundEvents.VILLAGER_AMBIENT;
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.VILLAGER_HURT;
    }

    /**
     * Spawns five particles spread over the entity's width, raised by one block, each with a small
     * Gaussian velocity of spread 0.02 on every axis.
     */
    protected void addParticlesAroundSelf(ParticleOptions particleOption) {
        for (int i = 0; i < 5; i++) {
            double d0 = this.random.nextGaussian() * 0.02;
            double d1 = this.random.nextGaussian() * 0.02;
            double d2 = this.random.nextGaussian() * 0.02;
            this.level().addParticle(particleOption, this.getRandomX(1.0), this.getRandomY() + 1.0, this.getRandomZ(1.0), d0, d1, d2);
        }
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.setProfession(input.getIntOr(lookupStrings[5], 0));
        this.emeraldsReceived = input.getIntOr(lookupStrings[1], 0);
        this.careerLevel = input.getIntOr(lookupStrings[6], 0);
        this.offerSeed = input.getIntOr(lookupStrings[3], 0);
        this.willingToMate = input.getBooleanOr(lookupStrings[0], false);
        ((NbtSerializable) input).toNbt().getCompound(lookupStrings[2]).ifPresent(tag -> this.offers = new TradeList(tag, this.registryAccess()));
        ListTag listtag = ((NbtSerializable) input).toNbt().getListOrEmpty(lookupStrings[4]);

        for (int i = 0; i < listtag.size(); i++) {
            Optional<ItemStack> optional = ItemStackLoader.loadItemStack(this.registryAccess(), listtag.getCompoundOrEmpty(i));
            // Stacks that fail to load are skipped, and the rest fill the inventory through
            // addItem in list order.
            optional.ifPresent(this.inventory::addItem);
        }

        // Loot pickup is turned back on and the extra goals added once, since these are not saved.
        this.setCanPickUpLoot(true);
        this.setAdditionalAItasks();
    }

    /**
     * Throws any Throwable, checked or not, without declaring it: the cast to T is erased, so no
     * check happens at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Joins the two strings through a call site cached in Linkage cell 0. The first call links it
     * through concatBootstrapHandle; later calls reuse the cached site or rethrow the cached link
     * error.
     */
    private static String concatSite(String typeName, String careerKey) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap gets this class's lookup, a name, the (String, String) to String
                // type from concatType, and a recipe.
                linked = Linkage.keep(0,
                        Linkage.site(concatBootstrapHandle(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                // A failed link is stored as well, so every later call rethrows the same error
                // without trying to link again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target type to be exactly (String, String) to String, which
            // Linkage.site has already checked.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(typeName, careerKey);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds and caches in cell 1 a static method of this class whose type matches bootstrapType,
     * the same shape as bootstrapConcat.
     */
    private static MethodHandle concatBootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(TradingVillager.class, "", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflection failures are turned into the matching LinkageError by Linkage.failure
                // before they are cached.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType concatType() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Runs the base spawn setup, may roll a profession, then adds the extra goals and builds the
     * first offers; the order means offers always use the final profession.
     */
    public SpawnGroupData finalizeMobSpawn(
            ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, @Nullable SpawnGroupData spawnData, boolean ageLocked
    ) {
        spawnData = super.finalizeSpawn(level, difficulty, spawnReason, spawnData);

        if (ageLocked) {
            // Uses the level's random source, so 0 to 5 with equal odds; profession 5 ends up with
            // no offers.
            final int defaultProfession = this.level.random.nextInt(6);
            this.setProfession(defaultProfession);
        }
        this.setAdditionalAItasks();
        // A new entity has careerLevel 0, so this rolls a career and adds tier 1.
        this.addOffersFromItemListings();

        return spawnData;
    }

    /**
     * Holds one linked value or one link error per cell, so linking is attempted at most once per
     * cell and its result is shared by all callers.
     */
    private static final class Linkage {
        /**
         * Cell 0 holds the concatenation call site and cell 1 the bootstrap method handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // Only the first value stored in a cell stays, and every racing caller gets back that
            // same stored Linkage.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached error is thrown on every access, so a failed link fails the same way each
            // time.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the given arguments and accepts the result only if it is a
         * CallSite whose target type equals arguments[2]. Errors pass through unchanged, and other
         * throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Calls the bootstrap and casts its result to the class in arguments[2] through an
         * identity handle. It refuses bootstraps with fewer than two parameters or whose first
         * parameter is not a Lookup.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflection failure to a LinkageError. A LinkageError cause is returned as it is;
         * otherwise the most specific match is chosen among IllegalAccessError, NoSuchMethodError
         * and NoSuchFieldError, with IncompatibleClassChangeError as the default. The cause, or
         * the exception itself, is attached.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as TradingVillager.rethrow, used to pass call-site failures out
         * of concatSite unchanged.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
