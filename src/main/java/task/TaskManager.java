/*
 * Collects start-up tasks on an instance, orders them through TaskSorter and runs them on one
 * static single-thread executor, with a latch that execute() waits on. TaskManager.init must set
 * the static context before obtain() hands out a fresh instance. add() fills two parallel lists,
 * start() submits the sorted tasks and swaps in a new latch, and execute() blocks the caller until
 * every task has counted down or WAIT_MILLIS passes. Because the executor is static, tasks from
 * every instance share one thread and run one at a time in submission order.
 */
package task;

import android.content.Context;

import app.task.Task;
import app.task.graph.TaskSorter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the start-up tasks that the Application adds: start() orders them (TaskSorter) and runs
 * them one after another off the main thread; execute() waits until they are done.
 */
public class TaskManager {

    public static final long WAIT_MILLIS = 10000;

    public static Context context;

    /**
     * Shared by all instances, so a second manager's tasks queue behind the first manager's.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final List<Task> tasks = new ArrayList<>();

    public final List<Class<? extends Task>> taskClasses = new ArrayList<>();

    /**
     * Starts at count 0, so execute() called before start() returns at once.
     */
    public CountDownLatch done = new CountDownLatch(0);

    public static void init(Context context) {
        TaskManager.context = context;
    }

    public static TaskManager obtain() {
        if (context == null) {
            throw new IllegalStateException("TaskManager.init(context) must be called first");
        }
        return new TaskManager();
    }

    public TaskManager add(Task task) {
        tasks.add(task);
        taskClasses.add(task.getClass());
        return this;
    }

    public void start() {
        // Copies are handed over, so whatever TaskSorter does to its lists leaves tasks and
        // taskClasses as they were.
        final List<Task> sorted = TaskSorter.sortTasks(new ArrayList<>(tasks), new ArrayList<>(taskClasses));
        final CountDownLatch latch = new CountDownLatch(sorted.size());
        done = latch;
        for (final Task task : sorted) {
            executor.execute(() -> {
                try {
                    task.run();
                } finally {
                    // In finally so a task that throws still counts down; otherwise execute()
                    // would sit out the full 10 s.
                    latch.countDown();
                }
            });
        }
    }

    public void execute() {
        try {
            done.await(WAIT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so the caller can still see the
            // interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
