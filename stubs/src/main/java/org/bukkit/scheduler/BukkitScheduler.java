// Stand-in for the host server's Bukkit API: runs delayed and repeating tasks as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Server server;
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private static final class Task {
        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    public int runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /**
     * One server tick: runs each task that is due; a task that throws is logged.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextRun > currentTick || !tasks.contains(task)) {
                continue;
            }
            if (task.period > 0) {
                task.nextRun += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException ex) {
                server.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName()
                        + " generated an exception", ex);
            }
        }
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }
}
