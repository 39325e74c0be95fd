/*
 * Read-only pair of a pending task's name and its count of items still waiting.
 */
package com.smart.community.property.model;

/**
 * <b> 待处理事务 </b>
 */

public class PendingTask {
    /**
     * 事务名称
     */
    private String name;
    /**
     * 待处理数量
     */
    private int pendingCount;

    public String getName() {
        return name;
    }

    public int getPendingCount() {
        return pendingCount;
    }
}
