/*
 * Lays out a two-column grid of labelled on/off buttons and keeps them in step with external
 * boolean state. A Builder collects one SwitchBuilder per switch; build then places a spacer row,
 * asks each SwitchBuilder to add its label and button (and, if requested, a wrapped info row) at
 * the next grid rows, arranges the grid and hands it to the caller. The resulting panel keeps each
 * button with its state supplier and optional active condition, so refreshAll can later re-read
 * them. Builder and SwitchBuilder share the builder's rowIndex, which each placement advances
 * before adding children.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class SwitchPanel {
    /**
     * The button column width; the same 44 is written directly in addSwitch and build, so those
     * values must stay equal.
     */
    private static final int DEFAULT_SPACING = 44;
    private final List<LabeledSwitch> switches;

    /**
     * Keeps a built button together with the supplier it mirrors and the optional condition for
     * enabling it.
     */
    record LabeledSwitch(CycleButton<Boolean> button, BooleanSupplier stateSupplier, @Nullable BooleanSupplier isActiveCondition) {
        public @Nullable BooleanSupplier getActiveCondition() {
            return this.isActiveCondition;
        }

        public void refresh() {
            this.button.setValue(this.stateSupplier.getAsBoolean());
            // With no condition, the button's active flag is left as it was.
            if (this.isActiveCondition != null) {
                this.button.active = this.isActiveCondition.getAsBoolean();
            }
        }

        public BooleanSupplier getStateSupplier() {
            return this.stateSupplier;
        }

        public CycleButton<Boolean> getButton() {
            return this.button;
        }
    }

    /**
     * Reads every supplier again, so call this after the underlying values change outside the
     * panel.
     */
    public void refreshAll() {
        this.switches.forEach(LabeledSwitch::refresh);
    }

    SwitchPanel(final List<LabeledSwitch> switches) {
        this.switches = switches;
    }

    public static SwitchPanel.Builder builder(final int width) {
        return new SwitchPanel.Builder(width);
    }

    public static class Builder {
        final int width;
        private final List<SwitchPanel.SwitchBuilder> switchBuilders = new ArrayList<>();
        int leftPadding;
        int rowSpacing = 4;
        /**
         * The last grid row filled; row 0 is the spacer row, and advanceRow runs before each
         * placement, so the first switch goes into row 1.
         */
        int rowIndex;
        Optional<SwitchPanel.InfoUnderneathSettings> infoSettings = Optional.empty();

        public Builder(final int width) {
            this.width = width;
        }

        /**
         * Only records the switch; the button is created at build time, so tooltip or condition
         * settings added to the returned builder before build still take effect.
         */
        public SwitchPanel.SwitchBuilder addSwitch(Component label, BooleanSupplier stateSupplier, Consumer<Boolean> onChange) {
            SwitchPanel.SwitchBuilder switchBuilder = new SwitchPanel.SwitchBuilder(label, stateSupplier, onChange, 44);
            this.switchBuilders.add(switchBuilder);
            return switchBuilder;
        }

        public SwitchPanel.Builder withLeftPadding(final int leftPadding) {
            this.leftPadding = leftPadding;
            return this;
        }

        public SwitchPanel.Builder withRowSpacing(final int rowSpacing) {
            this.rowSpacing = rowSpacing;
            return this;
        }

        /**
         * Makes tooltips appear as wrapped grey text rows under each switch instead of on hover,
         * with at most maxInfoRows lines.
         */
        public SwitchPanel.Builder withInfoUnderneath(final int maxInfoRows, final boolean alwaysMaxHeight) {
            this.infoSettings = Optional.of(new SwitchPanel.InfoUnderneathSettings(maxInfoRows, alwaysMaxHeight));
            return this;
        }

        public SwitchPanel build(Consumer<LayoutElement> layoutConsumer) {
            // Row 0 holds two spacers that set the column widths: for a width of 200, the label
            // column gets 156 and the button column 44.
            GridLayout gridlayout = new GridLayout().rowSpacing(this.rowSpacing);
            gridlayout.addChild(SpacerElement.width(this.width - 44), 0, 0);
            gridlayout.addChild(SpacerElement.width(44), 0, 1);
            List<LabeledSwitch> list = new ArrayList<>();
            // Reset so the row count starts again at the spacer row each time build is called.
            this.rowIndex = 0;

            for (SwitchPanel.SwitchBuilder switchBuilder : this.switchBuilders) {
                list.add(switchBuilder.addTo(this, gridlayout, 0));
            }

            // Positions must be computed before the layout is handed to the consumer.
            gridlayout.arrangeElements();
            layoutConsumer.accept(gridlayout);
            SwitchPanel switchpanel = new SwitchPanel(list);
            // Syncs each button's value and active flag with the current suppliers before the
            // panel is returned.
            switchpanel.refreshAll();
            return switchpanel;
        }

        void advanceRow() {
            this.rowIndex += 1;
        }
    }

    public static class SwitchBuilder {
        private final Component label;
        private final BooleanSupplier stateSupplier;
        private final Consumer<Boolean> onChange;
        private final int width;
        private @Nullable Component tooltip;
        private @Nullable BooleanSupplier activeCondition;

        SwitchBuilder(Component label, BooleanSupplier stateSupplier, Consumer<Boolean> onChange, int width) {
            this.label = label;
            this.stateSupplier = stateSupplier;
            this.onChange = onChange;
            this.width = width;
        }

        public SwitchPanel.SwitchBuilder withTooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public SwitchPanel.SwitchBuilder withActiveCondition(BooleanSupplier activeCondition) {
            this.activeCondition = activeCondition;
            return this;
        }

        /**
         * Uses one row for the label and button and, for a tooltip shown underneath, a second row;
         * returns the pairing that refresh relies on.
         */
        LabeledSwitch addTo(SwitchPanel.Builder panelBuilder, GridLayout gridLayout, int column) {
            panelBuilder.advanceRow();
            Minecraft minecraft = Minecraft.getInstance();
            LabelWidget labelwidget = new LabelWidget(this.label, minecraft.font, false);
            gridLayout.addChild(labelwidget,
                    panelBuilder.rowIndex,
                    column,
                    gridLayout.newCellSettings().align(0.0F, 0.5F).paddingLeft(panelBuilder.leftPadding)
            );
            Optional<SwitchPanel.InfoUnderneathSettings> optional = panelBuilder.infoSettings;
            CycleButton.Builder<Boolean> builder = CycleButton.onOffBuilder(this.stateSupplier.getAsBoolean()).displayOnlyValue();
            // A hover tooltip is used only when there is a tooltip and no info settings; in the
            // other tooltip case the text goes into the narration and an info row instead.
            boolean flag = this.tooltip != null && !optional.isPresent();
            if (flag) {
                Tooltip tooltip = Tooltip.create(this.tooltip);
                builder.withTooltip(value -> tooltip);
            }

            if (this.tooltip != null && !flag) {
                builder.withCustomNarration(
                        button -> CommonComponents.joinForNarration(
                                new Component[]{this.label, button.createDefaultNarrationMessage(), this.tooltip}
                        )
                );
            } else {
                builder.withCustomNarration(
                        button -> CommonComponents.joinForNarration(
                                new Component[]{this.label, button.createDefaultNarrationMessage()}
                        )
                );
            }

            // Made 20 high with an empty caption, since displayOnlyValue shows just on or off; a
            // click passes the new value to onChange.
            CycleButton<Boolean> cyclebutton = builder.create(
                    0, 0, this.width, 20, Component.empty(), (button, value) -> this.onChange.accept(value)
            );
            if (this.activeCondition != null) {
                cyclebutton.active = this.activeCondition.getAsBoolean();
            }

            gridLayout.addChild(
                    cyclebutton,
                    panelBuilder.rowIndex,
                    column + 1,
                    gridLayout.newCellSettings().alignHorizontallyRight()
            );
            // The info text is limited to the space left of the button: with width 200, left
            // padding 10 and button width 44, that gives 146.
            if (this.tooltip != null) {
                optional.ifPresent(
                        settings -> {
                            Component component = this.tooltip.copy().withStyle(ChatFormatting.GRAY);
                            Font font = Minecraft.getInstance().font;
                            WrappedTextWidget wrappedtextwidget = new WrappedTextWidget(component, font);
                            wrappedtextwidget.setCentered(false);
                            wrappedtextwidget.setMaxWidth(panelBuilder.width - panelBuilder.leftPadding - this.width);
                            wrappedtextwidget.setMaxRows(settings.getMaxInfoRows());
                            panelBuilder.advanceRow();
                            // When every info block should reserve full height, the bottom padding
                            // fills the unused lines: a limit of 3 rows at 9 each with text 9 high
                            // gives 27 - 9 = 18; otherwise no padding.
                            int i = settings.isAlwaysMaxHeight()
                                    ? 9
                                    * settings.getMaxInfoRows()
                                    - wrappedtextwidget.getHeight()
                                    : (int)(0x93463C65^0x93463C65);
                            // The top padding equals minus rowSpacing (4 gives -4), which cancels
                            // the grid gap so the text sits right under its switch.
                            gridLayout.addChild(
                                    wrappedtextwidget,
                                    panelBuilder.rowIndex,
                                    column,
                                    gridLayout.newCellSettings().paddingTop(~(panelBuilder.rowSpacing - (0x37ACDA98^0x37ACDA99))).paddingBottom(i)
                            );
                        }
                );
            }

            return new LabeledSwitch(cyclebutton, this.stateSupplier, this.activeCondition);
        }
    }

    /**
     * Settings for info rows: the row limit and whether each block always takes the full height.
     */
    record InfoUnderneathSettings(int maxInfoRows, boolean alwaysMaxHeight) {
        public int getMaxInfoRows() {
            return this.maxInfoRows;
        }

        public boolean isAlwaysMaxHeight() {
            return this.alwaysMaxHeight;
        }
    }
}
