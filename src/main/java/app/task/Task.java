/*
 * Base class whose defaults describe a task with no work, no dependencies, normal priority and
 * dependencies honoured; subclasses override run and whichever hooks apply.
 */
package app.task;

import java.util.List;

/**
 * A unit of start-up work run by task.TaskManager, which orders the tasks with
 * app.task.graph.TaskSorter: tasks others depend on first, then high-priority ones, then the rest.
 */
public abstract class Task implements Runnable {

    @Override
    public void run() {
    }

    /** Classes of the tasks that must run before this one; null for none. */
    public List<Class<? extends Task>> getDependencies() {
        // Returns null, not an empty list, so readers of this value must handle null.
        return null;
    }

    public boolean isHighPriority() {
        return false;
    }

    /** True to leave this task's dependencies out of the ordering. */
    public boolean ignoresDependencies() {
        return false;
    }
}
