// Stands in for a Minecraft packet.
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.syncher.SynchedEntityData.DataValue;

/**
 * This stub only holds data; Minecraft's packet is also serialized and handled.
 */
public record ClientboundSetEntityDataPacket(int id, List<DataValue<?>> packedItems) {}
