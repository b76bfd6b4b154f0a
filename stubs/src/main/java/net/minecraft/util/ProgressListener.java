// Stand-in for Minecraft's ProgressListener: only the members this mod uses.
package net.minecraft.util;

import net.minecraft.network.chat.Component;

public interface ProgressListener {
    void progressStartNoAbort(Component header);

    void progressStart(Component header);

    void progressStage(Component stage);

    void progressStagePercentage(int progress);

    void stop();
}
