// Stands in for Replay Mod's packet listener: prints each packet.
package com.replaymod.recording.packet;

public class PacketListener {
    /**
     * Replay Mod's listener writes the packet into the replay file instead.
     */
    public void save(Object packet) {
        System.out.println(packet);
    }
}
