package log;

import java.io.FileWriter;
import java.io.IOException;

import logging.AppLog;

/** Appends one line to the log file; run on AppLog's writer thread. */
public final class LogWriterTask implements Runnable {
    private final String line;

    public LogWriterTask(String line) {
        this.line = line;
    }

    @Override
    public void run() {
        // Opens in append mode for every line, so lines accumulate across runs. A failed write
        // loses only this line.
        try (FileWriter writer = new FileWriter(AppLog.getLogFile(), true)) {
            writer.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
