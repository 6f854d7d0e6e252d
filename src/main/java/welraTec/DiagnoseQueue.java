/*
 * Runs queued diagnostic tasks one after another in insertion order and calls the queue listener
 * once the list is empty. start gives every task then queued a step listener and starts the head.
 * When a task later calls either listener method, the next task starts, so each task needs to
 * report only once. Queue changes made from those callbacks happen while holding the tasks lock.
 */
package welraTec;

import java.util.LinkedList;

public class DiagnoseQueue {
    public QueueListener listener;
    public final LinkedList<WelraTec<?>> tasks = new LinkedList<>();
    public boolean running;


    public DiagnoseQueue addTask(WelraTec<?> welraTec) {
        synchronized (tasks) {
            if (welraTec != null) {
                tasks.add(welraTec);
            }
            return this;
        }
    }

    public void remove(WelraTec<?> welraTec) {
        synchronized (tasks) {
            if (welraTec != null) {
                tasks.remove(welraTec);
            }
        }
    }

    public DiagnoseQueue setListener(QueueListener listener) {
        this.listener = listener;
        return this;
    }

    private void advance() {
        final WelraTec<?> task;
        // Taking the head off before starting it means a later remove() for that task finds
        // nothing, and an empty list ends the run.
        task = tasks.size() > 0 ? tasks.removeFirst() : null;
        if (task != null) {
            task.start();
        } else {
            running = false;
            if (listener != null) {
                listener.onFinished();
            }
        }
    }


    public void start() {
        // A second start() while tasks are still running does nothing.
        if (running) {
            return;
        }
        running = true;
        // each task moves the queue on when it reports; a cancelled task is dropped first
        for (final WelraTec<?> task : tasks) {
            task.setStepListener(new WelraTec.StepListener() {

                @Override
                public void onStart() {
                    synchronized (tasks) {
                        advance();
                    }
                }

                @Override
                public void onEnd() {
                    synchronized (tasks) {
                        remove(task);
                        advance();

                    }
                }
            });
        }
        advance();
    }

    public interface QueueListener {
        void onFinished();
    }


}
