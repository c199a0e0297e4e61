/*
 * Models a nested response: the outer bean carries a status flag, a code and a message next to one
 * Data payload, and Data holds its own flag plus a branchMap list and a mainMap list. Each mainMap
 * entry can in turn hold a list of LevelInfo records. All nested types are non-static inner
 * classes, so each Data belongs to an enclosing SeriesDetailsBean, and each BranchMap, MainMap or
 * LevelInfo belongs to an enclosing Data. Every member is a plain field with a getter and setter,
 * and nothing is computed or validated.
 */
package com.yh.sc_peddler.bean;

import java.util.List;

public class SeriesDetailsBean {

    /**
     * status is a primitive, so it reads false when never set, while code and message stay null
     * until set.
     */
    private boolean status;
    private String code;
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getMainMap() must check each step
     * for null.
     */
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so Java code must create it as outerBean.new Data(), and every
     * instance keeps a reference to its enclosing SeriesDetailsBean.
     */
    public class Data {

        private boolean flag;
        /**
         * Both lists are stored and returned as the same references the setters received, so
         * editing a list taken from a getter changes this bean's contents; either list is null if
         * never set.
         */
        private List<BranchMap> branchMap;
        private List<MainMap> mainMap;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public List<BranchMap> getBranchMap() {
            return branchMap;
        }

        public void setBranchMap(List<BranchMap> branchMap) {
            this.branchMap = branchMap;
        }

        public List<MainMap> getMainMap() {
            return mainMap;
        }

        public void setMainMap(List<MainMap> mainMap) {
            this.mainMap = mainMap;
        }

        /**
         * One branch-side task row made of longs and a name; it has no reference to any MainMap
         * entry, and the two types share only id fields of the same names, such as brandTaskId and
         * brandLevelTaskId.
         */
        public class BranchMap {

            private long brandTeamId;
            private long brandLevelTaskId;
            private long brandTaskId;
            private String taskName;
            private long taskCount;
            /**
             * Held as a long, so only whole-number amounts fit here.
             */
            private long discountAmount;
            private long finishedCount;

            public long getFinishedCount() {
                return finishedCount;
            }

            public void setFinishedCount(long finishedCount) {
                this.finishedCount = finishedCount;
            }

            public long getBrandTeamId() {
                return brandTeamId;
            }

            public void setBrandTeamId(long brandTeamId) {
                this.brandTeamId = brandTeamId;
            }

            public long getTaskCount() {
                return taskCount;
            }

            public void setTaskCount(long taskCount) {
                this.taskCount = taskCount;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public long getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(long discountAmount) {
                this.discountAmount = discountAmount;
            }

            public long getBrandTaskId() {
                return brandTaskId;
            }

            public void setBrandTaskId(long brandTaskId) {
                this.brandTaskId = brandTaskId;
            }

            public long getBrandLevelTaskId() {
                return brandLevelTaskId;
            }

            public void setBrandLevelTaskId(long brandLevelTaskId) {
                this.brandLevelTaskId = brandLevelTaskId;
            }
        }

        /**
         * One main-side task row; it inherits from Entity and adds task, team and level ids, three
         * counts, two names, a flag and a per-level list.
         */
        public class MainMap extends Entity {

            private long taskId;
            /**
             * The underscore in level_order carries into getLevel_order and setLevel_order, so
             * renaming the field to camel case would also change the bean property name.
             */
            private long level_order;
            private long levelId;
            private long finishedCount;
            private long teamId;
            private long brandLevelTaskId;
            private long brandTaskId;
            private long taskCount;
            /**
             * surplusCount is stored as its own field, not derived from taskCount and
             * finishedCount, so it changes only when setSurplusCount is called.
             */
            private long surplusCount;
            private String taskName;
            private long discountAmount;
            private String oldTaskName;
            /**
             * Separate from Data.flag; each is read and written on its own.
             */
            private boolean flag;
            private long brandTeamId;
            private long levelTaskId;
            /**
             * LevelInfo is a sibling inner class declared in Data, so a LevelInfo instance needs
             * an enclosing Data, not an enclosing MainMap.
             */
            private List<LevelInfo> levelInfo;

            public long getTaskId() {
                return taskId;
            }

            public void setTaskId(long taskId) {
                this.taskId = taskId;
            }

            public long getLevel_order() {
                return level_order;
            }

            public void setLevel_order(long level_order) {
                this.level_order = level_order;
            }

            public List<LevelInfo> getLevelInfo() {
                return levelInfo;
            }

            public void setLevelInfo(List<LevelInfo> levelInfo) {
                this.levelInfo = levelInfo;
            }

            public long getLevelId() {
                return levelId;
            }

            public void setLevelId(long levelId) {
                this.levelId = levelId;
            }

            public long getFinishedCount() {
                return finishedCount;
            }

            public void setFinishedCount(long finishedCount) {
                this.finishedCount = finishedCount;
            }

            public long getLevelTaskId() {
                return levelTaskId;
            }

            public void setLevelTaskId(long levelTaskId) {
                this.levelTaskId = levelTaskId;
            }

            public long getTeamId() {
                return teamId;
            }

            public void setTeamId(long teamId) {
                this.teamId = teamId;
            }

            public long getTaskCount() {
                return taskCount;
            }

            public void setTaskCount(long taskCount) {
                this.taskCount = taskCount;
            }

            public long getSurplusCount() {
                return surplusCount;
            }

            public void setSurplusCount(long surplusCount) {
                this.surplusCount = surplusCount;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public long getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(long discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getOldTaskName() {
                return oldTaskName;
            }

            public void setOldTaskName(String oldTaskName) {
                this.oldTaskName = oldTaskName;
            }

            public long getBrandTaskId() {
                return brandTaskId;
            }

            public void setBrandTaskId(long brandTaskId) {
                this.brandTaskId = brandTaskId;
            }

            public long getBrandTeamId() {
                return brandTeamId;
            }

            public void setBrandTeamId(long brandTeamId) {
                this.brandTeamId = brandTeamId;
            }

            public long getBrandLevelTaskId() {
                return brandLevelTaskId;
            }

            public void setBrandLevelTaskId(long brandLevelTaskId) {
                this.brandLevelTaskId = brandLevelTaskId;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

        }

        public class LevelInfo {

            private long policyLevelId;
            /**
             * The field name is capitalised, so the setter assigns it without this., because the
             * parameter taskCount is a different identifier; the accessors still expose it as the
             * taskCount property.
             */
            private long TaskCount;

            public long getTaskCount() {
                return TaskCount;
            }

            public void setTaskCount(long taskCount) {
                TaskCount = taskCount;
            }

            public long getPolicyLevelId() {
                return policyLevelId;
            }

            public void setPolicyLevelId(long policyLevelId) {
                this.policyLevelId = policyLevelId;
            }
        }
    }
}
