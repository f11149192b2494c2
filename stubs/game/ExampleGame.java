// Plays the game's part, which cannot run here: loads the mod as Fabric Loader does, sets up a
// client and world from the arguments, runs one client tick and draws one HUD frame into hud.png.
// Arguments: YAW PITCH [MOB ...] [hud-hidden], each MOB x,y,z (feet) with an optional ,invisible or ,dead.
package game;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1041;
import net.minecraft.class_1588;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class ExampleGame {

    // Creates the client entrypoint named in fabric.mod.json and calls it, as the loader does.
    public static void loadMod() throws Exception {
        String json;
        try (InputStream in = ExampleGame.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[?\\s*\"([^\"]+)\"").matcher(json);
        if (!client.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        Class<? extends ClientModInitializer> type = Class.forName(client.group(1)).asSubclass(ClientModInitializer.class);
        type.getDeclaredConstructor().newInstance().onInitializeClient();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: YAW PITCH [x,y,z[,invisible|,dead] ...] [hud-hidden]");
            System.exit(2);
        }
        loadMod();
        class_310 client = client(args);
        client.tick();
        File out = new File("hud.png").getAbsoluteFile();
        ImageIO.write(client.drawHud(), "png", out);
        System.out.println(out);
    }

    // The client with its 427 x 240 window, player at (0, 0, 0) and world, set up from the arguments.
    public static class_310 client(String... args) {
        class_310 client = new class_310(new class_1041(427, 240));
        client.field_1724 = new class_746(0, 0, 0);
        client.field_1724.yaw = Float.parseFloat(args[0]);
        client.field_1724.pitch = Float.parseFloat(args[1]);
        client.field_1687 = new class_638();
        for (int i = 2; i < args.length; i++) {
            if (args[i].equals("hud-hidden")) {
                client.field_1690.field_1842 = true;
                continue;
            }
            String[] part = args[i].split(",");
            class_1588 mob = new class_1588(Double.parseDouble(part[0]), Double.parseDouble(part[1]), Double.parseDouble(part[2]));
            mob.invisible = part.length > 3 && part[3].equals("invisible");
            mob.alive = !(part.length > 3 && part[3].equals("dead"));
            client.field_1687.entities.add(mob);
        }
        return client;
    }
}
