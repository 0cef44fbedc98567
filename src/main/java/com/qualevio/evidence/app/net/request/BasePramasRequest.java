package com.qualevio.evidence.app.net.request;

/**
 * Common base of the requests. It declares no field, so on its own it is sent as an empty body.
 */
public class BasePramasRequest {
}
