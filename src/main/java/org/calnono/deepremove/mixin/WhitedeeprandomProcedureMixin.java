/*
 * Cancels the white deep random block-place handler at its head, so its body never runs for any
 * EntityPlaceEvent.
 */
package org.calnono.deepremove.mixin;

import net.mcreator.depthcrawler.procedures.WhitedeeprandomProcedure;
import net.minecraftforge.event.level.BlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WhitedeeprandomProcedure.class)
public class WhitedeeprandomProcedureMixin {
    @Inject(method = "onBlockPlace", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onBlockPlace(BlockEvent.EntityPlaceEvent event, CallbackInfo ci) {
        ci.cancel();
    }
}
