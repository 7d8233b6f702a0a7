/* Stand-in for the ads SDK class that QuizActivity calls as c5.u90: its background executor. */
package c5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class u90 {
    public static final Executor b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ads");
        thread.setDaemon(true);
        return thread;
    });
}
