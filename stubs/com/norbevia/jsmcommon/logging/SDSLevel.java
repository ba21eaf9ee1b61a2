// Stand-in for the jsmcommon library's logging levels, as java.util.logging levels.
package com.norbevia.jsmcommon.logging;

import java.util.logging.Level;

public enum SDSLevel
{
    WARN(Level.WARNING), FATAL(Level.SEVERE);

    final Level level;

    SDSLevel(Level level)
    {
        this.level = level;
    }
}
