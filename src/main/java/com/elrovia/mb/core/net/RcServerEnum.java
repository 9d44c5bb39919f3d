package com.elrovia.mb.core.net;

/**
 * Which remote server a command goes to: the HTTP server, or the long (socket) connection.
 */
public enum RcServerEnum {
    HTTP,
    SOCKET
}
