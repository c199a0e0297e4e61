/*
 * Entity record of a vehicle, distributor and driver with contact number, a run status, start and
 * arrival times, and the ids of a task and a driver. Only startTime and taskId can be set here.
 */
package com.yh.sc_peddler.bean;

public class CarOnReadyListBean extends Entity {

    private String brandNum;
    private String distributorName;
    /**
     * Times are plain strings and are never parsed in this class.
     */
    private String startTime;
    private String driverName;
    private String driverTel;
    private String runStatus;
    private String arrivalTime;
    /**
     * Both ids are longs that read 0 until filled.
     */
    private long taskId;
    private long belongDriverId;

    public String getBrandNum() {
        return brandNum;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getBelongDriverId() {
        return belongDriverId;
    }
}
