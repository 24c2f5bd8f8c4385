package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.task.Task;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    static final List<String> ran = new CopyOnWriteArrayList<>();

    public static class Plain extends Task {
        @Override
        public void run() {
            ran.add("plain");
        }
    }

    public static class Urgent extends Task {
        @Override
        public void run() {
            ran.add("urgent");
        }

        @Override
        public boolean isHighPriority() {
            return true;
        }
    }

    public static class Base extends Task {
        @Override
        public void run() {
            ran.add("base");
        }
    }

    public static class NeedsBase extends Task {
        @Override
        public void run() {
            ran.add("needsBase");
        }

        @Override
        public List<Class<? extends Task>> getDependencies() {
            return Collections.singletonList(Base.class);
        }
    }

    public static class NeedsB extends Task {
        @Override
        public void run() {
            ran.add("a");
        }

        @Override
        public List<Class<? extends Task>> getDependencies() {
            return Collections.singletonList(NeedsA.class);
        }
    }

    public static class NeedsA extends Task {
        @Override
        public void run() {
            ran.add("b");
        }

        @Override
        public List<Class<? extends Task>> getDependencies() {
            return Collections.singletonList(NeedsB.class);
        }
    }

    @Test
    public void dependenciesRunFirstThenHighPriorityThenTheRest() {
        ran.clear();
        TaskManager.init(RuntimeEnvironment.getApplication());
        TaskManager manager = TaskManager.obtain();
        manager.add(new Plain()).add(new NeedsBase()).add(new Urgent()).add(new Base()).start();
        manager.execute();

        assertEquals(List.of("base", "urgent", "plain", "needsBase"), ran);
    }

    @Test
    public void aDependencyMissingFromTheListStopsTheStart() {
        TaskManager.init(RuntimeEnvironment.getApplication());
        TaskManager manager = TaskManager.obtain().add(new NeedsBase());
        assertThrows(IllegalStateException.class, manager::start);
    }

    @Test
    public void tasksThatWaitOnEachOtherStopTheStartAndNoneRuns() {
        ran.clear();
        TaskManager.init(RuntimeEnvironment.getApplication());
        TaskManager manager = TaskManager.obtain().add(new NeedsB()).add(new NeedsA());
        IllegalStateException e = assertThrows(IllegalStateException.class, manager::start);
        assertEquals("Exists a cycle in the graph", e.getMessage());
        assertEquals(List.of(), ran);
    }
}
