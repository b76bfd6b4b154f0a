/*
 * A world-creation tab with a name field, a game-mode selector, a difficulty selector and a
 * hardcore toggle. Each control writes user changes into the shared WorldCreationUiState. The
 * widgets are built once in the constructor, one per layout row; initTab does nothing. A listener
 * on the state pushes changes back into the widgets. It refreshes the name tooltip with the target
 * folder and disables or resets the selectors while hardcore or debug applies.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;

public class WorldSettingsTab extends BaseTab {
    private static String[] strings;
    static {
        strings=new String[7];
        fillStrings();
    }

    private static void fillStrings(){
        strings[0]=decodeString("", 0x00446C41117F218FL ^ 0x98ABF09014AB3E07L, -997612574);
        strings[1]=decodeString("", 0xA6FE7538EEADDB1DL ^ 0x2E576BCBC28680E8L, -1046943226);
        strings[2]=decodeString("", 0x68ED175D4BC15C1AL ^ 0x1ADCD65514D586AEL, 1551206940);
        strings[3]=decodeString("", 0x8C75F445432AEBE3L ^ 0x3C5444FB3C31D1B4L, 1974846695);
        strings[4]=decodeString("", 0xF382E3FC9651B1C8L ^ 0x7D4890191DFBD41EL, -147763267);
        strings[5]=decodeString("", 0x4BA4BB08A8CEBA4FL ^ 0x0FD9D6CF92D09418L, -1906399263);
        strings[6]=decodeString("", 0x8583C24D9E4A6459L ^ 0x7309E7B1C6269F2BL, 929730841);
    }

    // XORs each char with a key derived from both seeds and its index
    private static String decodeString(String string, long seed, int secondSeed){
        char[] array=string.toCharArray();
        int currentSeed=secondSeed;
        for(int i=0;i<array.length;i++){
            array[i]^=(currentSeed ^ (int)seed)^~i;
            currentSeed=Integer.rotateLeft(currentSeed,3)^(i*1850440538);
            seed^=i;
        }
        return new String(array);
    }

    /**
     * These constants read strings, which the static block above has already filled.
     */
    private static final Component title=Component.translatable(strings[5]);
    static final Component generalLabel=Component.translatable(strings[0]);
    static final Component gameModeLabel=Component.translatable(strings[6]);

    private final Minecraft minecraft;
    private final CreateWorldScreen parentScreen;
    private final WorldCreationUiState uiState;

    private ExotelLabeledTextField nameField;

    public WorldSettingsTab(Minecraft minecraft, CreateWorldScreen parentScreen, WorldCreationUiState uiState) {
        this.minecraft=minecraft;
        this.parentScreen=parentScreen;
        this.uiState=uiState;
        buildWidgets();
    }

    @Override
    public void initTab() {

    }

    private void buildWidgets() {
        // Typed text goes straight to uiState.setName. The next line copies the current name into
        // the field.
        nameField=new ExotelLabeledTextField(0,generalLabel,null, Component.translatable(strings[0]).getString(),
            1, 32,uiState::setName);
        nameField.setValue(uiState.getName());
        layout.addRow().addWidget(nameField,12.0f,12.0f);

        List<SegmentedControl.Option> g=new ArrayList<>();
        // HARDCORE is left out of the choices. Each option carries the mode's ordinal from the
        // full enum, so the callback can index values() with it directly.
        for(WorldCreationUiState.SelectedGameMode mode:WorldCreationUiState.SelectedGameMode.values())
            if(mode!= WorldCreationUiState.SelectedGameMode.HARDCORE)
                g.add(new SegmentedControl.Option(mode.displayName,mode.ordinal(),null,mode.getInfo()));
        SegmentedControl gameModeControl=new SegmentedControl(0,gameModeLabel,null, g,
            uiState.getGameMode().ordinal(),(integer)->{
                // Selections are ignored while hardcore is set, so the selector cannot override
                // the toggle.
                if(uiState.getGameMode()!= WorldCreationUiState.SelectedGameMode.HARDCORE)uiState.setGameMode(WorldCreationUiState.SelectedGameMode.values()[integer]);
        });
        layout.addRow().addWidget(gameModeControl,12.0f,12.0f);

        List<SegmentedControl.Option> d=new ArrayList<>();
        // Difficulty options carry the difficulty id, which the callback turns back with
        // Difficulty.byId.
        for(Difficulty d1:Difficulty.values())
            d.add(new SegmentedControl.Option(d1.getDisplayName(),d1.getId(),null,d1.getInfo()));
        SegmentedControl difficultyControl=new SegmentedControl(0,Component.translatable(strings[1])
            ,null,d, uiState.getDifficulty().getId(),(integer -> uiState.setDifficulty(Difficulty.byId(integer))));
        layout.addRow().addWidget(difficultyControl,12.0f,12.0f);

        LabeledToggleWidget hardcoreToggle=new LabeledToggleWidget(0, Component.translatable(strings[2]),
            Component.translatable(strings[3]),
            uiState.isHardcore(),(bool)->{
                // Turning hardcore on sets the HARDCORE mode and locks the selector on the option
                // with value 0. Turning it off restores SURVIVAL, unlocks the selector and resets
                // difficulty to NORMAL.
                if(bool){
                    uiState.setGameMode(WorldCreationUiState.SelectedGameMode.HARDCORE);
                    gameModeControl.setSelectedValue(0);
                    gameModeControl.active=0!=0;
                }else{
                    uiState.setGameMode(WorldCreationUiState.SelectedGameMode.SURVIVAL);
                    gameModeControl.setSelectedValue(0);
                    gameModeControl.active=1!=0;
                    uiState.setDifficulty(Difficulty.NORMAL);
                }
        });
        layout.addRow().addWidget(hardcoreToggle,12.0f,12.0f);

        uiState.addListener((state)->{
            nameField.setTooltip(Tooltip.create(Component.translatable(strings[4],Component.literal(state.getTargetFolder()).withStyle(ChatFormatting.ITALIC))));
            // The selector stays disabled in debug or hardcore worlds.
            gameModeControl.active=!state.isDebug() && !state.isHardcore();
            // HARDCORE has no option of its own, so value 0 is shown while it is active.
            if(!state.isHardcore())
                gameModeControl.setSelectedValue(state.getGameMode().ordinal());
            else
                gameModeControl.setSelectedValue(0);
            // In hardcore the difficulty stays visible but cannot be changed.
            difficultyControl.active=!state.isHardcore();
            difficultyControl.setSelectedValue(state.getDifficulty().getId());
        });
    }

    @Override
    public Component getTitle() {
        return title;
    }

}
