// Stand-in for the game client's start. It does the host's part and no more: loads the mod from
// fabric.mod.json as Fabric Loader does, joins a world, then runs commands from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Drives the client by text commands instead of the game's own loop, so client ticks, effect
 * countdown and END_CLIENT_TICK happen only when a tick command asks for them.
 */
public final class Main {

    private static final String COMMANDS = "commands: effect <id> <seconds> | tick [n] | leave | join | menu"
            + " | click <text> | type <text> | show [x y] | clipboard [text] | quit";

    private static class_310 client;
    private static ModMenuApi modMenu;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Creates the client and the mod's entrypoints, then joins a world with a player with no effects. */
    public static class_310 start() throws Exception {
        client = new class_310();
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a bare class name, while Fabric Loader also accepts object entries
        // naming an adapter, which would fail here.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        // Only the last modmenu entrypoint is kept, and only one fabric.mod.json is read, where
        // Fabric Loader gathers entrypoints from every mod.
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            modMenu = (ModMenuApi) create(name);
        }
        client.field_1724 = new class_746();
        return client;
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command line. */
    public static void run(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (client.field_1755 == null && List.of("click", "type", "show").contains(words[0])) {
            System.out.println("no screen is open");
            return;
        }
        switch (words[0]) {
            case "effect" -> {
                String[] args = rest.trim().split("\\s+");
                class_2960 id = class_2960.method_12829(args[0]);
                class_1291 effect = id == null ? null : class_7923.field_41174.get(id);
                if (effect == null) {
                    System.out.println("unknown effect: " + args[0]);
                    return;
                }
                client.field_1724.addEffect(new class_1293(new class_6880<>(effect), Integer.parseInt(args[1]) * 20));
            }
            case "tick" -> {
                int ticks = rest.isBlank() ? 1 : Integer.parseInt(rest.trim());
                for (int i = 0; i < ticks; i++) {
                    if (client.field_1724 != null) client.field_1724.tickEffects();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "leave" -> client.field_1724 = null;
            case "join" -> client.field_1724 = new class_746();
            case "menu" -> client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
            case "click" -> click(rest.trim());
            case "type" -> {
                for (class_4068 child : client.field_1755.children()) {
                    if (child instanceof class_342 field) {
                        field.method_1852(rest);
                        return;
                    }
                }
                System.out.println("no text field");
            }
            case "show" -> {
                String[] xy = rest.isBlank() ? new String[] {"0", "0"} : rest.trim().split("\\s+");
                client.field_1755.method_25394(new class_332(System.out),
                        Integer.parseInt(xy[0]), Integer.parseInt(xy[1]), 0);
            }
            case "clipboard" -> {
                if (rest.isEmpty()) System.out.println(client.field_1774.method_1460());
                else client.field_1774.method_1455(rest);
            }
            default -> System.out.println(COMMANDS);
        }
    }

    /** Presses the first button whose label equals the text, else the first that contains it. */
    private static void click(String text) {
        class_4185 match = null;
        for (class_4068 child : client.field_1755.children()) {
            if (child instanceof class_4185 button) {
                String label = button.getMessage().getString().replaceAll("§.", "").trim();
                if (label.equals(text)) {
                    button.press();
                    return;
                }
                if (match == null && label.contains(text)) match = button;
            }
        }
        if (match != null) match.press();
        else System.out.println("no button: " + text);
    }
}
