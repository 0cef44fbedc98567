/*
 * Bundles a verify_token and request_id, the same pair EndCloudAuthRequest carries, with a name,
 * an int trans, a file hash, a mapping_id and a file name. Fields are stored as given. The hash is
 * just a String, and nothing here computes it or checks it against a file.
 */
package com.qualevio.evidence.app.net.request;

public class RecordTmpHashRequest {
    private String verify_token;
    private String request_id;
    private String name;
    /**
     * trans is an int here. If unset, it reads 0, which cannot be told apart from an explicit 0.
     */
    private int trans;
    private String file_hash;
    private String mapping_id;
    private String file_name;

    public String getVerify_token() {
        return verify_token;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getName() {
        return name;
    }

    public int getTrans() {
        return trans;
    }

    public String getFile_hash() {
        return file_hash;
    }

    public String getMapping_id() {
        return mapping_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrans(int trans) {
        this.trans = trans;
    }

    public void setFile_hash(String file_hash) {
        this.file_hash = file_hash;
    }

    public void setMapping_id(String mapping_id) {
        this.mapping_id = mapping_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
