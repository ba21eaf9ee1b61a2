// Stand-in for the jsmcommon library's SOAP service handler type.
package com.norbevia.jsmcommon.soap.service;

import com.norbevia.pogo.pdk.PogoException;

public interface IHandler
{
    void prepare() throws PogoException;

    void execute() throws PogoException;
}
