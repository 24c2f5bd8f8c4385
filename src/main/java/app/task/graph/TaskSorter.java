/*
 * Turns a list of tasks and their declared class dependencies into a run order. sortTasks builds a
 * TopoGraph with one node per list index and an edge from each dependency to its dependent, then
 * takes the graph's topological order. orderTasks regroups that order so depended-on tasks come
 * first, high-priority tasks next and the rest last. The front groups of the latest sort stay in
 * the static orderedTasks list, which is why sortTasks is synchronized.
 */
package app.task.graph;

import android.util.ArraySet;

import app.log.Logger;
import app.task.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TaskSorter {
    /**
     * Static and cleared at the start of each ordering, so it holds only the front tasks of the
     * latest sort.
     */
    public static List<Task> orderedTasks = new ArrayList();

    /**
     * Resolves a dependency class to a node index. It first uses the class's position in
     * taskClasses, which serves directly as a task index, so that list must line up with tasks.
     * Failing that, it matches simple class names against the task instances, and it returns -1
     * when neither lookup finds the class.
     */
    public static int findTaskIndex(List<Task> tasks, List<Class<? extends Task>> taskClasses, Class taskClass) {
        int index = taskClasses.indexOf(taskClass);
        if (index >= 0) {
            return index;
        } else {
            int size = tasks.size();

            for(int i = 0; i < size; ++i) {
                Class candidate = ((Task)tasks.get(i)).getClass();
                if (taskClass.getSimpleName().equals(candidate.getSimpleName())) {
                    return i;
                }
            }

            return index;
        }
    }

    /**
     * Walks the topological order once and drops each task into one of three lists, keeping the
     * order within each. Example: order [2,0,1], dependedOn {2} and task 1 high priority give
     * [task2, task1, task0].
     */
    public static List<Task> orderTasks(List<Task> tasks, Set<Integer> dependedOn, List<Integer> sortedIndices) {
        int size = tasks.size();
        ArrayList rest = new ArrayList(size);
        ArrayList dependencies = new ArrayList();
        ArrayList priority = new ArrayList();
        Iterator iterator = sortedIndices.iterator();

        while(iterator.hasNext()) {
            int index = (Integer)iterator.next();
            if (dependedOn.contains(index)) {
                dependencies.add(tasks.get(index));
            } else {
                Task task = (Task)tasks.get(index);
                if (task.isHighPriority()) {
                    priority.add(task);
                } else {
                    rest.add(task);
                }
            }
        }

        orderedTasks.clear();
        orderedTasks.addAll(dependencies);
        orderedTasks.addAll(priority);
        // depended-on and priority tasks come before the rest
        rest.addAll(0, orderedTasks);
        return rest;
    }

    public static synchronized List<Task> sortTasks(List<Task> tasks, List<Class<? extends Task>> taskClasses) {
        long startTime = System.currentTimeMillis();
        Set dependedOn = new ArraySet();
        TopoGraph graph = new TopoGraph(tasks.size());

        for(int i = 0; i < tasks.size(); ++i) {
            Task task = (Task)tasks.get(i);
            if (!task.ignoresDependencies() && task.getDependencies() != null && task.getDependencies().size() != 0) {
                Iterator iterator = task.getDependencies().iterator();

                while(iterator.hasNext()) {
                    Class dependency = (Class)iterator.next();
                    int index = findTaskIndex(tasks, taskClasses, dependency);
                    if (index < 0) {
                        throw new IllegalStateException(task.getClass().getSimpleName() + " depends on " + dependency.getSimpleName() + " can not be found in task list ");
                    }

                    dependedOn.add(index);
                    graph.addEdge(index, i);
                }
            }
        }

        tasks = orderTasks(tasks, dependedOn, graph.topologicalSort());
        Logger.log("task analyse cost makeTime " + (System.currentTimeMillis() - startTime));
        onTasksSorted(tasks);
        return tasks;
    }

    public TaskSorter() {
    }

    public static void onTasksSorted(List<Task> tasks) {
    }
}
