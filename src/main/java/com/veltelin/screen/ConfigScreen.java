/*
 * Main settings screen that edits the mod's live ModConfig object in place. The three toggle
 * buttons flip fields on that shared object, so EffectTracker and NotificationHandler see the
 * change on their next read, while Save & Back calls saveConfig to validate and persist it. Export
 * copies the current object through ConfigIO, unsaved toggles included. Import replaces the active
 * config and reopens this screen on the new one. Manage Potions hands the same object to
 * PotionListScreen.
 */
package com.veltelin.screen;

import com.veltelin.ConfigIO;
import com.veltelin.ModConfig;
import com.veltelin.VelteLinMod;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {

    private final class_437 parent;
    private final ModConfig cfg;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Potion Notifier"));

        this.parent = parent;

        // validate runs here so cfg.effects is non-null before any child screen reads it.
        this.cfg = VelteLinMod.getInstance().getConfig();
        cfg.validate();
    }

    @Override
    protected void method_25426() {

        method_37067();

        int cx = field_22789 / 2;
        // Rows go down from 40 in steps of 25, with a 40 gap before Manage Potions: 40, 65, 90,
        // 130, 155.
        int y = 40;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Mod: " + (cfg.enabled ? "§aON" : "§cOFF")),
                                b -> {
                                    // Only the field and the button label change here;
                                    // ConfigManager.save is reached only through saveConfig on
                                    // Save & Back.
                                    cfg.enabled = !cfg.enabled;
                                    b.method_25355(
                                            class_2561.method_43470("Mod: " + (cfg.enabled ? "§aON" : "§cOFF"))
                                    );
                                })
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 25;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Title: " + (cfg.titleEnabled ? "§aON" : "§cOFF")),
                                b -> {
                                    cfg.titleEnabled = !cfg.titleEnabled;
                                    b.method_25355(
                                            class_2561.method_43470("Title: " + (cfg.titleEnabled ? "§aON" : "§cOFF"))
                                    );
                                })
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 25;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Subtitle: " + (cfg.subtitleEnabled ? "§aON" : "§cOFF")),
                                b -> {
                                    cfg.subtitleEnabled = !cfg.subtitleEnabled;
                                    b.method_25355(
                                            class_2561.method_43470("Subtitle: " + (cfg.subtitleEnabled ? "§aON" : "§cOFF"))
                                    );
                                })
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 40;

        // PotionListScreen gets this screen as its parent and the same cfg object.
        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("§9⚗ §fManage Potions §9⚗"),
                                b -> field_22787.method_1507(new PotionListScreen(this, cfg))
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 25;

        // Laid out like Edit and Remove in the list screen.
        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Export"),
                                b -> ConfigIO.exportConfig(cfg)
                        )
                        .method_46434(cx - 105, y, 100, 20)
                        .method_46431()
        );

        // Export spans cx - 105 to cx - 5 and Import spans cx + 5 to cx + 105, leaving a 10 pixel
        // gap centered on cx.
        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Import"),
                                b -> {
                                    // null means the clipboard held no config, so nothing changes.
                                    // A new screen shows the imported toggles.
                                    ModConfig imported = ConfigIO.importConfig();
                                    if (imported != null) {
                                        VelteLinMod.getInstance().saveConfig(imported);
                                        // A new ConfigScreen is needed because cfg is final and
                                        // still points at the replaced object. The parent is
                                        // passed on so Save & Back still returns there.
                                        field_22787.method_1507(new ConfigScreen(parent));
                                    }
                                })
                        .method_46434(cx + 5, y, 100, 20)
                        .method_46431()
        );

        // Anchored 28 pixels above the bottom edge, whatever the window height.
        int bottomY = field_22790 - 28;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Save & Back"),
                                b -> {
                                    VelteLinMod.getInstance().saveConfig(cfg);
                                    field_22787.method_1507(parent);
                                })
                        .method_46434(cx - 110, bottomY, 220, 20)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float d) {

        // Backdrop first, then the widgets via super, then the centered field_22785 text at y 10
        // on top.
        ctx.method_25294(0, 0, field_22789, field_22790, 0xB0101010);

        super.method_25394(ctx, mx, my, d);

        ctx.method_27534(
                field_22793,
                field_22785,
                field_22789 / 2,
                10,
                0xFFFFFF
        );
    }
}
