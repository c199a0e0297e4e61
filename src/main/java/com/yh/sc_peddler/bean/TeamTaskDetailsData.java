/*
 * Wraps a reply made of a status flag, a message and a list of Data rows. Each row carries a name
 * with a finished count and a task count.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class TeamTaskDetailsData implements Serializable {

    private boolean status;
    private String message;
    /**
     * data stays null until it is set, and no empty list is created in its place, so callers
     * iterating getData() must handle null.
     */
    private List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * finishedCount and taskCount are independent ints. Nothing keeps finishedCount at or below
     * taskCount, and a ratio built from them needs a zero check on taskCount.
     */
    public static class Data implements Serializable {

        private String name;
        private int finishedCount;
        private int taskCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }
    }
}
