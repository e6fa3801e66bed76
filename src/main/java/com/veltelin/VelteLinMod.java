/*
 * Client entry point that loads and validates the config, then builds one NotificationHandler and
 * one EffectTracker and registers the tracker's tick.
 */
package com.veltelin;

import net.fabricmc.api.ClientModInitializer;

public final class VelteLinMod implements ClientModInitializer {

    private static VelteLinMod instance;

    private ModConfig config;
    private NotificationHandler notificationHandler;

    @Override
    public void onInitializeClient() {

        instance = this;

        config = ConfigManager.load();
        config.validate();

        notificationHandler = new NotificationHandler(this);

        EffectTracker tracker = new EffectTracker(this, notificationHandler);
        tracker.register();
    }

    public static VelteLinMod getInstance() {
        return instance;
    }

    public ModConfig getConfig() {
        return config;
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    /**
     * Replaces the shared reference, so the tracker and handler, which call getConfig() on every
     * use, see the new object from their next call. The new config is validated before it is
     * passed to ConfigManager.save.
     */
    public void saveConfig(ModConfig config) {
        this.config = config;
        this.config.validate();
        ConfigManager.save(this.config);
    }
}
