package dev.melbenor.rmposefix;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replay Mod Pose Fix.
 *
 * Точка входа клиента: только сообщает в лог, что мод загружен. Запись позы
 * локального игрока делает миксин {@code RecordingEventHandlerMixin}.
 */
public class RmPoseFix implements ClientModInitializer {
    /**
     * Same logger name as the mixin uses, so both write under one category.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("replaymod-pose-fix");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Replay Mod Pose Fix активирован — поза локального игрока теперь пишется в реплей.");
    }
}
