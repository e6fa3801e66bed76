/*
 * Moves a ModConfig to and from text held by the field_1774 object of class_310.method_1551(), as
 * pretty-printed Gson JSON. Export writes the whole object, sends a confirmation text through
 * field_1724.method_7353, and drops any exception. Import parses the text back and returns null on
 * empty text or any failure, leaving validation to the caller.
 */
package com.veltelin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ConfigIO {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void exportConfig(ModConfig cfg) {

        try {

            String json = GSON.toJson(cfg);

            class_310
                    .method_1551()
                    .field_1774
                    .method_1455(json);

            // The confirmation goes through field_1724, so it is skipped when that is null, while
            // the JSON is still written.
            if (class_310.method_1551().field_1724 != null) {

                class_310.method_1551()
                        .field_1724
                        .method_7353(
                                class_2561.method_43470("§aConfig copied to clipboard"),
                                true
                        );
            }

        } catch (Exception ignored) {
        }
    }

    public static ModConfig importConfig() {

        try {

            String json = class_310
                    .method_1551()
                    .field_1774
                    .method_1460();

            if (json == null || json.isEmpty()) return null;

            return GSON.fromJson(
                    json,
                    ModConfig.class
            );

        } catch (Exception e) {
            return null;
        }
    }
}
