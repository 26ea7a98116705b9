// Stands in for Minecraft's entity data.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    private DataItem<?>[] itemsById = new DataItem<?>[7];

    public Object get(int id) {
        return itemsById[id].value().value();
    }

    public <T> void set(int id, T value) {
        // Takes a raw id; Minecraft takes a registered accessor.
        itemsById[id] = new DataItem<>(new DataValue<>(id, value));
    }

    public record DataItem<T>(DataValue<T> value) {}

    public record DataValue<T>(int id, T value) {}
}
