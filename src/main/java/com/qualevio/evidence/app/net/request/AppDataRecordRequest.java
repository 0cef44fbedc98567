/*
 * Mutable holder for one record submission: a name, a FileInfo payload, a remark, a nested
 * DataDescription, a Trans value, Lng, Lat and an operator id. Callers fill it through setters and
 * read it back through getters. Nothing is validated or derived, so unset objects and strings stay
 * null and unset numbers stay zero.
 */
package com.qualevio.evidence.app.net.request;

import com.qualevio.evidence.app.entity.FileInfo;

public class AppDataRecordRequest {
    private String Name;

    private FileInfo FileContent;

    private String Remark;

    /**
     * This field is public and also has accessors, so code can assign it directly without calling
     * setDataDescription. It shares its name with the nested class, but where DataDescription is
     * used as a type it still means that class.
     */
    public DataDescription DataDescription;

    private long Trans;

    public String getName() {
        return Name;
    }

    public FileInfo getFileContent() {
        return FileContent;
    }

    public String getRemark() {
        return Remark;
    }

    public DataDescription getDataDescription() {
        return DataDescription;
    }

    public long getTrans() {
        return Trans;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setFileContent(FileInfo fileContent) {
        FileContent = fileContent;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setDataDescription(DataDescription dataDescription) {
        DataDescription = dataDescription;
    }

    public void setTrans(long trans) {
        Trans = trans;
    }

    /**
     * The nested class is static, so a description can be built without an outer request and
     * attached later with setDataDescription.
     */
    public static class DataDescription{
        private String DataInfo;
        private String OwnerInfo;
        private long HappenedTime;

        public String getDataInfo() {
            return DataInfo;
        }

        public String getOwnerInfo() {
            return OwnerInfo;
        }

        public long getHappenedTime() {
            return HappenedTime;
        }

        public void setDataInfo(String dataInfo) {
            DataInfo = dataInfo;
        }

        public void setOwnerInfo(String ownerInfo) {
            OwnerInfo = ownerInfo;
        }

        public void setHappenedTime(long happenedTime) {
            HappenedTime = happenedTime;
        }
    }

    /**
     * These fields belong to the outer request even though they are declared after the nested
     * class. As primitives, they read 0 until set.
     */
    private double Lng;
    private double Lat;
    private int OperatorId;

    public double getLng() {
        return Lng;
    }

    public double getLat() {
        return Lat;
    }

    public int getOperatorId() {
        return OperatorId;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setOperatorId(int operatorId) {
        OperatorId = operatorId;
    }
}
