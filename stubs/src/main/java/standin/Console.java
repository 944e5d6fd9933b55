// Stand-in server's console: starts the stand-in host with one plug-in jar loaded, then reads
// console lines from standard input until "stop", acting for the server and the players' clients.
package standin;

import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.event.PlayerClassChangeEvent;
import com.sucy.skill.api.skills.Skill;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Locale;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public final class Console {
    /**
     * The channel the plug-in and the client mod talk on.
     */
    private static final String CHANNEL = "skillview:skillview";

    private Console() {
    }

    /**
     * Arguments: the server folder, the plug-in jar.
     */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File(args[0]), out);
        server.loadPlugin(new URLClassLoader(new URL[]{new File(args[1]).toURI().toURL()},
                Console.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                run(server, line.trim().split(" +", 3));
            } catch (RuntimeException ex) {
                out.println("error: " + ex);
            }
        }
        out.println("> stop");
        server.stop();
    }

    private static void run(Server server, String[] words) {
        if (words[0].equals("join")) {
            server.join(words[1]);
            return;
        }
        if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                server.getScheduler().tick();
            }
            return;
        }
        Player player = server.getPlayerExact(words[1]);
        if (player == null) {
            throw new IllegalArgumentException(words[1] + " is not online");
        }
        switch (words[0]) {
            case "quit" -> player.quit();
            case "skill" -> {
                String[] skill = words[2].split(" ");
                SkillAPI.getPlayerData(player).giveSkill(new Skill(skill[0], Integer.parseInt(skill[1])));
            }
            case "class" -> server.getPluginManager().callEvent(new PlayerClassChangeEvent(SkillAPI.getPlayerData(player)));
            case "key" -> player.sendToServer(CHANNEL, frame(ByteBuffer.allocate(12)
                    .putInt(2).putInt(4).putInt(Integer.parseInt(words[2])).array()));
            case "send" -> player.sendToServer(CHANNEL, HexFormat.of().parseHex(words[2]));
            case "cmd" -> server.dispatchCommand(player, words[2].replaceFirst("^/", ""));
            case "click" -> {
                String[] click = words[2].split(" ");
                player.click(Integer.parseInt(click[0]), ClickType.valueOf(click[1].toUpperCase(Locale.ROOT)));
            }
            case "close" -> player.closeInventory();
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    /**
     * A client's frame: one 0 byte, the payload's length, the payload.
     */
    private static byte[] frame(byte[] payload) {
        return ByteBuffer.allocate(5 + payload.length).put((byte) 0).putInt(payload.length).put(payload).array();
    }
}
