/*
 * Holds four long values for a consumption list query: start and length, plus a start_time and
 * end_time pair. Each reads 0 if its setter is never called. Nothing checks that start_time comes
 * before end_time or that length is positive.
 */
package com.qualevio.evidence.app.net.request;

public class ConsumeListRequest {
    private long start;
    private long end_time;
    private long length;
    private long start_time;

    public long getEnd_time() {
        return end_time;
    }

    public long getLength() {
        return length;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
