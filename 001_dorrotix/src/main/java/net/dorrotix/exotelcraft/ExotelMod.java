/*
 * Keeps the mod's shared state on one lazily created instance, runs the startup sequence, and
 * offers logging, resource-id and rule-check helpers. Class loading fills the STRINGS table first.
 * The devMode flag, the logger name, the mod id, the log pattern, the properties keys and the file
 * path all read from that table, so it must be filled before anything else. init calls the
 * registration steps in a fixed order, including a sync of one key in a properties file, and ends
 * by making sure the singleton exists. The config options are created on demand by
 * isOnSpecialScreen from the client's game directory.
 */
package net.dorrotix.exotelcraft;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dorrotix.exotelcraft.client.gui.json.ComponentManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.StructureType;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

public class ExotelMod {
    /**
     * Filled by the first static block. The LOGGER initializer below, the modId instance field and
     * every helper that reads a slot depend on that block having run. Java's top-down static
     * initialization guarantees this because the block sits above them.
     */
    private static String[] STRINGS;

    public final String modId = STRINGS[0];
    public final Integer count = 14;

    /**
     * Constructing always stores the new object as INSTANCE, so a direct call replaces whatever
     * getInstance returned before. gameDirectory and config stay null until isOnSpecialScreen
     * fills them, while the ComponentManager is created at once.
     */
    public ExotelMod() {
        INSTANCE = this;
        this.gameDirectory = null;
        this.config = null;
        this.componentManager = new ComponentManager();
    }

    /**
     * Read once at class load from the platform proxy; logIfEnabled asks the proxy again on each
     * call instead of using this cached value.
     */
    public static final boolean devMode;

    static {
        initStrings();
        devMode = PlatformBootstrap.proxy.isEnabled();
    }

    /**
     * Runs the startup registrations one after another. syncProperties runs right after
     * StartupInitializer.initAll, and its IO errors are logged rather than thrown, so a failed
     * file write does not stop the later steps.
     */
    public static void init() {
        StartupInitializer.initAll();
        syncProperties();
        ModParticles.ensureLoaded();
        VoteRegistry.getInstance().init();
        ModDimensions2.init();
        ModEntities.spawnPlacements();
        VillagerProfessionRegistry.registerAll();
        FireSettings.registerFireDefaults();
        DispenserBehaviors.registerFlintAndSteelBehavior();
        CompostingRegistrar.registerCompostables();
        ShovelPaths.addShovelFlattenables();
        HoeTillingRegistry.registerHoeTillables();
        FeatureInjector.getInstance().registerModifications();
        // The return value is unused; the call only guarantees that INSTANCE is set by the time
        // init returns.
        ExotelMod.getInstance();
    }

    /**
     * Public mutable switches on the singleton, each starting false. Within this class only
     * structureRuleActive is read, as the fallback in isRuleActive when no GameRules object is
     * given.
     */
    public boolean hardcoreRuleActive = false;
    public boolean clientToggle = false;
    public boolean serverToggle = false;
    public boolean worldToggle = false;
    public boolean screenToggle = false;
    public boolean renderToggle = false;
    public boolean structureRuleActive = false;
    public boolean soundToggle = false;
    public boolean eventToggle = false;
    // Synced game rules, one per position of GamerulesSyncPacket (the seventh is structureRuleActive).
    public boolean firstSyncedRule = false;
    public boolean secondSyncedRule = false;
    public boolean thirdSyncedRule = false;
    public boolean fourthSyncedRule = false;
    public boolean fifthSyncedRule = false;
    public boolean sixthSyncedRule = false;
    public boolean eighthSyncedRule = false;
    public boolean customInteractionMode = false;
    public boolean extraContent = false;
    public boolean unlockAll = false;
    public boolean hudHidden = false;
    public boolean sharewareMode = false;
    public boolean legacyCreativeInventory = false;
    public boolean transformedSprintEnabled = false;
    public boolean advancementsEnabled = false;
    public boolean hideTransformedFood = false;
    public boolean herdcraftMode = false;
    public boolean bitCrushForced = false;
    public boolean livingBlocksEnabled = false;
    public boolean lockShulkerBoxes = false;
    public boolean matchAnySlot = false;
    public boolean vanillaShieldUse = false;
    public boolean fletchingTableEnabled = false;
    public boolean renderTransformedHand = false;
    public boolean flagOg = false;
    public boolean isExotelcraftInstalled = false;
    // Read by LivingEntityMixin (transformed entities take the attributes of their form; drops become mobs or carried
    // blocks); nothing sets them.
    public boolean transformAttributes = false;
    public boolean dropAsEntities = false;
    /**
     * Both nullable and never assigned in this class, so readers must handle null.
     */
    public @Nullable ServerPlayer serverPlayer;
    public @Nullable UUID waitForGrid;
    /**
     * Neither guiGraphics nor graphics below is set by the constructor, so both stay null until
     * assigned.
     */
    public GuiGraphics guiGraphics;
    // Static switches read by Contraption and HoverTarget; nothing turns them off.
    public static boolean moveBlockEntities = true;
    public static boolean enabled = true;
    /**
     * One RandomSource created at class load and reused by every caller of this field.
     */
    public static final RandomSource random;
    /**
     * List.of gives a fixed eight-entry list in the order written, which cannot be changed
     * afterwards.
     */
    public static final List<Holder<MobEffect>> effects;
    /**
     * A ConcurrentLinkedQueue, so scheduleTask can add from several threads without locking; each
     * entry pairs a task with its delay, kept in insertion order.
     */
    public final static Collection<AbstractMap.SimpleEntry<Runnable, Integer>> pendingTasks;
    public File gameDirectory;
    public ModOptions config;
    public GuiGraphicsExtractor graphics;
    public ComponentManager componentManager;

    static {
        random = RandomSource.create();
        effects = List.of(MobEffects.MINING_FATIGUE, MobEffects.HASTE, ModMobEffects.BENEFICIAL_A, MobEffects.LUCK, MobEffects.UNLUCK, MobEffects.SLOW_FALLING, MobEffects.HERO_OF_THE_VILLAGE, MobEffects.GLOWING);
        pendingTasks = new ConcurrentLinkedQueue<>();
    }

    static ExotelMod INSTANCE;

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the system locale. For example
     * "Ruby_Block" becomes the path "ruby_block" under the namespace in STRINGS[1], the same slot
     * that names the logger.
     */
    public static Identifier makeLocation(String name) {
        return Identifier.fromNamespaceAndPath(STRINGS[1], name.toLowerCase(Locale.ROOT));
    }

    /**
     * Only enqueues the task with its delay; nothing in this class runs it or counts the delay
     * down.
     */
    public static void scheduleTask(int delay, Runnable task) {
        ExotelMod.pendingTasks.add(new AbstractMap.SimpleEntry<>(task, delay));
    }

    /**
     * Creates the instance on the first call; later calls return the same one unless the
     * constructor is invoked again.
     */
    public static ExotelMod getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExotelMod();
        }
        return INSTANCE;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(STRINGS[1]);

    /**
     * Logs prefix as the single argument of the STRINGS[2] pattern at the given SLF4J level. info
     * and warn route through here, while error and logError call the logger directly with the same
     * pattern.
     */
    public static void log2(Level level, String prefix) {
        LOGGER.atLevel(level).log(STRINGS[2], prefix);
    }

    public static void info(String prefix) {
        log2(Level.INFO, prefix);
    }

    public static void logIfEnabled(String prefix) {
        if (PlatformBootstrap.proxy.isEnabled()) {
            log2(Level.INFO, prefix);
        }
    }

    public static void error(String prefix) {
        ExotelMod.LOGGER.error(STRINGS[2], prefix);
    }

    /**
     * The throwable comes last after the pattern's argument, and SLF4J treats that last Throwable
     * as the exception to print with its stack trace.
     */
    public static void logError(String message, Throwable throwable) {
        ExotelMod.LOGGER.error(STRINGS[2], message, throwable);
    }

    public static void warn(String prefix) {
        log2(Level.WARN, prefix);
    }

    /**
     * True only when the hide-GUI option is on and the current screen is one of the listed types.
     * On the first call the config does not exist yet, so it is built from the client's game
     * directory and kept on the singleton; later calls reuse it.
     */
    public static boolean isOnSpecialScreen() {
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions(getInstance(), getInstance().gameDirectory);
        }
        return (Boolean) ExotelMod.getInstance().config.getHideGui().get() && (
                Minecraft.getInstance().gui.screen() instanceof TitledScreen || Minecraft.getInstance().gui.screen() instanceof DownloadScreen || Minecraft.getInstance().gui.screen() instanceof MainMenuScreen || Minecraft.getInstance().gui.screen() instanceof DisconnectionScreen || Minecraft.getInstance().gui.screen() instanceof CreateWorldScreen || (Object) Minecraft.getInstance().gui.screen() instanceof ConnectScreen || (Object) Minecraft.getInstance().gui.screen() instanceof LevelLoadingScreen || Minecraft.getInstance().gui.screen() instanceof ProgressScreen || Minecraft.getInstance().gui.screen() instanceof GenericMessageScreen || Minecraft.getInstance().gui.screen() instanceof ProgressScreen2 || Minecraft.getInstance().gui.screen() instanceof DialogScreen || Minecraft.getInstance().gui.screen() instanceof AbstractSplashScreen);
    }

    /**
     * Given a GameRules object, the answer comes from its miscBooleanRuleE rule; given null, it
     * falls back to the synced structureRuleActive flag. Either way the result is false whenever
     * the proxy's getName2 equals STRINGS[3].
     */
    public static boolean isRuleActive(@Nullable GameRules rules) {
        if (rules != null) {
            return (Boolean) rules.get(ExotelcraftGameRules.miscBooleanRuleE) && !Objects.equals(PlatformBootstrap.proxy.getName2(), STRINGS[3]);
        }
        return getInstance().structureRuleActive && !Objects.equals(PlatformBootstrap.proxy.getName2(), STRINGS[3]);
    }

    /**
     * Reads the narrator option from config without a null check, so config must already exist, as
     * isOnSpecialScreen sets it up; the same STRINGS[3] name check forces false.
     */
    public static boolean isConfigActive() {
        return (Boolean) ExotelMod.getInstance().config.getNarrator().get() && !Objects.equals(PlatformBootstrap.proxy.getName2(), STRINGS[3]);
    }

    /**
     * Returns true for every structure type; the argument is ignored.
     */
    public static boolean isStructureAllowed(StructureType<?> structure) {
        return true;
    }

    // Writes the expected value into the properties file when the stored one differs.
    private static void syncProperties() {
        // Does nothing unless the platform reports the STRINGS[4] entry. The file is STRINGS[6]
        // inside directory STRINGS[5]. A missing directory is created, and a missing file leaves
        // the Properties empty, so the compare below sees null and writes the value.
        if (PlatformBootstrap.proxy.hasEntry(STRINGS[4])) {
            Path optionsPath = Path.of(STRINGS[5], STRINGS[6]);
            Properties options = new Properties();

            try {
                if (!Files.exists(optionsPath.getParent())) {
                    Files.createDirectories(optionsPath.getParent());
                }

                if (Files.exists(optionsPath)) {
                    try (FileInputStream inputStream = new FileInputStream(optionsPath.toFile())) {
                        options.load(inputStream);
                    }
                }

                // Comparing from the constant's side makes a missing key (null) count as different
                // instead of throwing. The whole Properties set is written back, so other keys
                // loaded above are kept, and nothing is written when the value already matches.
                if (!(STRINGS[7].equals(options.getProperty(STRINGS[8])))) {
                    options.setProperty(STRINGS[8], STRINGS[7]);

                    try (FileOutputStream outputStream = new FileOutputStream(optionsPath.toFile())) {
                        options.store(outputStream, STRINGS[9]);
                        ExotelMod.info(STRINGS[10]);
                    }
                }
            } catch (IOException e) {
                // The IO failure is logged with its stack trace and swallowed, so init carries on
                // with its next step.
                ExotelMod.logError(STRINGS[11], e);
            }
        }
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] data, long keyLong, int keyInt) {
        // Each char is XORed with the running int key, the low 32 bits of keyLong and ~i, and then
        // both keys change before the next char. At i = 0, ~i is -1, which flips every bit of the
        // mix. The product i * 1850440538 wraps in int arithmetic: at i = 2 it is 3700881076,
        // stored as -594086220. The passed array is changed in place and the string is built from
        // it.
        int key = keyInt;
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key ^ (int) keyLong ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            keyLong ^= (long) i;
        }
        return new String(data);
    }

    private static void initStringValues() {
        // Each slot's long key is the XOR of two constants, passed to decrypt along with its own
        // int key. Slots are filled in index order, and the size set in initStrings must cover the
        // highest index, 11.
        STRINGS[0] = decrypt("".toCharArray(), 0x84e278f6916ee138L ^ 0x998192beb300ae08L, -2008438699);
        STRINGS[1] = decrypt("".toCharArray(), 0x1e802e5ff78b6ab3L ^ 0x29f4460390800d02L, -1651282943);
        STRINGS[2] = decrypt("".toCharArray(), 0x64000f0d081b54feL ^ 0xfc54c3332ea5fb68L, 1894205025);
        STRINGS[3] = decrypt("".toCharArray(), 0x9415261d48a21bbL ^ 0xdcee1b903408df21L, 1723622343);
        STRINGS[4] = decrypt("".toCharArray(), 0x4bea360354bee9dfL ^ 0xa7a13ec4be68c8c8L, 159154028);
        STRINGS[5] = decrypt("".toCharArray(), 0xd1fe5ba37467dbd6L ^ 0x6a71dee6f0e41c6cL, -28223034);
        STRINGS[6] = decrypt("".toCharArray(), 0x4ce4988ee8338d86L ^ 0x19e22d499028a246L, -2030812779);
        STRINGS[7] = decrypt("".toCharArray(), 0x1e9c514703b7b8beL ^ 0x34421e0d048967cL, -1970814027);
        STRINGS[8] = decrypt("".toCharArray(), 0xdb5e1eb2c44df66bL ^ 0x3aaefd456a4093f6L, -1007077263);
        STRINGS[9] = decrypt("".toCharArray(), 0xb457d60f8c253519L ^ 0xd9b7140b0b0ffae5L, -1749155324);
        STRINGS[10] = decrypt("".toCharArray(), 0x3062308f354fc93dL ^ 0xfbadbcb5aad8bbdL, 1305522261);
        STRINGS[11] = decrypt("".toCharArray(), 0x3781d10c70bff101L ^ 0x1b33f4556eb04eaeL, -1587580268);
    }

    private static void initStrings() {
        // The table must exist before initStringValues writes into it, so these two calls cannot
        // be swapped.
        STRINGS = new String[12];
        initStringValues();
    }

}
