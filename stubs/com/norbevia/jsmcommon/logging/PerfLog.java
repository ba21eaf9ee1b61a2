// Stand-in for the jsmcommon library's perf log: stop() logs the time since it started.
package com.norbevia.jsmcommon.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PerfLog
{
    private final Logger logger;
    private final Level level;
    private final String message;
    private final long start = System.nanoTime();

    PerfLog(Logger logger, Level level, String message)
    {
        this.logger = logger;
        this.level = level;
        this.message = message;
    }

    public void stop()
    {
        logger.log(level, message + " " + (System.nanoTime() - start) / 1000000 + " ms");
    }
}
