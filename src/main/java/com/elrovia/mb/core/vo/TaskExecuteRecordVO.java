/*
 * Execution record with an integer status that can be read and set, and a times value that can
 * only be read; both are boxed, so either is null until set.
 */
package com.elrovia.mb.core.vo;

public class TaskExecuteRecordVO extends BaseVO {

    private Integer status;
    private Integer times;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTimes() {
        return times;
    }
}
