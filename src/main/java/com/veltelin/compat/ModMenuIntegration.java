/*
 * Gives Mod Menu a factory that opens ConfigScreen, passing the current screen in as its parent.
 */
package com.veltelin.compat;

import com.veltelin.screen.ConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_437;

public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<class_437> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
