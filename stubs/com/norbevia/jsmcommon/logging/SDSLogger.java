// Stand-in for the jsmcommon library's logger: hands each category on to the java.util.logging logger "com.norbevia.jsmcommon.<category>".
package com.norbevia.jsmcommon.logging;

import com.norbevia.jsmcommon.util.JSMCommonCategory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SDSLogger
{
    private final Logger logger;

    private SDSLogger(Logger logger)
    {
        this.logger = logger;
    }

    public static SDSLogger getLogger(JSMCommonCategory category)
    {
        return new SDSLogger(Logger.getLogger("com.norbevia.jsmcommon." + category));
    }

    public void log(SDSLevel level, Throwable t)
    {
        logger.log(level.level, t.getMessage(), t);
    }

    public void debug(String message)
    {
        logger.log(Level.FINE, message);
    }

    public PerfLog start(Class<?> c, SDSLevel level, String message)
    {
        return new PerfLog(logger, level.level, c.getName() + " " + message);
    }
}
