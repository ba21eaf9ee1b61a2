// Stand-in for the Pogo dispatcher's handler configuration: the stand-in dispatcher reads none.
package com.norbevia.pogo.pdk;

public class Configuration
{
}
