/*
 * Declares the mod's common config: two integer tick cooldowns under a "deepremove" section, each
 * limited to 1–1200 with default 10. The hurt-procedure mixins read these values, and the fireball
 * command writes one of them at runtime.
 */
package org.calnono.deepremove;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // COMMON must define its values on this builder before build() is called, or they would be
        // missing from COMMON_SPEC.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static class Common {
        public final ForgeConfigSpec.IntValue lightningCooldownTicks;
        public final ForgeConfigSpec.IntValue fireballsCooldownTicks;

        public Common(ForgeConfigSpec.Builder builder) {
            builder.push("deepremove");
            // Saved under the key "cooldownTicks", not under the field's name, so config files use
            // that key.
            lightningCooldownTicks = builder
                    .comment("贾巴沃克龙受击闪电间隔TICK. Default: 10")
                    .defineInRange("cooldownTicks", 10, 1, 1200);

            fireballsCooldownTicks = builder
                    .comment("贾巴沃克龙发射火球间隔TICK. Default: 10")
                    .defineInRange("fireballsCooldownTicks", 10, 1, 1200);
            builder.pop();
        }
    }
}
