/*
 * Write-only request body holding the called number, the calling number and a dis_flag string; a
 * field stays null until its setter runs.
 */
package com.qualevio.evidence.app.net.request;

public class CallBindRequest {
    private String called;
    private String caller;
    private String dis_flag;

    public void setCalled(String called) {
        this.called = called;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setDis_flag(String dis_flag) {
        this.dis_flag = dis_flag;
    }
}
