// Stands in for Replay Mod's recording handler.
package com.replaymod.recording.handler;

import com.replaymod.recording.packet.PacketListener;

public class RecordingEventHandler {
    private PacketListener packetListener = new PacketListener();

    /**
     * Empty in this stub; Replay Mod's handler records the player's changes on each tick.
     */
    public void onPlayerTick() {}
}
