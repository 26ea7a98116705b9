// Stands in for Minecraft's player.
package net.minecraft.client.player;

import net.minecraft.network.syncher.SynchedEntityData;

public class LocalPlayer {
    private final SynchedEntityData entityData = new SynchedEntityData();

    public int getId() {
        // Always 1 here, unlike Minecraft's per-entity ids.
        return 1;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public Object getPose() {
        return entityData.get(6);
    }
}
