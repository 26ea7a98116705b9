/*
 * Exposes SynchedEntityData's private id-indexed item array, so the recording hook can read every
 * tracked value.
 */
package dev.melbenor.rmposefix.mixin;

import net.minecraft.network.syncher.SynchedEntityData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SynchedEntityData.class)
public interface SynchedEntityDataAccessor {
    @Accessor("itemsById")
    SynchedEntityData.DataItem<?>[] rmposefix$itemsById();
}
