package remo.patternmatching;

import java.io.PrintStream;

/**
 * Writes the reports of patterns, matches and MatchLists into a text log.
 */
public final class Logger {

    /**
     * the log
     */
    private final PrintStream out;

    /**
     * Logger constructor.
     * 
     * @param out
     *            the stream the log is written to
     */
    public Logger(PrintStream out) {
        // The stream is neither flushed nor closed here.
        this.out = out;
    }

    /**
     * Writes text without ending the line.
     */
    public void print(String text) {
        // No line end is written, so callers finish each line with println.
        out.print(text);
    }

    /**
     * Writes text and ends the line.
     */
    public void println(String text) {
        out.println(text);
    }
}
