/*
 * Shows the screen the player sees in place of the death screen, built on LayoutScreen from a
 * screen identifier, a map of named text components and an init callback that finds two buttons by
 * name and sets what they do. Both buttons start disabled; tick counts frames, turns them on once
 * a set count is reached and refreshes the respawn button's label on every tick. The report button
 * goes through the reporting context's draft-report handling and then openConfirmScreen, which
 * either disconnects or asks with a yes/no dialog. Every element name and translation key is read
 * from the static string table, which the static initializer fills before it builds the
 * identifiers.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.chat.report.ReportingContext;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/**
 * Reads isDead and isHardcore only from button actions, tick and render, never while building the
 * layout.
 */
public class RespawnConfirmScreen extends LayoutScreen {
	/**
	 * Ticks since initButtons ran; tick compares it to a fixed threshold to decide when to enable
	 * the buttons.
	 */
	private int tickCounter;
	private static final Identifier SCREEN_ID;
	/**
	 * Chosen at construction and kept for the screen's life; it picks the title key and decides
	 * whether openConfirmScreen disconnects at once.
	 */
	private final boolean isDead;
	@Nullable
	private CustomButton reportButton;
	public static final Identifier DRAFT_SPRITE;
	/**
	 * Shared lookup table; every key, element name and identifier part in the class indexes into
	 * it.
	 */
	private static String[] strings9 = new String[(int) ((long) 1909453145 ^ 1909453128)];
	/**
	 * Called through the layout's init callback; it resets the tick counter so the enable delay
	 * starts again from zero.
	 */
	private void initButtons() {
		this.tickCounter = (int) ((long) -304880662 ^ -304880662) ;
		this.respawnButton = this.getElement(strings9[(int) ((long) 1268148044 ^ 1268148037)] , CustomButton.class);
		this.reportButton = this.getElement(strings9[(int) ((long) -800256536 ^ -800256542)] , CustomButton.class);
		if (this.respawnButton != null) {
			// Respawns, then disables the pressed button so a second press cannot send another
			// respawn.
			this.respawnButton.pressAction = x -> {
				this.minecraft.player.respawn();
				x.active = (int) ((long) 691260661 ^ 691260661) != 0 ;
			};
		}

		if (this.reportButton != null) {
			// Hands the unsent draft report check to the reporting context with the quitting flag
			// set, and gives openConfirmScreen as the step to run once that check is handled.
			this.reportButton.pressAction = x -> {
				ReportingContext reportingContext = this.minecraft.getReportingContext();
				Minecraft client = this.minecraft;
				Runnable onHandled = this::openConfirmScreen;
				boolean quitting = (int) ((long) 1457426821 ^ 1457426820) != 0;

				reportingContext.draftReportHandled(client, this, onHandled, quitting);
			};
		}

		// Buttons start disabled and stay so until tick reaches its threshold.
		this.setButtonsActive((int) ((long) 1506937378 ^ 1506937378) != 0);
	}

	/**
	 * Picks a translation key for the respawn button label. When dead, ExotelMod.isRuleActive
	 * decides between two keys; when hardcore, the key depends on whether any player in the level
	 * is still alive and not spectating; otherwise a default key is used.
	 */
	private static Component createMessage(ClientLevel level, boolean dead, boolean hardcore) {
		if (dead) {
			if (ExotelMod.isRuleActive(null)) {
				return Component.translatable(strings9[(int) ((long) -1858706400 ^ -1858706388)] );
			} else {
				return Component.translatable(strings9[(int) ((long) -647935765 ^ -647935776)] );
			}
		} else if (hardcore) {
			boolean allDead;
			// Spectators and dead players do not count, so a level holding only spectators counts
			// as all dead.
			allDead = level.players().stream().noneMatch(player -> player.isAlive() && !player.isSpectator());
			return allDead ? Component.translatable(strings9[(int) ((long) 1323169187 ^ 1323169192)] ) : Component.translatable(strings9[(int) ((long) 1516235834 ^ 1516235830)] );
		}
		return Component.translatable(strings9[(int) ((long) 1900931898 ^ 1900931895)] );
	}

	// The string table has to be decoded before the identifiers that read from it.
	static {
	   strings9[(int) ((long) -1220699687 ^ -1220699687)] = decryptString(
	   "" .toCharArray(), 0x3ff34e0338a47708L ^ 0x3ff34e0338a548e1L, (int) ((long) 1246507936 ^ 57069680));
	   strings9[(int) ((long) 375153739 ^ 375153738)] = decryptString(
	   "" .toCharArray(), 0x6c858b4dd9c24ac6L ^ 0x6c858b4dd9c36c1bL, (int) ((long) 429742413 ^ -856901190));
	   strings9[(int) ((long) 278624652 ^ 278624654)] = decryptString(
	   "" .toCharArray(), 0x19f71ddd772cceafL ^ 0x19f71ddd772c9574L, (int) ((long) 27602715 ^ -1415122240));
	   strings9[(int) ((long) 232058441 ^ 232058442)] = decryptString(
	   "" .toCharArray(), 0xe8d62ae2602854e4L ^ 0xe8d62ae2602843bcL, (int) ((long) 1992657825 ^ -1871771533));
	   strings9[(int) ((long) 1699912818 ^ 1699912822)] = decryptString(
	   "" .toCharArray(), 0xed93b192f6ea9a19L ^ 0xed93b192f6ea2415L, (int) ((long) 13511156 ^ 157003605));
	   strings9[(int) ((long) 24480317 ^ 24480312)] = decryptString(
	   "" .toCharArray(), 0x44bc736a6771aff9L ^ 0x44bc736a67714d2dL, (int) ((long) -1680518591 ^ 40345590));
	   strings9[(int) ((long) 1647750096 ^ 1647750102)] = decryptString(
	   "" .toCharArray(), 0x6edb7e252a69c3e4L ^ 0x6edb7e252a68f821L, (int) ((long) -484764228 ^ -1857061518));
	   strings9[(int) ((long) 364701088 ^ 364701095)] = decryptString(
	   "" .toCharArray(), 0x998074f2cb7b9219L ^ 0x998074f2cb7b7fdcL, (int) ((long) 2027411105 ^ -173343380));
	   strings9[(int) ((long) 659828001 ^ 659828009)] = decryptString(
	   "" .toCharArray(), 0xbec0beea9cbeebcbL ^ 0xbec0beea9cbef427L, (int) ((long) -98253773 ^ -206941099));
	   strings9[(int) ((long) 1193900204 ^ 1193900197)] = decryptString(
	   "" .toCharArray(), 0xcbaeb97512a4cfd7L ^ 0xcbaeb97512a4dbdcL, (int) ((long) 1097892063 ^ -169629300));
	   strings9[(int) ((long) -308536763 ^ -308536753)] = decryptString(
	   "" .toCharArray(), 0x3091b374398b6fc1L ^ 0x3091b374398a633bL, (int) ((long) -2028856473 ^ 1889476488));
	   strings9[(int) ((long) -1353493390 ^ -1353493383)] = decryptString(
	   "" .toCharArray(), 0x254eae2f4c394effL ^ 0x254eae2f4c383eb5L, (int) ((long) 1216286440 ^ -280458234));
	   strings9[(int) ((long) -2087953712 ^ -2087953700)] = decryptString(
	   "" .toCharArray(), 0xdbf3a98a02484133L ^ 0xdbf3a98a0249410eL, (int) ((long) 771718265 ^ -1992998755));
	   strings9[(int) ((long) -36189655 ^ -36189660)] = decryptString(
	   "" .toCharArray(), 0x3c8d97510e8e6815L ^ 0x3c8d97510e8f5f65L, (int) ((long) 652280075 ^ 1791328354));
	   strings9[(int) ((long) 2019230016 ^ 2019230030)] = decryptString(
	   "" .toCharArray(), 0x3db147bcfa941be8L ^ 0x3db147bcfa9407bbL, (int) ((long) -1885006354 ^ 439084248));
	   strings9[(int) ((long) -1372924133 ^ -1372924140)] = decryptString(
	   "" .toCharArray(), 0x75e6e767f483f363L ^ 0x75e6e767f483ccdfL, (int) ((long) 1730675232 ^ -1111013313));
	   strings9[(int) ((long) -292051787 ^ -292051803)] = decryptString(
	   "" .toCharArray(), 0x7d1f4fa470efd175L ^ 0x7d1f4fa470efe983L, (int) ((long) 919895149 ^ -1999337885));
	   SCREEN_ID = Identifier.fromNamespaceAndPath(strings9[(int) ((long) 343671744 ^ 343671758)] , strings9[(int) ((long) -551501663 ^ -551501647)] );
	   DRAFT_SPRITE = Identifier.withDefaultNamespace(strings9[(int) ((long) 262229980 ^ 262229971)] );
	}

	/**
	 * Rewrites each character of input in place by XOR-ing it with a value mixed from key2, the
	 * low word of key1 and the index, then moves key2 and key1 on; each step depends on the one
	 * before, so characters must be handled in order.
	 */
	private static String decryptString(char[] input, long key1, int key2) {
	   int key3 = (int) ((long) 1046182376 ^ -1339942859);
	   key3 = key3 & ~key2 | key2 & ~key3;

	   for(int index = (int) ((long) -9004450 ^ -9004450); index < input.length; ++index) {
		  int keyLow = (int)key1;
		  int oneThird = (key3 | keyLow) - (key3 & keyLow);
		  int twoThird = ~index;
		  oneThird = oneThird & ~twoThird | twoThird & ~oneThird;
		  int key1Mod = key2 - index * input.length;
		  key1Mod = oneThird & ~key1Mod | key1Mod & ~oneThird;
		  oneThird = ~(key1Mod - 1);
		  oneThird *= key2;
		  oneThird &= ~index;
		  key3 = index + oneThird;
		  char dude = input[index];
		  dude = (char)((dude | key3) & (~key3 | ~dude));
		  input[index] = dude;
		  oneThird = ((int) ((long) 894383389 ^ 894383586) | ~index) - ~index;
		  twoThird = key2 >>> ~(oneThird - 1);
		  key2 = twoThird + (key2 << oneThird & ~twoThird);
		  key1 ^= oneThird;
	   }

	   return new String(input);
	}

	@Nullable
	private CustomButton respawnButton;
	private final boolean isHardcore;

	/**
	 * Builds the named components the layout shows; it reads Minecraft.getInstance().player and
	 * level, so both must exist when the screen is built. A null deathMessage becomes an empty
	 * component, and the score is shown as a yellow literal inside a translatable line.
	 */
	private static Map<String, Component> createButtonMessages(@Nullable Component deathMessage, boolean dead, boolean hardcore) {
		Map<String, Component> messages = new HashMap<>();
		String titleKey = strings9[(int) ((long) 1615163074 ^ 1615163072)] ;
		String titleText = dead ? strings9[(int) ((long) 782669463 ^ 782669457)] : strings9[(int) ((long) -2142268767 ^ -2142268766)] ;

		messages.put(titleKey, Component.translatable(titleText));
		messages.put(strings9[(int) ((long) -440653126 ^ -440653121)] , deathMessage != null ? deathMessage : Component.empty());
		messages.put(strings9[(int) ((long) -990637296 ^ -990637289)] , Component.translatable(strings9[(int) ((long) 1309059108 ^ 1309059104)] , new Object[]{Component.literal(Integer.toString(Minecraft.getInstance().player.getScore())).withStyle(ChatFormatting.YELLOW)}));
		messages.put(strings9[(int) ((long) -847354295 ^ -847354303)] , createMessage(Minecraft.getInstance().level, dead, hardcore));
		return messages;
	}

	/**
	 * Always false, so the game keeps running while this screen is open.
	 */
	public boolean isPauseScreen() {
		return (int) ((long) 581061330 ^ 581061330) != 0;
	}

	@Override
	public void tick() {
		super.tick();
		this.tickCounter += -217985121 ^ -217985122 ;
		// Uses ==, so the buttons are enabled once, on the tick the counter reaches the threshold;
		// the respawn action can switch its own button off again after that.
		if (this.tickCounter == (-304230659 ^ -304230679)) {
			this.setButtonsActive((int) ((long) 1807843553 ^ 1807843552) != 0);
		}

		if (this.respawnButton != null) {
			// Rebuilt on every tick because in hardcore the label follows other players' alive
			// state, which can change while the screen is open.
			this.respawnButton.setMessage(createMessage(this.minecraft.level, this.isDead, this.isHardcore));
		}
	}

	public RespawnConfirmScreen(@Nullable Component deathMessage, boolean dead, boolean hardcore) {
		// The callback gets the screen as the base type and casts it back; initButtons reads
		// neither isDead nor isHardcore, so it works whether the callback runs before or after the
		// two fields below are set.
		super(SCREEN_ID, createButtonMessages(deathMessage, dead, hardcore), x-> {
			RespawnConfirmScreen screen = (RespawnConfirmScreen) x;
			screen.initButtons();
		});
		this.isDead = dead;
		this.isHardcore = hardcore;
	}

	/**
	 * Always false, so Escape cannot close the screen and skip the choice.
	 */
	public boolean shouldCloseOnEsc() {
		return (int) ((long) -1584029586 ^ -1584029586) != 0;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The draft marker is drawn after the base render so it lies on top of the report button.
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		if (this.reportButton != null && this.minecraft.getReportingContext().hasDraftReport()) {
			guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, DRAFT_SPRITE, this.reportButton.getX() + this.reportButton.getWidth() - (-1549383779 ^ -1549383796 ), this.reportButton.getY() + (1517324557 ^ 1517324558), (-636717631 ^ -636717618), (1268978177 ^ 1268978190));
		}

	}

	/**
	 * When dead, leaves the world without asking; otherwise opens a dialog whose choices either
	 * disconnect or respawn and close the screen.
	 */
	private void openConfirmScreen() {
		if (this.isDead) {
			this.disconnectToTitle();
		} else {
			this.minecraft.setScreen(ConfirmDialogs.createCustomYesNo(this,
					Component.translatable(strings9[(int) ((long) 1714766748 ^ 1714766748)] ),
					CommonComponents.EMPTY,
					Component.translatable(strings9[(int) ((long) -1116252046 ^ -1116252045)] ),
					createMessage(this.minecraft.level, this.isDead, this.isHardcore),
					x -> this.disconnectToTitle(),
					x -> {
						this.minecraft.player.respawn();
						this.minecraft.setScreen(null);
					}));
		}
	}

	/**
	 * Null checks let the layout leave out either button.
	 */
	private void setButtonsActive(boolean active) {
		if (this.respawnButton != null) {
			this.respawnButton.active = active;
		}
		if (this.reportButton != null) {
			this.reportButton.active = active;
		}
	}

	/**
	 * Disconnects the level first when there is one, then leaves through the saving screen, and
	 * only then shows the title screen.
	 */
	private void disconnectToTitle() {
		if (this.minecraft.level != null) {
			this.minecraft.level.disconnect(ClientLevel.DEFAULT_QUIT_MESSAGE);
		}
		this.minecraft.disconnectWithSavingScreen();
		this.minecraft.setScreen(new TitleScreen());
	}

}
