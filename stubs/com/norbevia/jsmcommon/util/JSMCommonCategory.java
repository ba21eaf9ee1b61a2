// Stand-in for the jsmcommon library's logging categories.
package com.norbevia.jsmcommon.util;

public enum JSMCommonCategory
{
    TRACE, PERF
}
