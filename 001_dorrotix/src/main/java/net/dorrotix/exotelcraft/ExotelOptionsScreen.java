/*
 * Builds a demonstration options screen that stacks a long scrolling column of sample widgets:
 * navigation buttons, text fields with and without validation, info text, checkboxes and toggles,
 * segmented controls, flow-laid button groups, sliders, detailed buttons, dropdowns, choice
 * pickers and icon buttons. All display text comes from a static string table that the static
 * initializer fills once through decrypt, before any constructor can read it. Each call to init
 * creates a fresh StackedLayout, wraps it in a ScrollableLayoutWidget placed below a 40-pixel
 * title band, appends rows through the layout and the private add helpers, and then runs
 * updateLayout. Only the scrollable wrapper is registered with the screen, so every inner widget
 * is drawn and receives input through it. Closing the screen, including through the Done row,
 * reopens the screen passed to the constructor.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ExotelOptionsScreen extends Screen {
    /**
     * Screen that onClose reopens. Child screens opened from here are given this screen instead,
     * not this parent.
     */
    private final Screen parentScreen;
    /**
     * Replaced on every init call. The add helpers append rows to whatever this field holds, so
     * they work only after init has assigned it.
     */
    private StackedLayout layout;
    /**
     * Shared by all instances and sized and filled once per class load. The constructor already
     * reads entry 0, which is why it is filled in a static block instead of in init.
     */
    private static String[] strings;

    static {
        // Runs when the class is initialized, so the table is ready before super(...) in the
        // constructor looks up the title key.
        initStrings();
    }

    public ExotelOptionsScreen(Screen parentScreen) {
        // The title is the only text in the constructor and is a translatable key, so it goes
        // through the game's language lookup. Most widget texts below are wrapped as literal text
        // instead.
        super(Component.translatable(strings[0]));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        // A new layout on each init keeps rows added by an earlier init call out of the new one.
        // Otherwise a resize would duplicate every row.
        this.layout = new StackedLayout(0, 0);

        this.layout.setPadding(10);
        this.layout.setSpacing(4);

        // The viewport starts at y = 40 and is height - 40 tall, so it ends at the bottom edge. On
        // a 480-pixel-high screen it spans y 40 to 480, leaving the top band for the title drawn
        // at y = 15. It holds the layout before any rows exist, so rows added below take effect
        // only after updateLayout.
        ScrollableLayoutWidget scrollable = new ScrollableLayoutWidget(0, 40, this.width, this.height - 40, layout);

        // Each navigation button builds its target screen when clicked, not when init runs, and
        // hands it this screen. addButton wraps the label as literal text with the second icon
        // identifier.
        this.addButton(strings[1], () -> Minecraft.getInstance().gui.setScreen(new ParentReturnScreen(this)));
        this.addButton(strings[2], () -> Minecraft.getInstance().gui.setScreen(new ExotelScreen(this)));
        this.addButton(strings[3], () -> Minecraft.getInstance().gui.setScreen(new ParentedScreen2(this)));

        // Unlike the three screens above, this one also takes a literal title, read from the last
        // table entry.
        this.addButton(strings[4], () -> Minecraft.getInstance().gui.setScreen(new LegacyToolbarScreen(Component.literal(strings[110]), this)));

        layout.addSpacer(8);

        // Each row is filled through addWidget with two float weights. Where two widgets share a
        // row here, their first weights add to 12 (8 + 4, 2 + 10) and so do their second weights,
        // while lone widgets mostly use 12 and 12.
        StackedLayout.RowLayout row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[5])), 12f, 12f);
        row = layout.addRow();
        // The change callback is empty, so whatever is typed is held only by the widget itself and
        // is never read back by this screen.
        row.addWidget(new ExotelLabeledTextField(0, Component.literal(strings[6]), Component.literal(strings[7]), strings[8], 1, 32, text -> {
        }), 12f, 12f);

        row = layout.addRow();
        // Same field settings as the row above plus an attached button with its own label and
        // icon. Clicking the button only prints a table entry to standard output.
        row.addWidget(new ExotelLabeledTextField.ExotelLabeledTextFieldWithButton(0, Component.literal(strings[6]), Component.literal(strings[7]), strings[8], 32, text -> {
        }, Component.literal(strings[9]), ModIdentifiers2.identifier2, button -> System.out.println(strings[109])), 12f, 12f);

        row = layout.addRow();
        // Differs from the previous row only in the icon identifier and in the printed entry.
        row.addWidget(new ExotelLabeledTextField.ExotelLabeledTextFieldWithButton(0, Component.literal(strings[6]), Component.literal(strings[7]), strings[8], 32, text -> {
        }, Component.literal(strings[9]), ModIdentifiers2.identifier1, button -> System.out.println(strings[108])), 12f, 12f);

        row = layout.addRow();
        // The field starts with entry 11, which the validator below also uses as its fallback
        // value.
        ExotelLabeledTextField textField = new ExotelLabeledTextField(0, Component.literal(strings[6]), Component.literal(strings[10]), strings[11], 1, 32, (text) -> {
        });
        // A second name for the same object. The lambda below captures textField, which is allowed
        // because that local is never reassigned.
        ExotelLabeledTextField finalTextField = textField;
        // On each check the text is matched in full against the pattern in entry 107 with
        // String.matches. A mismatch first resets the field to its starting value and then reports
        // REJECT, so a failed edit leaves the default text in place rather than the last accepted
        // text.
        textField.setValidator((text) -> {
            if (text.matches(strings[107])) {
                return EventResult.ACCEPT;
            } else {
                textField.setValue(strings[11]);
                return EventResult.REJECT;
            }
        });
        // finalTextField and textField are the same object, so the validator set above applies to
        // the widget added here.
        row.addWidget(finalTextField, 12f, 12f);
        row = layout.addRow();
        row.addWidget(new ExotelLabeledTextField(0, Component.literal(strings[6]), Component.literal(strings[12]), strings[8], 1, 32, text -> {
        }), 12f, 12f);

        row = layout.addRow();
        // This field and the next two start empty and share the limit 100. They differ only in
        // their label and in the integer before 100 (2, 4 and 8).
        row.addWidget(new ExotelLabeledTextField(0, Component.literal(strings[6]), Component.literal(strings[13]), "", 2, 100, text -> {
        }), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new ExotelLabeledTextField(0, Component.literal(strings[6]), Component.literal(strings[14]), "", 4, 100, text -> {
        }), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new ExotelLabeledTextField(0, Component.literal(strings[6]), Component.literal(strings[15]), "", 8, 100, text -> {
        }), 12f, 12f);

        row = layout.addRow();
        // Assigning inside the parentheses lets setDisabled be called on the new object without
        // relying on what setDisabled returns. The field has an empty secondary label.
        ExotelLabeledTextField textField2;
        (textField2 = new ExotelLabeledTextField(0, Component.literal(strings[16]), Component.literal(""), strings[17],
                1, 32, text -> {
        })).setDisabled(true);
        row.addWidget(textField2, 12f, 12f);

        row = layout.addRow();
        // Same shape as the disabled field above but left enabled, and with 4 where the other
        // single-line fields pass 32.
        row.addWidget(new ExotelLabeledTextField(0, Component.literal(strings[18]), Component.literal(""), strings[19], 1, 4, text -> {
        }), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[20])), 12f, 12f);

        row = layout.addRow();
        // A null callback here, against a printing callback in the next info row, lets the two
        // variants sit side by side. addText and addSpacer return the widget, which is what allows
        // the chained calls.
        InfoTextWidget infoTextWidget = new InfoTextWidget(0, 30,
                null);

        infoTextWidget.addText(strings[21]).addSpacer(0).addCaption(strings[22]);
        // The info text takes weight 8 and the plain label beside it takes 4, splitting the row as
        // 8 + 4 = 12.
        row.addWidget(infoTextWidget, 8f, 12f);

        // StringWidget is the vanilla text widget. Its 100 by 30 size matches the 30 passed to the
        // info widget beside it.
        row.addWidget(new StringWidget(0, 0, 100, 30, Component.literal(strings[23]), font), 4f, 12f);

        row = layout.addRow();
        InfoTextWidget infoTextWidget2 = new InfoTextWidget(0, 30,
                (button) -> {
                    System.out.println(strings[106]);
                });

        // Uses spacer 2 where the first info row used 0, so the two rows can be compared directly.
        infoTextWidget2.addText(strings[24]).addSpacer(2).addCaption(strings[22]);
        row.addWidget(infoTextWidget2, 8f, 12f);

        row.addWidget(new StringWidget(0, 0, 100, 30, Component.literal(strings[25]), font), 4f, 12f);

        row = layout.addRow();
        InfoTextWidget infoTextWidget3;
        (infoTextWidget3 = new InfoTextWidget(0, 30,
                null)).addText(strings[21], true)
                .addSpacer(2).addCaption(strings[22]);
        row.addWidget(infoTextWidget3, 8f, 12f);

        row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[26])), 12f, 12f);
        row = layout.addRow();
        // The checkbox starts unchecked, and its callback prints the new state. The two floats (2,
        // 4) and the label's (10, 8) each add to 12.
        row.addWidget(new CheckboxWidget(0, 0, false, (checked) -> {
            System.out.println("" + checked);
        }), 2f, 4f);

        row.addWidget(new StringWidget(0, 0, 100, 22, Component.literal(strings[27]), font), 10f, 8f);

        row = layout.addRow();
        row.addWidget(new LabeledToggleWidget(0, Component.literal(strings[28]), false, (checked) -> System.out.println("" + checked)), 12f, 12f);

        row = layout.addRow();
        // This toggle has a second text line and starts switched on, while the previous one starts
        // off.
        row.addWidget(new LabeledToggleWidget(0, Component.literal(strings[29]), Component.literal(strings[30]), true, (checked) -> System.out.println("" + checked)), 12f, 12f);

        row = layout.addRow();
        LabeledToggleWidget toggle = new LabeledToggleWidget(0, Component.literal(strings[31]), Component.literal(strings[32]), false, (checked) -> {
        });
        // Clearing the vanilla active flag makes the widget ignore clicks and draw in its inactive
        // style, so this toggle only shows the disabled look.
        toggle.active = false;
        row.addWidget(toggle, 12f, 12f);

        row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[33])), 12f, 12f);

        row = layout.addRow();

        // Option values 0 and 1 match their list positions. These options have no icon (null) but
        // carry a second text, while the next control uses icons and no second text.
        List<SegmentedControl.Option> options = List.of(
                new SegmentedControl.Option(Component.literal(strings[34]), 0, null, Component.literal(strings[35])),
                new SegmentedControl.Option(Component.literal(strings[36]), 1, null, Component.literal(strings[37]))
        );

        // Starts with 0 selected, and the callback prints each newly selected integer.
        row.addWidget(new SegmentedControl(0, Component.literal(strings[38]), Component.literal(strings[39]), options, 0, (integer) -> {
            System.out.println("" + integer);
        }), 12f, 12f);

        row = layout.addRow();

        // Reuses the options variable with three entries that all show the same icon. Because each
        // value equals its position (0, 1, 2), the 2 passed below picks the last option whether it
        // is read as an index or as a value.
        options = List.of(
                new SegmentedControl.Option(Component.literal(strings[40]), 0, Identifier.withDefaultNamespace(strings[41]), null),
                new SegmentedControl.Option(Component.literal(strings[36]), 1, Identifier.withDefaultNamespace(strings[41]), null),
                new SegmentedControl.Option(Component.literal(strings[42]), 2, Identifier.withDefaultNamespace(strings[41]), null)
        );

        row.addWidget(new SegmentedControl(0, Component.literal(strings[38]), Component.literal(strings[39]), options, 2, integer -> {
        }), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[43])), 12f, 12f);

        row = layout.addRow();
        // A raw List built with List.of, which gives an unmodifiable list. Each entry is a
        // finished button from ButtonBuilder.create(...).build(), and its callback only prints.
        List buttons = List.of(
                ButtonBuilder.create(ModIdentifiers2.identifier1, Component.literal(strings[44]),
                        (button) -> {
                            System.out.println(strings[105]);
                        }).build()
        );

        // A horizontal flow holding a single button, for comparison with the two-button groups
        // below.
        row.addWidget(new FlowLayoutWidget(0, Component.literal(strings[45]), Component.literal(strings[46]), FlowLayoutWidget.FlowMode.HORIZONTAL, buttons), 12f, 12f);

        row = layout.addRow();
        List buttons2 = List.of(
                ButtonBuilder.create(ModIdentifiers2.identifier2, Component.literal(strings[44]),
                        (button) -> {
                            System.out.println(strings[104]);
                        }).build(),

                ButtonBuilder.create(ModIdentifiers2.identifier2, Component.literal(strings[47]),
                        (button) -> {
                            System.out.println(strings[103]);
                        }).build()
        );

        row.addWidget(new FlowLayoutWidget(0, Component.literal(strings[45]), Component.literal(strings[46]), FlowLayoutWidget.FlowMode.HORIZONTAL, buttons2), 12f, 12f);

        row = layout.addRow();
        List buttons3 = List.of(
                ButtonBuilder.create(ModIdentifiers2.identifier4, Component.literal(strings[44]),
                        (button) -> {
                            System.out.println(strings[102]);
                        }).build(),

                ButtonBuilder.create(ModIdentifiers2.identifier4, Component.literal(strings[47]),
                        (button) -> {
                            System.out.println(strings[101]);
                        }).build()
        );

        // The same two-button arrangement as above but with the VERTICAL mode and a different icon
        // identifier.
        row.addWidget(new FlowLayoutWidget(0, Component.literal(strings[45]), Component.literal(strings[46]), FlowLayoutWidget.FlowMode.VERTICAL, buttons3), 12f, 12f);

        row = layout.addRow();

        List buttons4 = List.of(ButtonBuilder.create(ModIdentifiers2.identifier5, Component.literal(strings[44]),
                        (button) -> {
                            System.out.println(strings[100]);
                        }).build(),
                ButtonBuilder.create(ModIdentifiers2.identifier5,
                        Component.literal(strings[47]), (button) -> {
                            System.out.println(strings[99]);
                        }).build()
        );

        // Passes null for the second text, which no other flow group here does.
        row.addWidget(new FlowLayoutWidget(0, Component.literal(strings[45]), null, FlowLayoutWidget.FlowMode.HORIZONTAL, buttons4), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[48])), 12f, 12f);

        row = layout.addRow();
        // In every slider here the fourth double lies between the first two, and the third is 1.0
        // (here -50 to 50 around 0; later 20 in 0..100, 60 in 0..120 and 3 in 0..10). The boolean
        // and the trailing table string vary between rows. The callback prints each reported
        // value.
        row.addWidget(new SliderWidget2(0, Component.literal(strings[49]), null, -50.0, 50.0, 1.0, 0.0, false, strings[50], value -> System.out.println("" + value)), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new SliderWidget2(0, Component.literal(strings[51]), null, 0.0, 5.0, 1.0, 0.0, true, strings[52], value -> System.out.println("" + value)), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new SliderWidget2(0, Component.literal(strings[53]), Component.literal(strings[54]), 0.0, 100.0, 1.0, 20.0, false, strings[50], value -> System.out.println("" + value)), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new SliderWidget2(0, Component.literal(strings[55]), Component.literal(strings[56]), 0.0, 120.0, 1.0, 60.0, false, strings[57], value -> {
        }), 12f, 12f);

        row = layout.addRow();
        SliderWidget2 slider;
        (slider = new SliderWidget2(0, Component.literal(strings[58]), Component.literal(strings[59]), 0.0, 10.0, 1.0, 3.0, true, "", value -> {
        })).active = false;
        row.addWidget(slider, 12f, 12f);

        layout.addSpacer(8);

        row = layout.addRow();
        row.addWidget(new StringWidget(0, 0, 200, 10, Component.literal(strings[60]), font), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new StringWidget(0, 0, 200, 10, Component.literal(strings[61]), font), 12f, 12f);

        row = layout.addRow();
        // Placeholder rows with arguments 1 and 2 surround a filler row with argument 0, all
        // between two plain text rows.
        row.addWidget(new PlaceholderWidget(1), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new FillerWidget(0), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new PlaceholderWidget(2), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new StringWidget(0, 0, 200, 10, Component.literal(strings[62]), font), 12f, 12f);

        layout.addSpacer(8);
        row = layout.addRow();

        row.addWidget(new StringWidget(0, 0, 200, 10, Component.literal(strings[63]), font), 12f, 12f);

        row = layout.addRow();
        // DetailedButton setters return the button, so the chain's result is the widget being
        // added. This row and the next differ only in the detail text and the clickable flag.
        row.addWidget(new DetailedButton(0, Component.literal(strings[6])).setDetail(Component.literal(strings[64])).setClickable(false), 12f, 12f);

        row = layout.addRow();
        row.addWidget(new DetailedButton(0, Component.literal(strings[6])).setDetail(Component.literal(strings[65])).setClickable(true), 12f, 12f);

        row = layout.addRow();
        // The only compact detailed button. It has an icon and an action that prints a table
        // entry.
        row.addWidget(new DetailedButton(0, Component.literal(strings[6])).setDetail(Component.literal(strings[66])).setIcon(Identifier.withDefaultNamespace(strings[67])).setCompact(true)
                .setAction(() -> {
                    System.out.println(strings[98]);
                }), 12f, 12f);

        row = layout.addRow();
        DetailedButton disabledButton;
        (disabledButton = new DetailedButton(0, Component.literal(strings[6])).setDetail(Component.literal(strings[68])).setClickable(true)
                .setAction(() -> {
                })).active = false;
        row.addWidget(disabledButton, 12f, 12f);

        row = layout.addRow();
        // The shortcut text reuses the label text from entry 69.
        row.addWidget(new DetailedButton(0, Component.literal(strings[69])).setDetail(Component.literal(strings[70])).setShortcut(Component.literal(strings[69]))
                .setIcon(Identifier.withDefaultNamespace(strings[71]))
                .setAction(() -> {
                    System.out.println(strings[97]);
                }), 12f, 12f);

        layout.addSpacer(8);

        row = layout.addRow();
        row.addWidget(new StringWidget(0, 0, 200, 10, Component.literal(strings[72]), font), 12f, 12f);

        row = layout.addRow();
        // The fourth constructor argument is 120 here but 40 for the two smaller dropdowns below.
        // The toggle button is not clickable itself.
        ButtonDropdown dropdown;
        (dropdown = new ButtonDropdown(0, 0, 0, 120))
                .setToggleButton(new DetailedButton(0, Component.literal(strings[73])).setClickable(false));
        for (int i = 0; i < 10; i++) {
            // A fresh effectively final copy per pass is needed because the lambda cannot capture
            // the changing loop variable. Each entry then prints its own number, 0 through 9.
            int index = i;
            dropdown.addEntry(new DetailedButton(0, Component.literal("" + index))
                    .setAction(() -> System.out.println("" + index)));
        }
        dropdown.setFooterButton(new DetailedButton(0, Component.literal(strings[74])).setClickable(false));
        // Ten entries with four visible, so the list has more entries than it shows at once. The
        // footer button, like the toggle, is not clickable.
        dropdown.setVisibleEntries(4);
        row.addWidget(dropdown, 12f, 12f);

        layout.addSpacer(4);

        row = layout.addRow();
        ButtonDropdown dropdown2;
        (dropdown2 = new ButtonDropdown(0, 0, 0, 40))
                .setHeaderButton(new DetailedButton(0, Component.literal(strings[75])).setClickable(false));
        row.addWidget(dropdown2, 12f, 12f);

        layout.addSpacer(4);

        row = layout.addRow();
        ButtonDropdown dropdown3;
        (dropdown3 = new ButtonDropdown(0, 0, 0, 40).setExpanded(true).setVisibleEntries(4))
                .setToggleButton(new DetailedButton(100, Component.literal(strings[76])).setClickable(false));
        dropdown3.addEntry(new DetailedButton(100, Component.literal(strings[77]))
                .setAction(() -> System.out.println(strings[96])));
        dropdown3.addEntry(new DetailedButton(100, Component.literal(strings[78]))
                .setAction(() -> System.out.println(strings[95])));
        dropdown3.addEntry(new DetailedButton(100, Component.literal(strings[79]))
                .setAction(() -> System.out.println(strings[94])));
        row.addWidget(dropdown3, 12f, 12f);

        layout.addSpacer(8);

        row = layout.addRow();
        row.addWidget(new TitleBannerWidget(0, Component.literal(strings[80])), 12f, 12f);

        row = layout.addRow();
        // The values 0 to 4 match the list positions, and the same list is reused by the disabled
        // picker at the end of this section.
        List<MessageData> choices = List.of(
                new MessageData(Component.literal(strings[34]), 0),
                new MessageData(Component.literal(strings[36]), 1),
                new MessageData(Component.literal(strings[81]), 2),
                new MessageData(Component.literal(strings[82]), 3),
                new MessageData(Component.literal(strings[83]), 4)
        );
        // Starts at 0, and the callback prints whatever the widget reports on change.
        row.addWidget(new ChoiceWidget(0,
                Component.literal(strings[6]),
                Component.literal(strings[84]),
                Component.literal(strings[85]),
                choices,
                0,
                (p) -> {
                    System.out.println("" + p);
                }), 12f, 12f);

        row = layout.addRow();
        List<MessageData> data = new ArrayList<>();
        // Each value equals its label number, 1 to 20, so position and value differ by one. The 1
        // passed below therefore picks the label "1" if it is read as a value but "2" if it is
        // read as an index, which matters when changing it.
        for (int i = 1; i <= 20; i++) {
            data.add(new MessageData(Component.literal("" + i), i));
        }
        // Passes null for the second text, unlike the other two pickers.
        row.addWidget(new ChoiceWidget(0,
                Component.literal(strings[86]),
                null,
                Component.literal(strings[87]),
                data,
                1,
                (p) -> {}), 12f, 12f);

        row = layout.addRow();
        ChoiceWidget choiceWidget;
        (choiceWidget = new ChoiceWidget(0,
                Component.literal(strings[88]),
                Component.literal(strings[89]),
                Component.literal(strings[81]),
                choices,
                2,
                (p) -> {})).active = false;
        row.addWidget(choiceWidget, 12f, 12f);

        // Unlike addButton, addIconButton treats its string as a translation key, so these three
        // labels go through the language lookup.
        addIconButton(ModIdentifiers2.identifier2,
                strings[90],
                button -> {
                }
        );
        addIconButton(ModIdentifiers2.identifier1,
                strings[91],
                button -> {
                }
        );
        // Opens a yes/no dialog with this screen as its parent. Only confirming reopens this
        // screen from here; the cancel callback is empty.
        addIconButton(ModIdentifiers2.identifier2,
                strings[92],
                button -> Minecraft.getInstance().gui.setScreen(ConfirmDialogs.createYesNo(
                        this,
                        Component.literal(strings[38]), Component.literal(strings[93]), cancel -> {
                        }, confirm -> Minecraft.getInstance().gui.setScreen(this))
                )
        );

        layout.addSpacer(12);

        row = layout.addRow();

        // The Done button goes through onClose, so it returns to the parent exactly as closing the
        // screen any other way does.
        row.addWidget(Button.builder(CommonComponents.GUI_DONE, (button) -> this.onClose()).build(), 4f, 8f);

        // Runs after the last row so that the scroll extent is computed from the full content.
        // Rows added after this call would not be counted until the next layout update.
        scrollable.updateLayout();

        // The only widget registered with the screen, so input and drawing reach every row through
        // the scrollable wrapper.
        this.addRenderableWidget(scrollable);
    }

    /**
     * Adds one row holding an icon button whose label is looked up as a translation key, with
     * weights 4 and 8.
     */
    private void addIconButton(Identifier identifier, String string, ButtonBuilder.ExotelIconButtonStyle action) {
        StackedLayout.RowLayout row = layout.addRow();
        row.addWidget(ButtonBuilder.create(identifier, Component.translatable(string), action).build(), 4f, 8f);
    }

    private void addButton(String string, Runnable action) {
        // The expression 1 != 0 is true, and addIconLabelButton treats true as "wrap as literal
        // text". Every navigation button therefore shows its string verbatim, with the second icon
        // identifier.
        addIconLabelButton(ModIdentifiers2.identifier2, string, button -> action.run(), 1 != 0);
    }

    /**
     * Chooses literal text when the flag is true and a translation key when it is false, then adds
     * the button as its own row with weights 4 and 8.
     */
    private void addIconLabelButton(Identifier identifier, String string, ButtonBuilder.ExotelIconButtonStyle action, boolean exoTranslatable) {
        StackedLayout.RowLayout row = layout.addRow();
        row.addWidget(ButtonBuilder.create(identifier, exoTranslatable ? Component.literal(string) : Component.translatable(string), action).build(), 4f, 8f);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Drawn after the superclass pass so the title sits over what that pass draws. It is
        // centered horizontally at y = 15 inside the 40-pixel band above the scroll area, and
        // 0xFFFFFFFF is opaque white in ARGB.
        graphics.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Restores the screen given to the constructor, not whichever screen was showing before.
        Minecraft.getInstance().gui.setScreen(this.parentScreen);
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] chars, long key, int keyByte) {
        // keyInt and key both change on each pass, so the mask for a position depends on all
        // earlier positions and the characters cannot be processed independently or out of order.
        int keyInt = keyByte;
        for (int i = 0; i < chars.length; i++) {
            // (int) key keeps only the low 32 bits, and the char cast keeps only the low 16 bits
            // of the mask. At i = 0, ~i is -1, so the first mask is the complement of keyInt ^
            // (int) key. XOR is its own inverse, so applying the same mask sequence twice restores
            // the input.
            chars[i] ^= (char) (keyInt ^ (int) key ^ (~i));
            // The multiplication wraps on int overflow and is zero at i = 0, so the first update
            // is a plain 3-bit left rotation of keyInt.
            keyInt = Integer.rotateLeft(keyInt, 3) ^ i * 1850440538;
            key = key ^ i;
        }
        // The passed array is modified in place and then copied into a new String, so it is not
        // used again after this call.
        return new String(chars);
    }

    /**
     * Fills indices 0 to 110 with one decrypt call each, each with its own key pair. It relies on
     * initStrings having allocated the array first.
     */
    private static void fillStrings() {
        strings[0] = decrypt("".toCharArray(), 0x4b099211de56f45cL, -1322983797);
        strings[1] = decrypt("".toCharArray(), 0x4fcb1d193148eb5dL, 166024543);
        strings[2] = decrypt("".toCharArray(), 0xe2e774085536502dL, 2008143865);
        strings[3] = decrypt("".toCharArray(), 0x04885bf341036ac2L, 753828388);
        strings[4] = decrypt("".toCharArray(), 0x7ea09b905a1bacafL, 817032740);
        strings[5] = decrypt("".toCharArray(), 0x4ac88ff9c1187073L, 1667970711);
        strings[6] = decrypt("".toCharArray(), 0xb8f2917ba89a2facL, 386229999);
        strings[7] = decrypt("".toCharArray(), 0xe8a48304e1d9ec2aL, 1562962629);
        strings[8] = decrypt("".toCharArray(), 0xad59fdfb4923edfeL, 1968465444);
        strings[9] = decrypt("".toCharArray(), 0xa68a957abab868f9L, 1864323421);
        strings[10] = decrypt("".toCharArray(), 0x5bc7f7508fe22632L, 1782430040);
        strings[11] = decrypt("".toCharArray(), 0x5d2f0e2990bd828eL, 346292959);
        strings[12] = decrypt("".toCharArray(), 0xc2d107c997040167L, -705939432);
        strings[13] = decrypt("".toCharArray(), 0x54911356b9e1eab8L, 937917330);
        strings[14] = decrypt("".toCharArray(), 0x81f21eeababdfe7cL, -1583941205);
        strings[15] = decrypt("".toCharArray(), 0x872da114f07fc329L, 1948313579);
        strings[16] = decrypt("".toCharArray(), 0xd696e1eac4326b6aL, -1307314450);
        strings[17] = decrypt("".toCharArray(), 0x643b10d9d6ea4f7dL, 1927087951);
        strings[18] = decrypt("".toCharArray(), 0x81500f61611d90edL, -1233443299);
        strings[19] = decrypt("".toCharArray(), 0xe65d064e7440437aL, -1091521711);
        strings[20] = decrypt("".toCharArray(), 0xfc5fea3db6a67469L, -1741781118);
        strings[21] = decrypt("".toCharArray(), 0x1ae9d565991e3199L, -1604916765);
        strings[22] = decrypt("".toCharArray(), 0x04addffbe85f540cL, 194135386);
        strings[23] = decrypt("".toCharArray(), 0xb5d7b5b1212addc5L, -1088118005);
        strings[24] = decrypt("".toCharArray(), 0xd991de174f8f412fL, -509819272);
        strings[25] = decrypt("".toCharArray(), 0xc8f956f0b5cf7862L, -1832857828);
        strings[26] = decrypt("".toCharArray(), 0x89fb0abc7c907d01L, -866864527);
        strings[27] = decrypt("".toCharArray(), 0xbf96aaed1b0a0590L, -2080003959);
        strings[28] = decrypt("".toCharArray(), 0xdd7cd4c07aa57b66L, -1472841909);
        strings[29] = decrypt("".toCharArray(), 0x02e7f884b96874b0L, 515480773);
        strings[30] = decrypt("".toCharArray(), 0xd1088ed2d860b01cL, 165786639);
        strings[31] = decrypt("".toCharArray(), 0x25c68c065c1f2c26L, -247758380);
        strings[32] = decrypt("".toCharArray(), 0x98c909f3b9d98a1fL, 1068830886);
        strings[33] = decrypt("".toCharArray(), 0xb74798bf50160d60L, 379071088);
        strings[34] = decrypt("".toCharArray(), 0xb5f8e32768ab414fL, 1884017391);
        strings[35] = decrypt("".toCharArray(), 0x4a2b1fd3d4f33517L, -789987082);
        strings[36] = decrypt("".toCharArray(), 0xf7e3786606605a4fL, -1998177806);
        strings[37] = decrypt("".toCharArray(), 0x5351f05143dafbd5L, -266522251);
        strings[38] = decrypt("".toCharArray(), 0x6dcbb8d3f2b804afL, 1823450000);
        strings[39] = decrypt("".toCharArray(), 0x090b14825510fab6L, -1903467112);
        strings[40] = decrypt("".toCharArray(), 0x137344383e60b74cL, -1469903312);
        strings[41] = decrypt("".toCharArray(), 0xc93a40816e1e1872L, -368723654);
        strings[42] = decrypt("".toCharArray(), 0xbeaf8da7e695aef6L, -2139031767);
        strings[43] = decrypt("".toCharArray(), 0xf25e160f09dbe29aL, -1044648725);
        strings[44] = decrypt("".toCharArray(), 0xe121f5843cc33354L, 547616776);
        strings[45] = decrypt("".toCharArray(), 0xd49651a6cb05b721L, 413238196);
        strings[46] = decrypt("".toCharArray(), 0x99030ea5912fc604L, 1153804250);
        strings[47] = decrypt("".toCharArray(), 0x093734d014f4821dL, -1180238901);
        strings[48] = decrypt("".toCharArray(), 0x4e4082d726e6a006L, -1801962720);
        strings[49] = decrypt("".toCharArray(), 0x4a78c1b2953213cfL, 281361964);
        strings[50] = decrypt("".toCharArray(), 0x69304a8474022159L, -1212910557);
        strings[51] = decrypt("".toCharArray(), 0xd6a59bebb7dd52e0L, 700843810);
        strings[52] = decrypt("".toCharArray(), 0x35132bb0723b16e6L, -1377796431);
        strings[53] = decrypt("".toCharArray(), 0x9c16a2a3d0a8ceedL, -1616348602);
        strings[54] = decrypt("".toCharArray(), 0x95cbb42c228bfa9dL, -73294439);
        strings[55] = decrypt("".toCharArray(), 0x4a8597ded6d17745L, 1898290826);
        strings[56] = decrypt("".toCharArray(), 0x2cce2305a20591ddL, -1114706600);
        strings[57] = decrypt("".toCharArray(), 0xf4126911f40379f1L, 146518846);
        strings[58] = decrypt("".toCharArray(), 0xe0a0f53f27e48e19L, -964018474);
        strings[59] = decrypt("".toCharArray(), 0xf9fbecf820ff8ef4L, 484588854);
        strings[60] = decrypt("".toCharArray(), 0x6b8d09bec3ce13b8L, -1188495831);
        strings[61] = decrypt("".toCharArray(), 0x7fc62aa56f3333d3L, 277013365);
        strings[62] = decrypt("".toCharArray(), 0xcc97908ca1134b3bL, -1322611535);
        strings[63] = decrypt("".toCharArray(), 0xc8957dda009a9b57L, -953760495);
        strings[64] = decrypt("".toCharArray(), 0xd0cf393a3f3a60a4L, -1932248310);
        strings[65] = decrypt("".toCharArray(), 0x87272c9aa76b5590L, -515543508);
        strings[66] = decrypt("".toCharArray(), 0xbd99549e6b0d9516L, 446330542);
        strings[67] = decrypt("".toCharArray(), 0xee4541fe9172f41dL, 1005914151);
        strings[68] = decrypt("".toCharArray(), 0xb642ddc5a45746b8L, 1347983421);
        strings[69] = decrypt("".toCharArray(), 0xef1cc245a0052eabL, -869506674);
        strings[70] = decrypt("".toCharArray(), 0x42e49e2bfd7c12dfL, -449881416);
        strings[71] = decrypt("".toCharArray(), 0x99ba8c3041094bbbL, 1856177220);
        strings[72] = decrypt("".toCharArray(), 0x53e8e127c192766cL, -2076692162);
        strings[73] = decrypt("".toCharArray(), 0xa3647b8bf06ed1a7L, -1955310349);
        strings[74] = decrypt("".toCharArray(), 0xdf746aa74da99071L, 1377353741);
        strings[75] = decrypt("".toCharArray(), 0x23c9a10e674dc3e6L, -1132612390);
        strings[76] = decrypt("".toCharArray(), 0x5bdba51a70e6eb1aL, -272269618);
        strings[77] = decrypt("".toCharArray(), 0x2e5da364d776f08eL, -118986910);
        strings[78] = decrypt("".toCharArray(), 0xaf683ab05f3d6ecaL, 1310281081);
        strings[79] = decrypt("".toCharArray(), 0xe5e09d8d1b7d121aL, -726884569);
        strings[80] = decrypt("".toCharArray(), 0xf1428dc639fde384L, 907958863);
        strings[81] = decrypt("".toCharArray(), 0x76560e613487c96dL, -349167016);
        strings[82] = decrypt("".toCharArray(), 0x7c95c49e7aa3a48cL, -1440977210);
        strings[83] = decrypt("".toCharArray(), 0x4ac2ad72c4cdb416L, 1635744919);
        strings[84] = decrypt("".toCharArray(), 0x453c5c4f1d466a4dL, 2139316818);
        strings[85] = decrypt("".toCharArray(), 0x3132391fefa322d5L, -455981881);
        strings[86] = decrypt("".toCharArray(), 0x2fae76fc5b444e7dL, -1048814222);
        strings[87] = decrypt("".toCharArray(), 0x9e0391de6adf345eL, -570316954);
        strings[88] = decrypt("".toCharArray(), 0xf3ca59479a456e7eL, 1005098094);
        strings[89] = decrypt("".toCharArray(), 0x208ab6d6e131585cL, 2104146529);
        strings[90] = decrypt("".toCharArray(), 0x0ea2cb0809ecd007L, -1395425118);
        strings[91] = decrypt("".toCharArray(), 0x73fd77ba961d7eb8L, 1648700809);
        strings[92] = decrypt("".toCharArray(), 0xb2064f3a49a06c03L, -1273679789);
        strings[93] = decrypt("".toCharArray(), 0x9198efd19af5771aL, -2135801067);
        strings[94] = decrypt("".toCharArray(), 0xe42d6735820c83b9L, 1047484502);
        strings[95] = decrypt("".toCharArray(), 0x413b1e4fa48a44afL, 1267838414);
        strings[96] = decrypt("".toCharArray(), 0xfe2d552331a4a42cL, -713672674);
        strings[97] = decrypt("".toCharArray(), 0xed8d2feb8bb86a2dL, -69562663);
        strings[98] = decrypt("".toCharArray(), 0xffb011abb2a6fbc4L, 69887966);
        strings[99] = decrypt("".toCharArray(), 0xdd904db1d39e7213L, -1983814847);
        strings[100] = decrypt("".toCharArray(), 0x494968f2524ce62dL, -215473683);
        strings[101] = decrypt("".toCharArray(), 0x60280517d77d3735L, 816435626);
        strings[102] = decrypt("".toCharArray(), 0xf7cc72c2e61dd27eL, 2094388109);
        strings[103] = decrypt("".toCharArray(), 0x3c5a9d4fe435b177L, -1160183086);
        strings[104] = decrypt("".toCharArray(), 0x8183da0bc407e79eL, -2114875722);
        strings[105] = decrypt("".toCharArray(), 0xbbb0eddbe6504ad8L, 1122833360);
        strings[106] = decrypt("".toCharArray(), 0x3d62a78c1e340ae3L, -1666013781);
        strings[107] = decrypt("".toCharArray(), 0x98a48a6629b600b2L, -1349693644);
        strings[108] = decrypt("".toCharArray(), 0xfb6a83ca2ac12cfbL, -1775101356);
        strings[109] = decrypt("".toCharArray(), 0xcaa457d11c03d53fL, -1870085530);
        strings[110] = decrypt("".toCharArray(), 0xd7dfa4487bed010fL, -536482129);
    }

    private static void initStrings() {
        // The size 111 is one more than the highest index filled (110). Adding an entry needs both
        // a larger array and another line in fillStrings.
        strings = new String[111];
        fillStrings();
    }
}
