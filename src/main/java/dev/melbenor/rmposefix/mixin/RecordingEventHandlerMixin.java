/*
 * Hooks the recorder's per-tick handler to snapshot the local player's synced entity data and
 * write it into the recording as one packet. The snapshot is read through the accessor interface.
 * State kept on the handler instance across ticks (the last written list, the last pose and a
 * one-time log flag) suppresses identical writes and picks the log level.
 */
package dev.melbenor.rmposefix.mixin;

import com.replaymod.recording.handler.RecordingEventHandler;
import com.replaymod.recording.packet.PacketListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.syncher.SynchedEntityData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Записывает метаданные ЛОКАЛЬНОГО игрока в реплей: в конце каждого
 * {@code onPlayerTick} собирает все текущие значения его metadata и, если они
 * изменились с прошлой записи, сохраняет их одним
 * {@code ClientboundSetEntityDataPacket}.
 *
 * Так покрываются все метаданные игрока, в том числе поза.
 */
@Mixin(value = RecordingEventHandler.class, remap = false)
public abstract class RecordingEventHandlerMixin {
    @Unique private static final Logger RMPOSEFIX_LOG = LoggerFactory.getLogger("replaymod-pose-fix");

    /**
     * Shadowed from the recording handler; while it is null the hook returns before doing
     * anything.
     */
    @Shadow private PacketListener packetListener;

    /**
     * Value list from the last save; it is null until the first save, so the first tick with a
     * player and listener always writes.
     */
    @Unique private List<SynchedEntityData.DataValue<?>> rmposefix$lastSent = null;
    @Unique private boolean rmposefix$announced = false;
    /**
     * Pose at the last save; it is null before the first save, so the first write logs a change
     * from null.
     */
    @Unique private Object rmposefix$lastPose = null;

    @Inject(method = "onPlayerTick", at = @At("TAIL"))
    private void rmposefix$recordOwnMetadata(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Until both exist nothing is written, and the announcement flag stays false.
        if (player == null || packetListener == null) return;

        if (!rmposefix$announced) {
            rmposefix$announced = true;
            RMPOSEFIX_LOG.info("[v1.4] onPlayerTick hook активен, начинаю следить за метаданными игрока (поза {}).", player.getPose());
        }

        // Reads the internal id-indexed array through the accessor, so every tracked value is
        // taken, not only changed ones.
        SynchedEntityData.DataItem<?>[] items =
                ((SynchedEntityDataAccessor) player.getEntityData()).rmposefix$itemsById();

        // Полный ClientboundSetEntityDataPacket со всеми значениями, дедуплицируем по списку.
        List<SynchedEntityData.DataValue<?>> current = new ArrayList<>(items.length);
        for (SynchedEntityData.DataItem<?> item : items) {
            // Slots for unused ids are null and skipped, so the list holds values in id order.
            if (item != null) current.add(item.value());
        }
        // List equality compares elements with DataValue equality; an unchanged snapshot writes
        // and logs nothing.
        if (current.equals(rmposefix$lastSent)) return;
        rmposefix$lastSent = current;

        // The packet is tagged with the player's own entity id.
        packetListener.save(new ClientboundSetEntityDataPacket(player.getId(), current));

        Object pose = player.getPose();
        // A pose change logs at info level; any other metadata change logs at debug level with the
        // value count.
        if (!pose.equals(rmposefix$lastPose)) {
            RMPOSEFIX_LOG.info("Записана смена позы: {} -> {}", rmposefix$lastPose, pose);
            rmposefix$lastPose = pose;
        } else {
            RMPOSEFIX_LOG.debug("Записана смена метаданных игрока: поза={}, значений={}", pose, current.size());
        }
    }
}
