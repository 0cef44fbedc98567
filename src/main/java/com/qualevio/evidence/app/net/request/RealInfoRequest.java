/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.qualevio.evidence.app.net.request;

public class RealInfoRequest {
}
