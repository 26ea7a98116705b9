// Stands in for Minecraft: one tick per pose.
package net.minecraft.client;

import com.replaymod.recording.handler.RecordingEventHandler;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player = new LocalPlayer();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static void main(String[] poses) {
        RecordingEventHandler handler = new RecordingEventHandler();
        for (String pose : poses) {
            // Minecraft's main runs the game; here each argument is one tick.
            INSTANCE.player.getEntityData().set(6, pose);
            handler.onPlayerTick();
        }
    }
}
