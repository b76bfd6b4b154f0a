/*
 * A horizontal slider widget that turns a pointer position, the scroll wheel or the arrow keys
 * into a value between a minimum and a maximum, snapped to a step size. The snapped value is kept
 * in value and is passed to the change listener only when it actually changes. A separate
 * unsnapped displayValue follows the pointer while pressed and otherwise eases toward value each
 * frame. Rendering draws a track, a fill up to displayValue, optional tick marks and a 14-pixel
 * handle, picking sprites by the active, hovered and pressed state. The sprite identifiers come
 * from a static string table that is filled once when the class initializes.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class ValueSlider extends AbstractActionWidget
{
    /**
     * These instance initializers read the static table, which the static initializer has already
     * filled before any constructor runs. They are public and non-final, so each instance's
     * sprites can be replaced after construction.
     */
    public Identifier activeTrackSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[1]);
    public Identifier inactiveTrackSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[2]);
    public Identifier activeFillSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[3]);
    public Identifier inactiveFillSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[4]);
    public Identifier handleSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[5]);
    public Identifier handleHoveredSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[6]);
    public Identifier handleDisabledSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[7]);
    public Identifier activeTickEmptySprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[8]);
    public Identifier inactiveTickEmptySprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[9]);
    public Identifier activeTickFilledSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[10]);
    public Identifier inactiveTickFilledSprite = Identifier.fromNamespaceAndPath(ValueSlider.strings[0], ValueSlider.strings[11]);

    /**
     * Subtracting this width from the widget width gives the handle's travel length, with a
     * 7-pixel margin on each side.
     */
    private static final int HANDLE_WIDTH = 14;
    private static final int HANDLE_HEIGHT = 5;

    private final double minValue;
    private final double maxValue;
    private final double stepSize;

    /**
     * value is always clamped to the range and, once changed by input, snapped to the step;
     * displayValue is only where the handle and fill are drawn.
     */
    private double value;
    private double displayValue;
    private final boolean drawTicks;
    private final Consumer<Double> valueChangeListener;
    private static String[] strings;

    static
    {
        loadStrings();
    }

    public ValueSlider(int x, int y, int width, double min, double max, double stepSize, double initialValue, boolean drawTicks, Consumer<Double> onChange)
    {
        // The height is fixed at 14 to match the handle, whatever the caller wants.
        super(x, y, width, 14, Component.empty());
        this.minValue = min;
        this.maxValue = max;
        // A non-positive step becomes 1.0, so the rounding divisions never divide by zero and
        // scroll and key steps always move the value.
        this.stepSize = stepSize <= 0.0 ? 1.0 : stepSize;
        this.drawTicks = drawTicks;
        this.valueChangeListener = onChange;
        // The initial value is clamped but not snapped. Since displayValue starts equal to it, no
        // easing animation plays on the first frame.
        this.value = Mth.clamp(initialValue, min, max);
        this.displayValue = this.value;
    }
    /**
     * Lets a caller drive hover and pressed directly; these decide the handle sprite, whether
     * displayValue eases, and whether the focus outline is drawn.
     */
    public void setHoverState(boolean isHovered, boolean pressed)
    {
        this.isHovered = isHovered;
        super.pressed = pressed;
    }
    public boolean isHandleHovered(int mouseX, int mouseY)
    {
        // This uses the same geometry as renderContents, so the hit box matches the drawn handle.
        // Example: width 114, range 0 to 10, displayValue 5 gives an offset of 50 and a box from
        // x+50 to x+63.
        int sliderWidth = this.getWidth() - 14;
        int handleX = (int) ((this.displayValue - this.minValue) / (this.maxValue - this.minValue) * sliderWidth);
        int handlePos = this.getX() + handleX;
        return mouseX >= handlePos && mouseX < handlePos + HANDLE_WIDTH &&
                mouseY >= this.getY() && mouseY < this.getY() + 14;
    }
    private void setValueFromX(double mouseX)
    {
        // The pointer is measured from the track start at x+7 over the travel width. Example: x 0,
        // width 114, mouseX 60 gives 53/100 = 0.53, so raw is 5.3 for a range of 0 to 10.
        double percentage = (mouseX - (this.getX() + 7.0)) / (this.getWidth() - 14);
        percentage = Mth.clamp(percentage, 0.0, 1.0);

        double raw = this.minValue + percentage * (this.maxValue - this.minValue);

        // The value is rounded to the nearest multiple of the step and then clamped again, because
        // rounding can overshoot. For example, a max of 9.5 with step 1 rounds 9.6 to 10, which is
        // then clamped back to 9.5.
        double stepScaled = Math.round(raw / this.stepSize) * this.stepSize;
        stepScaled = Mth.clamp(stepScaled, this.minValue, this.maxValue);

        // While pressed, the handle tracks the unsnapped raw position, so dragging looks smooth.
        if (this.pressed)
            this.displayValue = raw;
        // Dragging within one step fires no callback; the listener only hears real changes.
        if (this.value != stepScaled)
        {
            this.value = stepScaled;
            if (this.valueChangeListener != null)
                this.valueChangeListener.accept(this.value);
        }
    }
    @Override
    public void onClick(@NotNull MouseButtonEvent event, boolean doubleClick)
    {
        super.onClick(event, doubleClick);
        if (this.active)
        {
            // pressed is set before the position update, so displayValue jumps straight to the
            // click point.
            super.pressed = true;
            this.setValueFromX(event.x());
        }
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dx, double dy)
    {
        // Drags only act after a click on an active slider has set pressed.
        if (this.active && super.pressed)
            this.setValueFromX(event.x());
    }

    @Override
    public void onRelease(@NotNull MouseButtonEvent event)
    {
        super.onRelease(event);
        // Clearing pressed lets renderContents ease displayValue back onto the snapped value.
        super.pressed = false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalScroll, double verticalScroll)
    {
        if (!this.active)
            return super.mouseScrolled(mouseX, mouseY, horizontalScroll, verticalScroll);
        // Any positive vertical delta raises the value by one step, and anything else lowers it.
        // Returning true consumes the event.
        double change = verticalScroll > 0.0 ? stepSize : -stepSize;
        setValue(this.value + change);
        return true;
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event)
    {
        if (this.active && this.isFocused())
        {
            // left arrow
            if (event.shortcutKey() == 0x40000050)
            {
                setValue(this.value - stepSize);
                return true;
            }
            // right arrow
            if (event.key() == 0x4000004F)
            {
                setValue(this.value + stepSize);
                return true;
            }
        }
        // Other keys, or any key while inactive or unfocused, go to the parent handler.
        return super.keyPressed(event);
    }

    /**
     * This is the path for scroll, keys and callers, and it leaves displayValue for the renderer
     * to ease. Example: 7.3 with step 0.5 gives 14.6, which rounds to 15 and becomes 7.5.
     */
    public void setValue(double newValue)
    {
        double clamped = Math.round(newValue / stepSize) * stepSize;
        clamped = Mth.clamp(clamped, minValue, maxValue);
        if (this.value != clamped)
        {
            this.value = clamped;
            if (valueChangeListener != null) valueChangeListener.accept(value);
        }
    }
    public double getValue() { return this.value; }
    @Override
    public void onActivate(InputWithModifiers event) { }

    private Identifier getHandleSprite()
    {
        // The disabled sprite takes priority; otherwise hover alone decides, whether pressed or
        // not.
        if (!this.active)
            return handleDisabledSprite;
        if (super.pressed)
            return isHovered ? handleHoveredSprite : handleSprite;
        return isHovered ? handleHoveredSprite : handleSprite;
    }

    @Override
    public void renderContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        if (!super.pressed)
        {
            // Each frame closes 40% of the remaining gap, and the value snaps once the gap falls
            // below 0.5% of the range. Example: easing from 0 toward 10 gives 4, 6.4, 7.84, and so
            // on, until it is within 0.05 of 10.
            this.displayValue = Mth.lerp(0.4F, this.displayValue, this.value);
            if (Math.abs(this.value - this.displayValue) < (this.maxValue - this.minValue) * 0.005)
                this.displayValue = this.value;
        }
        int left = this.getX() + 7;
        int top = this.getY() + (this.getHeight() - 5) / 2;
        int sliderWidth = this.getWidth() - 14;
        int sliderHeight = 5;

        Identifier trackSprite = this.active ? activeTrackSprite : inactiveTrackSprite;
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, trackSprite, left, top, sliderWidth, sliderHeight);

        // The fill width also serves as the handle offset further down.
        int progressWidth = (int) ((this.displayValue - this.minValue) / (this.maxValue - this.minValue) * sliderWidth);
        // At the minimum the width is 0, so no fill sprite is drawn.
        if (progressWidth > 0)
        {
            Identifier fillSprite = this.active ? activeFillSprite : inactiveFillSprite;
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, fillSprite, left, top, progressWidth, sliderHeight);
        }

        if (drawTicks && stepSize > 0 && maxValue > minValue)
        {
            // Example: range 0 to 10 with step 2 gives tickCount 5, and i from 1 to 4 places ticks
            // at 2, 4, 6 and 8. The endpoints get no tick.
            int tickCount = (int) Math.floor((maxValue - minValue) / stepSize);
            for (int i = 1; i < tickCount; i++)
            {
                double tickValue = minValue + i * stepSize;
                // Comparing against displayValue lights each tick as the moving handle passes it,
                // not when the snapped value does.
                boolean filled = tickValue <= this.displayValue;
                Identifier tickSprite;
                if (active)
                    tickSprite = filled ? activeTickFilledSprite : activeTickEmptySprite;
                else
                    tickSprite = filled ? inactiveTickFilledSprite : inactiveTickEmptySprite;
                int tickX = left + (int) ((tickValue - minValue) / (maxValue - minValue) * sliderWidth);
                int tickY = this.getY() + (this.getHeight() - 4) / 2;
                guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, tickSprite, tickX, tickY, 1, 3);
            }
        }
        // The handle's left edge sits at x+progressWidth. Since the fill starts at x+7, the
        // 14-pixel handle is centred on the fill's end.
        int handleX = this.getX() + progressWidth;
        int handleY = this.getY();
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, getHandleSprite(), handleX, handleY, HANDLE_WIDTH, 14);

        // The focus outline is hidden while dragging.
        if (!super.pressed)
            this.renderFocusOutline(guiGraphics, handleX, handleY, 14, 14);
    }

    // Decodes an obfuscated entry of the string table
    private static String decodeString(char[] chars, long key, int seed)
    {
        // Each char is XORed with the running mix, the low 32 bits of key and the complement of
        // its index. Then mix is rotated and mixed with the index, and key absorbs the index, so
        // every position gets a different mask. The array is changed in place before the String is
        // built.
        int mix = seed;
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] ^= mix ^ (int) key ^ ~i;
            mix = Integer.rotateLeft(mix, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings()
    {
        // Each entry's key is the XOR of two long literals, passed with its own seed. The indexes
        // line up with the sprite fields above.
        strings[0] = decodeString("".toCharArray(),
                0x4b0a86b2ad3a2774L ^ 0x7e210a3f00bf3392L, -202226339);
        strings[1] = decodeString(""
                .toCharArray(), 0xb7ad1e39b8932df6L ^ 0xa8ff36db1cdc465bL, -1413035385);
        strings[2] = decodeString(""
                .toCharArray(), 0x6495bcad0a290825L ^ 0xe7781beade16f5dcL, -1749758838);
        strings[3] = decodeString(""
                .toCharArray(), 0xbbfdbf9eebd26e6dL ^ 0xfeffdc414ebd7b3bL, -2016493297);
        strings[4] = decodeString(""
                .toCharArray(), 0xd03f68f2bb7c763L ^ 0xb707007aed08d53dL, -119817523);
        strings[5] = decodeString(""
                .toCharArray(), 0x6f4dec6e032bd772L ^ 0x520c55206bc865b4L, 1628042054);
        strings[6] = decodeString(""
                .toCharArray(), 0xe5fe6751efd28b7cL ^ 0x60c74828c4f41398L, -2043153172);
        strings[7] = decodeString(""
                .toCharArray(), 0xdceb2be10835848L ^ 0x871b8c3790bab2afL, 1758565706);
        strings[8] = decodeString(""
                .toCharArray(), 0x9b66486f57866e72L ^ 0x9ca15e895219d330L, 1844605180);
        strings[9] = decodeString(""
                .toCharArray(), 0x88b197a8ac32c050L ^ 0xa7a5e1a0e8dbfb7dL, -675021325);
        strings[10] = decodeString(""
                .toCharArray(), 0x62d37e950dfe1ba7L ^ 0xaf0630f31c40ea83L, 1560670868);
        strings[11] = decodeString(""
                .toCharArray(), 0x4ac715d057011b95L ^ 0xc6ef890ead9d8b53L, 529358222);
    }

    private static void loadStrings()
    {
        // Twelve slots are allocated first, because fillStrings writes by index into this array.
        strings = new String[12];
        fillStrings();
    }
}
