/*
 * Runs a title screen that shows a randomly chosen tip, a footer string, two memory readouts and
 * four buttons, two of which open other screens. The constructor picks a tip from a text resource,
 * and init may replace it on certain calendar days before building the buttons. tick advances a
 * grid of FallingDrop objects with simple gravity, and renderDrops reads that grid to place one
 * transform per non-space character of lines. All text comes from stringTable, which the static
 * block fills before any instance exists.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.joml.Matrix4fStack;

public class SplashScreen extends AbstractSplashScreen
{
    /**
     * Built in the static block from entries 15 and 16, so it can only be assigned after
     * initStringTable has run.
     */
    private static final Identifier TIPS_LOCATION;
    private final Screen parent;
    static final Random RANDOM;
    /**
     * Rows of the drop grid; renderDrops sizes the columns from row 0, so no row may be longer
     * than lines[0].
     */
    String[] lines = new String[] {stringTable[0], stringTable[1], stringTable[2], stringTable[3], stringTable[4]};
    /**
     * Stays null until renderDrops first runs; tick skips the physics while it is null.
     */
    private FallingDrop[][] drops;
    private float time = 0;
    /**
     * Default tip, kept whenever the resource cannot be read or yields no lines.
     */
    private String tip = stringTable[5];
    private static String[] stringTable;

    /**
     * The table must be filled first because TIPS_LOCATION and every instance field initializer
     * index into it.
     */
    static
    {
        initStringTable();
        TIPS_LOCATION = Identifier.fromNamespaceAndPath(stringTable[15], stringTable[16]);
        RANDOM = new Random();
    }

    public SplashScreen(Screen screen)
    {
        parent = screen;
        try
        {
            List<String> list;
            // An unreadable resource, or one with no lines left after filtering (nextInt(0)
            // throws), lands in the empty catch and leaves the default tip.
            try (BufferedReader reader = Minecraft.getInstance().getResourceManager().openAsReader(TIPS_LOCATION)) {
                // skips the one line whose hash matches
                list = reader.lines().map(String::trim).filter((s) -> s.hashCode() != 0x077f432f).toList();
            }
            tip = list.get(RANDOM.nextInt(list.size()));
        } catch (Exception ignored) {}
    }

    @Override
    public void tick()
    {
        this.time += 1.0f;
        if (drops != null)
            for (var column : drops)
                for (var drop : column)
                {
                    // prevPosition keeps last tick's value so rendering can interpolate between
                    // ticks.
                    drop.prevPosition = drop.position;
                    // Gravity of 0.6 applies only above the floor, then velocity is damped by 0.9.
                    // From position 10 at rest: velocity -0.6, position 9.4, velocity -0.54; next
                    // tick position 8.26.
                    if (drop.position > 0.0)
                        drop.velocity -= 0.6;
                    drop.position += drop.velocity;
                    drop.velocity *= 0.9;
                    // A drop that crosses zero is clamped and stopped, so it rests at 0.
                    if (drop.position < 0.0)
                    {
                        drop.position = 0.0;
                        drop.velocity = 0.0;
                    }
                }
    }

    @Override
    public void charTyped(char codePoint, int modifiers) {}

    @Override
    public void init()
    {
        // Calendar.MONTH counts from zero, hence the +1; the first matching day wins and swaps in
        // one of entries 6 to 9.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if ((calendar.get(Calendar.MONTH) + 1 == 11) && (calendar.get(Calendar.DATE) == 9))
            tip = stringTable[6];
        else if ((calendar.get(Calendar.MONTH) + 1 == 6) && (calendar.get(Calendar.DATE) == 1))
            tip = stringTable[7];
        else if ((calendar.get(Calendar.MONTH) + 1 == 12) && (calendar.get(Calendar.DATE) == 24))
            tip = stringTable[8];
        else if ((calendar.get(Calendar.MONTH) + 1 == 1) && (calendar.get(Calendar.DATE) == 1))
            tip = stringTable[9];

        // Cleared so that calling init again does not stack duplicate buttons.
        widgets.clear();
        // Buttons sit 24 px apart below a quarter of the height, and the index 0 button gets 12 px
        // extra. With height 240 the y values are 108, 132, 156 and 192.
        widgets.add(new ScreenWidget(1, width / 2 - 100, height / 4 + 48, stringTable[10]));
        widgets.add(new ScreenWidget(2, width / 2 - 100, height / 4 + 72, stringTable[11]));
        widgets.add(new ScreenWidget(3, width / 2 - 100, height / 4 + 96, stringTable[12]));
        widgets.add(new ScreenWidget(0, width / 2 - 100, height / 4 + 120 + 12, stringTable[13]));
        // List positions differ from widget indices: get(2) is the index 3 button, always
        // disabled, and get(1) is index 2, disabled without a loaded level.
        widgets.get(2).enabled = false;
        if (minecraft.level == null)
            widgets.get(1).enabled = false;
    }

    @Override
    public void onButtonClicked(ScreenWidget widget)
    {
        // Both target screens get this screen as their parent; indices 2 and 3 do nothing here.
        if (widget.index == 0)
            minecraft.setScreen(new BiomeSelectionList(this, ExotelCraftMod.getInstance().fileManager));
        if (widget.index == 1)
            minecraft.setScreen(new SelectWorldScreen(this));
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick)
    {
        this.renderBackground();
        var glState = GlStateHelper.DEFAULT;
        RenderStateUtil.resetColor(1.0f, 1.0f, 1.0f, 1.0f);
        glState.setMask(0xffffff);
        RenderStateUtil.pushMatrix2();
        // The tip is drawn right of centre, turned -20 degrees about the z axis.
        RenderStateUtil.translate2d(width / 2.0f + 90.0f, 70.0f, 0);
        RenderStateUtil.rotateShear(-20.0f, 0.0f, 0.0f, 1.0f);
        // millis mod 1000 gives a fraction of a second, so |sin| peaks twice per second and scale
        // swings between 1.7 and 1.8.
        float scale = 1.8f - Mth.abs(Mth.sin(System.currentTimeMillis() % 1000L / 1000.0f * Math.PI * 2.0) * 0.1f);
        // Scaling by 100 / (width + 32) fits long tips; a 68 px tip keeps 1.8, a 168 px tip gets
        // 0.9.
        scale = scale * 100.0f / (font.getStringWidth(tip) + 32);
        RenderStateUtil.scale2d(scale, scale, scale);
        drawCenteredText(font, tip, 0, -8, 0xffff00);
        RenderStateUtil.popMatrix2();
        var string = stringTable[14];
        drawText(font, string, width - font.getStringWidth(string) - 2, height - 10, 0xffffff);

        // The first readout is used memory as a percent of the maximum, then the maximum in MiB;
        // the second is allocated memory as a percent of the maximum, then allocated MiB. With
        // 1024 of 4096 MiB used, the first becomes 25 then 4096.
        long beka1 = Runtime.getRuntime().maxMemory();
        long s1 = Runtime.getRuntime().totalMemory();
        long s2 = beka1 - Runtime.getRuntime().freeMemory();
        var string1 = "";
        string1 += s2 * 0x64 / beka1;
        string1 += "";
        string1 += beka1 / 1024 / 1024;
        string1 += "";
        drawText(font, string1, width - font.getStringWidth(string1) - 2, 2, 0x808080);
        string1 = "";
        string1 += s1 * 0x64 / beka1;
        string1 += "";
        string1 += s1 / 1024 / 1024;
        string1 += "";
        drawText(font, string1, width - font.getStringWidth(string1) - 2, 12, 0x808080);

        super.render(mouseX, mouseY, partialTick);
    }

    private void renderDrops(float partialTick)
    {
        // Built lazily as drops[column][line] with one FallingDrop per grid cell, spaces included.
        if (drops == null)
        {
            drops = new FallingDrop[lines[0].length()][lines.length];

            for (byte column = 0; column < drops.length; column++)
                for (byte line = 0; line < drops[column].length; line++)
                    drops[column][line] = new FallingDrop(column, line);
        }
        Minecraft.getInstance().getWindow().getGuiScale();
        PoseStack item = new PoseStack();
        Matrix4fStack matrix4fstack = RenderSystem.getModelViewStack();
        float vx = matrix4fstack.m32();
        // Pushed here and popped at the end so the shared model-view stack is left as it was
        // found.
        matrix4fstack.pushMatrix();
        matrix4fstack.translate(0.4f / -8.0f, 0.84000003f, -1.0f * vx - 10.0f);
        matrix4fstack.scale(1.4f, 1.4f, 1.4f);
        item.mulPose(matrix4fstack);
        for (byte pass = 0; pass < 3; pass++)
        {
            item.pushPose();
            // Only pass 0 gets this extra offset and the slight x squeeze.
            if (pass == 0)
            {
                RenderStateUtil.translate2(item, 0.0f, -0.4f, 0.0f);
                RenderStateUtil.scale2(item, 0.98f, 1.0f, 1.0f);
            }
            RenderStateUtil.scale2(item, 1.0f, -1.0f, 1.0f);
            RenderStateUtil.rotateAxes(item, 15.0f, 1.0f, 0.0f, 0.0f);
            RenderStateUtil.scale2(item, 0.89f, 1.0f, 0.4f);
            // Shifting by half the grid size centres the characters on the origin.
            RenderStateUtil.translate2(item, -lines[0].length() * 0.5f, -lines.length * 0.5f, 0.0f);
            for (byte line = 0; line < lines.length; line++)
                for (byte column = 0; column < lines[line].length(); column++)
                {
                    if (lines[line].charAt(column) == ' ')
                        continue;
                    RenderStateUtil.pushPose(item);
                    FallingDrop drop = drops[column][line];
                    // Interpolates between ticks: prev 8.26, current 7.0 and partialTick 0.5 give
                    // 7.63.
                    float y = (float) (drop.prevPosition + (drop.position - drop.prevPosition) * partialTick);

                    float scale = 1.0f;
                    // Pass 0 turns height into size instead of offset: y 7.63 gives scale 1.305
                    // and the character stays at depth 0.
                    if (pass == 0)
                    {
                        scale = y * 0.04f + 1.0f;
                        float mult = 1.0f / scale;
                        y = 0.0f;
                    }

                    RenderStateUtil.translate2(item, column, line, y);
                    RenderStateUtil.scale2(item, scale, scale, scale);
                    RenderStateUtil.rotateAxes(item, 0.0f, 0f, 1.0f, 0.0f);
                    RenderStateUtil.popPose(item);
                }
            RenderStateUtil.popPose(item);
        }
        item.setIdentity();
        matrix4fstack.popMatrix();
    }

    // decodes one entry of the string table
    private static String decodeString(char[] encoded, long key, int seed) {
        // Each char is XORed with the running state, the key and ~i, after which the state is
        // rotated and mixed with i and the key changes, so output depends on key, seed and
        // position. The passed array is changed in place.
        int state = seed;
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] ^= (char) (state ^ (int) key ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(encoded);
    }

    private static void fillStringTable()
    {
        // Each key is given as the XOR of two long constants and is combined once, while the class
        // initialises.
        stringTable[0] = decodeString("".toCharArray(), 0x82718e11c3aa3fcdL ^ 0xc5fdd07f8dc0faa3L, -96414223);
        stringTable[1] = decodeString("".toCharArray(), 0x4a74557323c13e1fL ^ 0x808b52ac49c5df77L, 736420347);
        stringTable[2] = decodeString("".toCharArray(), 0xf91ab92605d6cceL ^ 0x37ea2bf0fb67718aL, 490677671);
        stringTable[3] = decodeString("".toCharArray(), 0x99a99f5f6c0c7dabL ^ 0xff1b798efa9a6facL, -2045044471);
        stringTable[4] = decodeString("".toCharArray(), 0x37db5b7b6c3ef96dL ^ 0xc95c9bc254b2a2bdL, 1504420978);
        stringTable[5] = decodeString("".toCharArray(), 0x54f27d01da125cf2L ^ 0x68022bf8dd4a2f83L, 410803784);
        stringTable[6] = decodeString("".toCharArray(), 0xb3852f73ad9bcbe2L ^ 0x716d941df08201a3L, -1185285512);
        stringTable[7] = decodeString("".toCharArray(), 0x22849c3833fe23ceL ^ 0x24f4caf9be35138L, -131404864);
        stringTable[8] = decodeString("".toCharArray(), 0xf86b2b0772b8112bL ^ 0xee34f15e8380c2afL, -113669855);
        stringTable[9] = decodeString("".toCharArray(), 0xa02d1cf575d9a560L ^ 0x346c8ba527822a3fL, -662438861);
        stringTable[10] = decodeString("".toCharArray(), 0x68a6378a703a027dL ^ 0x2d6c83c08fe0dcf3L, -1495347433);
        stringTable[11] = decodeString("".toCharArray(), 0xbe9363a58ea14640L ^ 0x93e5444c7a4a6b27L, -1893011711);
        stringTable[12] = decodeString("".toCharArray(), 0x3ec122966c462dfeL ^ 0x619898e6f28dd407L, 111230643);
        stringTable[13] = decodeString("".toCharArray(), 0x7e334f8f27496e9eL ^ 0x4c5a71dd9d1ed1f4L, -743579756);
        stringTable[14] = decodeString("".toCharArray(), 0xa11ef550ecd07475L ^ 0xbfa722aca9d958a7L, 208978459);
        stringTable[15] = decodeString("".toCharArray(), 0xd84a9557d9409aaeL ^ 0x9b8e22b0e9afaef2L, 1165873233);
        stringTable[16] = decodeString("".toCharArray(), 0xebdddeb425c05df1L ^ 0x519836b6db2add41L, -1461338020);
    }

    private static void initStringTable()
    {
        // Seventeen slots match the indices 0 to 16 that fillStringTable writes.
        stringTable = new String[17];
        fillStringTable();
    }

    static final class FallingDrop
    {
        public double position;
        public double prevPosition;
        public double velocity;

        public FallingDrop(int column, int line)
        {
            this.position = this.prevPosition = line + 10 + RANDOM.nextDouble() * 32.0 + column;
        }
    }
}
