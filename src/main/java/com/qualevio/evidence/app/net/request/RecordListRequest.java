/*
 * Filters and paging for a record list: a trans String, a start_time and end_time pair of longs,
 * int start and length, and a saved String.
 */
package com.qualevio.evidence.app.net.request;

public class RecordListRequest {
    /**
     * trans is a String here, while AppDataRecordRequest and InstructionsRequest hold it as a long
     * and RecordTmpHashRequest holds it as an int.
     */
    private String trans;
    private long start_time;
    private long end_time;
    /**
     * start and length are ints here but longs in ConsumeListRequest; unset, they read 0.
     */
    private int start;
    private int length;
    private String saved;



    public long getEnd_time() {
        return end_time;
    }

    public int getLength() {
        return length;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getSaved() {
        return saved;
    }

    public void setSaved(String saved) {
        this.saved = saved;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }
}
